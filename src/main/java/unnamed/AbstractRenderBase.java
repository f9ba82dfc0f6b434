package unnamed;

/**
 * Data kept for a whole world in its own file under name: the world's saved-data store loads it
 * with prepare and writes it with renderContent (its writeToNBT) once markReady has marked it dirty.
 */
public abstract class AbstractRenderBase extends WorldSavedData {

    private Block owner;

    public boolean ready;
    public String name;

    private NetworkMessageHolder handler;

    public AbstractRenderBase(String name) {
        super(name);
        this.name = name;
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        this.renderContent(nbt);
    }

    public abstract void renderContent(NBTTagCompound nbt);

    public abstract void prepare(NBTTagCompound nbt);

    /**
     * Sets ready to true and marks the data dirty, so the store writes it out again; the code
     * shown never clears ready.
     */
    public final void markReady() {
        ready = true;
        this.markDirty();
    }
}
