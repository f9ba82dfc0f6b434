/*
 * Declares progress, burn time and label getters, plus setters taking a DisplayWindow, a Chunk or
 * an active flag.
 */
package unnamed;

public interface SmeltingContainer {
    public abstract float getProgress();

    public abstract String getLabel();

    public abstract void setStack(DisplayWindow i);

    public abstract void setPrimaryStack(DisplayWindow i);

    public abstract float getBurnTime();

    public abstract void setActive(boolean bl);

    public abstract void setSlotState(Chunk ci);
}
