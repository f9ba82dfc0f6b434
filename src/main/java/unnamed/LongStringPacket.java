/*
 * Message of two strings and a long; readFrom must mirror writeTo's order, text then time then
 * label, or the fields are misread.
 */
package unnamed;

public class LongStringPacket extends BaseMessage
{
    private ResourceTag sessionId;

    public String text;

    public String label;

    public long time;

    private DriftingSpark dataWatcher;

    private WorldTileEntity container;

    private SettingsPanel3 settingsPanel;

    private NodeList2 activeState;

    private StructureRoomPiece2 payloadMeta;

    private StringPair authorKey;

    @Override
    public final void writeTo(MessageBuffer buf)
    {
        buf.writeString(this.text);
        // The long goes straight to the raw sink rather than through a buffer helper.
        buf.sink.writeLong(this.time);
        buf.writeString(this.label);
    }

    /**
     * Throws ClassCastException unless the event is an ElementVisitor.
     */
    @Override
    public final void handle(EventHandler event)
    {
        ((ElementVisitor)event).visit(this);
    }

    @Override
    public final void readFrom(MessageBuffer buf)
    {
        this.text = buf.readString();
        this.time = buf.sink.readLong();
        this.label = buf.readString();
    }

}
