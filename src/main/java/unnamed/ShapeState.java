/*
 * Extends StructureHolder with private fields for a source, a break task, a cache file and shape
 * data.
 */
package unnamed;

public class ShapeState extends StructureHolder
{
    private AbstractSource source;
    private BlockBreakTask breakTask;
    private CacheFile cacheFile;
    private Object shapeData;

}
