/*
 * Callback contract with hooks to visit a region, test one, and visit a point.
 */
package unnamed;

public interface RegionVisitor
{
    void visitRegion(int i, int j, int k, int l, int i1, int j1, int k1, boolean flag);

    boolean testRegion(int i, int j, int k, int l, int i1);

    void visitPoint(int i, int j);
}
