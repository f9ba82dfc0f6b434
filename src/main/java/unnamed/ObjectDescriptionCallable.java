/*
 * Describes, when call runs, the block at a tile entity's position as text: its id, unlocalized
 * name and class name are formatted together. If any Throwable is raised while looking these up or
 * formatting, it returns a fixed prefix followed by the id.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ObjectDescriptionCallable implements Callable {

    private WorldTileEntity report;

    public ObjectDescriptionCallable(WorldTileEntity report) {
        this.report = report;
    }

    @Override
    public Object call() {
        return this.describeEntry();
    }

    private String describeEntry() {
        int blockId = Block3.getIdFromBlock(report.world.getBlockStateAt(report.posX, report.posY, report.posZ));

        try {
            return String.format(StringConstants.stringTable[726], new Object[]{Integer.valueOf(blockId), Block3.getBlockById(blockId).getUnlocalizedName(), 
            		Block3.getBlockById(blockId).getClass().getCanonicalName()});
        } catch (Throwable e) {
            return StringConstants.stringTable[727] + blockId;
        }
    }
}
