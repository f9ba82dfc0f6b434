/*
 * Rejects an image resource that is no longer pending: execute returns quietly while the resource
 * is neither loaded, failed nor cancelled, and otherwise throws with all three flags in the
 * message, while equality and hashing go by exact class alone.
 */
package unnamed;

public class ValidationRule implements Command
{
    private CrashReportCategory grade;
    
    private Object slotIndex;
    
    private FormattedMessageException3 descriptor;
    
    private EntityTargetSelector limit;
    
    public ValidationRule()
    {
    }
    
    @Override
    public int hashCode()
    {
        return this.getClass().hashCode();
    }

    /**
     * Returns the name of this rule.
     */
    @Override
    public final String getName()
    {
        return StringTable2.stringTable[3];
    }

    /**
     * Returns the description of this rule.
     */
    @Override
    public final String getDescription()
    {
        return StringTable2.stringTable[3];
    }

    /**
     * Returns a new instance of this rule.
     */
    @Override
    public final Command copy()
    {
        return new ValidationRule();
    }
    
    /**
     * Any two instances of the same exact class are equal, which matches hashCode hashing the
     * class itself.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this != obj && (obj == null || getClass() != obj.getClass()))
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public String toString()
    {
        return this.getClass().getSimpleName();
    }

    /**
     * Fails if the asset is loaded, failed or cancelled.
     */
    @Override
    public void execute(ImageResource asset) throws DisconnectPacket
    {
        // Pending means all three flags are false; if any one is set, control falls through to the
        // throw.
        if (!asset.isLoaded() && !asset.isFailed() && !asset.isCancelled())
        {
            return;
        }
        
        throw new DisconnectPacket(StringTable.stringTable[650] + asset.isLoaded() + StringTable.stringTable[651] + asset.isFailed() + StringTable.stringTable[652] + asset.isCancelled());
    }
}
