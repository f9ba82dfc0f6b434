/*
 * An exception whose text toString assembles from string-table pieces chosen by kind. Kinds 0 and
 * 1 print detail and then limit, kind 2 prints limit and then detail, and any other kind prints
 * only limit.
 */
package unnamed;

public class BadStateException extends Exception
{
    private int kind;
    private Object detail;
    private int limit;

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        switch (this.kind)
        {
            case 0:
                buffer.append(ClientStrings.stringTable[1014]).append(this.detail).append(ClientStrings.stringTable[1015]).append(this.limit).append(StringTable2.stringTable[203]);
                break;
            case 1:
                buffer.append(ClientStrings.stringTable[1016]).append(this.detail).append(ClientStrings.stringTable[1017]).append(this.limit).append(StringTable2.stringTable[203]);
                break;
            case 2:
                buffer.append(ClientStrings.stringTable[1018]).append(this.limit).append(StringTable2.stringTable[270]).append(this.detail);
                break;
            // Any kind outside 0 to 2, negatives included, ends up here and leaves detail out of
            // the message.
            default:
                buffer.append(ClientStrings.stringTable[1019]).append(this.limit).append(StringTable2.stringTable[203]);
        }

        return buffer.toString();
    }
}
