/*
 * Describes a block for an error report when called as a Callable: format fills a table format
 * string with the id, unlocalized name and class name.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class BlockErrorTask implements Callable {
    private int id;
    private Block3 block;
    @Override
    public final Object call() {
        return this.format();
    }

    public BlockErrorTask(final int id, final Block3 block) {
        super();
        this.id = id;
        this.block = block;
    }

    private String format() {
        try {
            return String.format(StringConstants.stringTable[726], this.id, this.block.getUnlocalizedName(), this.block.getClass().getCanonicalName());
        }
        catch (Throwable throwable) {
            return StringConstants.stringTable[727] + this.id;
        }
    }
}
