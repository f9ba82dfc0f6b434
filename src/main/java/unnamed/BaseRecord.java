/*
 * Abstract base for records that are stamped when constructed: creation time in milliseconds, a
 * sequence number from a static counter shared by all subclasses, the creating thread's
 * description, a DARK_AQUA category and table placeholder strings for name, label, kind and group.
 * toString reports only the category and label, between table fragments.
 */
package unnamed;

public abstract class BaseRecord
{
    private ModeOrdinalMap parent;
    public long createdAt;
    public long sequence;
    public ColorEnum category;
    public String label;
    public String kind;
    public String title;
    public String name;
    public String threadName;
    private static long sequenceCounter;
    public String group;
    private Throwable failure;
    private Object context;
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public BaseRecord() {
        this.createdAt = System.currentTimeMillis();
        this.name = LiteralStrings.strings[434];
        this.label = Strings.table[3];
        this.category = ColorEnum.DARK_AQUA;
        this.sequence = nextSequence();
        // Captures the thread that runs the constructor, not any thread that later reads the
        // record.
        this.threadName = Thread.currentThread().toString();
        this.kind = Strings.table[3];
        this.group = Strings.table[3];
    }
    
    /**
     * Synchronized so two records built at once never get the same number; since the counter
     * starts at 0 and is pre-incremented, the first record gets 1, the next 2.
     */
    private static synchronized long nextSequence() {
        return ++BaseRecord.sequenceCounter;
    }
    
    public String toString() {
        final StringBuffer targetString = new StringBuffer();
        targetString.append(new StringBuffer().append(LiteralStrings.strings[435]).append(this.category).append(Strings.table[56]).append(this.label).append(Strings.table[689]).toString());
        return targetString.toString();
    }
    
    static {
        BaseRecord.sequenceCounter = 0L;
    }
}
