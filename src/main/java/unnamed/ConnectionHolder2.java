/*
 * Plain holder of three private state fields on a BoundedPieceBase subclass.
 */
package unnamed;

public final class ConnectionHolder2 extends BoundedPieceBase {
    private Object blockStateA;
    private StructureWingPiece blockStateB;
    private ChestMinecart blockStateC;
}
