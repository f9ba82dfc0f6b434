/*
 * Holds a single private Holder reference and has no other members or methods.
 */
package unnamed;

public final class BlockStateHolder2 {

    private Holder state;

}
