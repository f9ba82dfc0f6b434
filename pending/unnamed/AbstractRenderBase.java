package unnamed;

public abstract class AbstractRenderBase {

    private Block owner;

    public boolean ready;
    public String name;

    private NetworkMessageHolder handler;

    public AbstractRenderBase(String name) {
        this.name = name;
    }

    public abstract void renderContent(NBTTagCompound nbt);

    public abstract void prepare(NBTTagCompound nbt);

    /**
     * Sets ready to true; the code shown never clears it.
     */
    public final void markReady() {
        ready = true;
    }
}
