package unnamed;

/**
 * Data kept for a whole world in its own file under name, such as a map. markDirty asks for it to
 * be written out again.
 */
public abstract class WorldSavedData
{
    public final String name;
    private boolean dirty;

    public WorldSavedData(String name)
    {
        this.name = name;
    }

    public abstract void prepare(NBTTagCompound tag);

    public abstract void writeToNBT(NBTTagCompound tag);

    public void markDirty()
    {
        this.dirty = true;
    }

    public boolean isDirty()
    {
        return this.dirty;
    }
}
