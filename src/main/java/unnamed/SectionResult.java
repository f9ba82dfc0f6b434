/*
 * Holds one section's name, path, total time, node and flags. compareTo orders results by
 * descending total time and breaks ties by ascending name.
 */
package unnamed;

public class SectionResult implements Comparable
{
    public String path;
    public String name;
    public ArgumentHolder node;
    public long totalTime;
    public boolean hasChildren;
    public boolean isLeaf;
    public boolean isRoot;

    public SectionResult(String name, String path, long totalTime, long unusedTime, ArgumentHolder node, boolean hasChildren, boolean isLeaf, boolean isRoot)
    {
        this.name = name;
        this.path = path;
        this.totalTime = totalTime;
        this.node = node;
        this.hasChildren = hasChildren;
        this.isLeaf = isLeaf;
        this.isRoot = isRoot;
    }

    public int compareTo(Object other)
    {
        SectionResult result = (SectionResult)other;
        // A result with total 5 compared with one of 3 returns -1, so it sorts first.
        return this.totalTime < result.totalTime ? 1 : (this.totalTime > result.totalTime ? -1 : this.name.compareTo(result.name));
    }
}
