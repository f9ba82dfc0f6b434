package unnamed;

/**
 * The state kept with a pair of transforms; a new one is made for each pair.
 */
public final class TransformState {
    private TransformState() {
    }

    public static TransformState create() {
        return new TransformState();
    }
}
