package unnamed;

/**
 * The block entity of a command block, registered under its own id so that its block keeps one.
 */
public class CommandBlockTileEntity extends WorldTileEntity {
}
