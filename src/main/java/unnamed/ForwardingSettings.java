/*
 * A read-only view of another SavedRecord. Every getter passes straight to the delegate and
 * returns its answer. Every mutator except serialize(NBTTagCompound) has an empty body, so calls
 * through the wrapper never change the delegate. The wrapper keeps no copy of the data, so it
 * always shows whatever the delegate holds at the moment of the call.
 */
package unnamed;

/**
 * Settings wrapper that forwards reads to another {@link SavedRecord} object.
 * All setters of this wrapper are ignored.
 *
 */
public final class ForwardingSettings extends SavedRecord
{

    /**
     * The delegated object that will implement most of this class's behavior.
     */
    private SavedRecord delegate;

    private Object source;

    private SettingsStore store;

    /**
     * Constructs a new settings forwarding wrapper that delegates calls to the given {@code SavedRecord} object.
     * 
     * @param delegate the delegate object for this settings wrapper
     */
    public ForwardingSettings(SavedRecord delegate)
    {
        // The delegate is stored without a null check. A null delegate fails with
        // NullPointerException only when a getter is first called, because the empty setters never
        // touch it.
        this.delegate = delegate;
    }

    @Override
    public int getPriority()
    {
        // Reads are live: each call asks the delegate afresh, so changes made to the delegate
        // directly after wrapping show up here.
        return this.delegate.getPriority();
    }

    @Override
    public boolean isLocked()
    {
        return this.delegate.isLocked();
    }

    /**
     * Left empty, so getPriority keeps returning the delegate's own value after a reset through
     * this wrapper.
     */
    @Override
    public void resetPriority(int priority)
    {
    }

    @Override
    public int getOffsetX()
    {
        return this.delegate.getOffsetX();
    }

    @Override
    public int getOffsetY()
    {
        return this.delegate.getOffsetY();
    }

    @Override
    public NBTTagCompound serialize()
    {
        return this.delegate.serialize();
    }

    @Override
    public long getStartTime()
    {
        return this.delegate.getStartTime();
    }

    /**
     * None of the three values reaches the delegate, so getOffsetX, getOffsetY and getCapacity
     * still report the delegate's values.
     */
    @Override
    public void setOffsets(int offsetX, int offsetY, int capacity)
    {
    }

    @Override
    public long getLastTick()
    {
        return this.delegate.getLastTick();
    }

    /**
     * The tick is dropped, so getLastTick keeps reporting the delegate's value.
     */
    @Override
    public void setLastTick(long tick)
    {
    }

    @Override
    public boolean isEnabled()
    {
        return this.delegate.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
    }

    @Override
    public boolean isActive()
    {
        return this.delegate.isActive();
    }

    @Override
    public NBTTagCompound getChild()
    {
        return this.delegate.getChild();
    }

    /**
     * Unlike setAnchor(ModeType), this method is passed on to the delegate along with its result.
     * It is the one setter in this class that is not ignored.
     */
    @Override
    public NBTTagCompound serialize(NBTTagCompound alx)
    {
        // Whatever the delegate writes into alx or returns comes back as is, and the wrapper adds
        // nothing of its own.
        return this.delegate.serialize(alx);
    }

    @Override
    public String getTitle()
    {
        return this.delegate.getTitle();
    }

    @Override
    public void setTitle(String title)
    {
    }

    @Override
    public int getLevel()
    {
        return this.delegate.getLevel();
    }

    @Override
    public long getUid()
    {
        return this.delegate.getUid();
    }

    @Override
    public void setOffsetX(int offsetX)
    {
    }

    /**
     * resetOffsetY is ignored as well, and getOffsetY still reads from the delegate.
     */
    @Override
    public void resetOffsetY(int offsetY)
    {
    }

    @Override
    public void setCapacity(int capacity)
    {
    }

    @Override
    public int getCapacity()
    {
        return this.delegate.getCapacity();
    }

    @Override
    public SettingsStore getExtras()
    {
        // The store comes straight from the delegate. The empty setters of this class do not stop
        // changes made through the returned object.
        return this.delegate.getExtras();
    }

    @Override
    public SettingsStore getRules()
    {
        return this.delegate.getRules();
    }

    @Override
    public boolean isDirtyFlag()
    {
        return this.delegate.isDirtyFlag();
    }

    /**
     * The dirty state stays as the delegate holds it, because isDirtyFlag reads from the delegate.
     */
    @Override
    public void setDirty(boolean dirty)
    {
    }

    @Override
    public long getExpiry()
    {
        return this.delegate.getExpiry();
    }

    @Override
    public void setExpiry(long expiry)
    {
    }

    @Override
    public ModeType getAnchor()
    {
        return this.delegate.getAnchor();
    }

    @Override
    public void setAnchor(ModeType anchor)
    {
    }

    @Override
    public ArgumentHolder getKind()
    {
        return this.delegate.getKind();
    }

    @Override
    public boolean isSolid()
    {
        return this.delegate.isSolid();
    }

    @Override
    public boolean isVisible()
    {
        return this.delegate.isVisible();
    }

    @Override
    public void setSolid(boolean solid)
    {
    }

    @Override
    public int getSizeLimit()
    {
        return this.delegate.getSizeLimit();
    }

    @Override
    public void setSizeLimit(int sizeLimit)
    {
    }

    @Override
    public int getCount()
    {
        return this.delegate.getCount();
    }

    @Override
    public void setCount(int count)
    {
    }

    @Override
    public long getDeadline()
    {
        return this.delegate.getDeadline();
    }

}
