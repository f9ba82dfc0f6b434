/*
 * Loading the class reads QuadBatch.INSTANCE, which makes QuadBatch initialize first, and then it
 * creates the shared instance.
 */
package unnamed;

public final class InstanceHolder {
    private static QuadBatch cachedHolder = null;
    public static InstanceHolder instance;

    static {
        final QuadBatch holderb = QuadBatch.INSTANCE;
        InstanceHolder.instance = new InstanceHolder();
    }
}
