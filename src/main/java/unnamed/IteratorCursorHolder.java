/*
 * Holds two private references that this class never sets or exposes.
 */
package unnamed;

public final class IteratorCursorHolder {
    private RadioStation cursor;
    private SpiderModel elements;
}
