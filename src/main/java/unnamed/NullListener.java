/*
 * Serves as an empty serializable value that writes nothing, reports zero size and no render
 * model, and doubles as an action.
 */
package unnamed;

public final class NullListener implements DataSerializable, Action {

    @Override
    public final void writeTo(DataSource2 registry) {
        // Do nothing (null operation)
    }

    @Override
    public final IntTriple getRenderModel() {
        return null;
    }

    @Override
    public final int getSize() {
        return 0;  // Always returns 0
    }

    @Override
    public final void perform() {
        TextureLoader.refreshIfLoaded();
    }
}
