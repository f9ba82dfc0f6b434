package unnamed;

/**
 * The block entity that stands where a piston is moving a block. It is saved and loaded under its
 * own registry name like the other block entities and adds no data of its own.
 */
public class PistonMovingTileEntity extends WorldTileEntity {
}
