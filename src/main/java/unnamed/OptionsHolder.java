/*
 * Holds a renderer reference and a ChunkSection settings field, without any behavior.
 */
package unnamed;

public final class OptionsHolder extends Object {
    private Object renderer;
    private ChunkSection settings;
}
