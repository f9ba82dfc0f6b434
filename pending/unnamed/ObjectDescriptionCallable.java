package unnamed;

import java.util.concurrent.Callable;

public final class ObjectDescriptionCallable implements Callable {

    private ResourceRegistry report;

    public ObjectDescriptionCallable(ResourceRegistry report) {
        this.report = report;
    }

    @Override
    public Object call() {
        return this.describeEntry();
    }

    private String describeEntry() {
        // The id is read outside the try so the fallback can still report it.
        int blockId = Block3.getId(report.resolver.getBlockAt(report.owner, report.start, report.ordinal));

        try {
            return String.format(StringConstants.stringTable[726], new Object[]{Integer.valueOf(blockId), Block3.getBlockById(blockId).getUnlocalizedName(), 
            		Block3.getBlockById(blockId).getClass().getCanonicalName()});
        } catch (Throwable e) {
            // Any failure in lookup or formatting yields just the id, so describing never throws.
            return StringConstants.stringTable[727] + blockId;
        }
    }
}
