/*
 * Tests axis-aligned boxes against a view frustum after shifting them so that a stored center
 * point becomes the origin. setCenter writes the center that both matches and excludes subtract
 * from the box bounds. matches runs its own eight-corner test against the six rows of clipMatrix.
 * excludes hands the shifted bounds to the frustum's isCubeInFrustum. The center is 0 until
 * setCenter runs, so call it before testing boxes given in world coordinates.
 */
package unnamed;

/**
 * 包围盒视锥剔除器。
 * 
 * <p>以设定的中心点为原点，用视锥的六个平面测试包围盒的八个角点。</p>
 * 
 * <p>核心功能：
 * <ul>
 *   <li>判断包围盒是否在视锥内</li>
 *   <li>相对设定中心点处理坐标</li>
 *   <li>支持自定义视锥体</li>
 * </ul>
 * </p>
 * 
 * @see Frustum2 视锥体定义
 * @see Frustum 默认视锥体
 */
public final class BoxFrustumCuller implements EntityFilter {

    private AppController transform; // 未使用

    /** 视锥体 */
    private Frustum2 frustum = Frustum.extractFrustum();

    /**
     * The center fields default to 0.0, so without setCenter boxes are tested in their own
     * coordinates.
     */
    private double centerX;

    private Object extents; // 未使用

    private double centerY;
    private double centerZ;

    /**
     * 判断指定包围盒是否在视锥内。
     * 
     * <p>对六个平面中的任一个，八个角点全部在平面外时判为不可见。</p>
     * 
     * @param box 待测试的包围盒
     * @return 如果包围盒可见返回true
     */
    @Override
    public final boolean matches(BoundingBox2 box) {

        double minX = box.minX;

        double minY = box.minY;

        double minZ = box.minZ;

        double maxX = box.maxX;
        double maxY = box.maxY;
        double maxZ = box.maxZ;

        double maxYCopy = maxY;
        double maxXCopy = maxX;
        double minZCopy = minZ;
        double minYCopy = minY;
        double minXCopy = minX;

        BoxFrustumCuller self = this;
        Frustum2 clip = self.frustum;

        // Subtracting in double before the float cast keeps offsets exact far from the origin. For
        // example, minX 16,777,217.0 minus center 16,777,216.0 gives 1.0, while float cannot hold
        // 16,777,217 itself.
        double relMinX = minXCopy - self.centerX;
        double relMinY = minYCopy - self.centerY;
        double relMinZ = minZCopy - self.centerZ;
        double relMaxX = maxXCopy - self.centerX;
        double relMaxY = maxYCopy - self.centerY;
        double relMaxZ = maxZ - self.centerZ;

        double relMaxYCopy = relMaxY;
        double relMaxXCopy = relMaxX;
        double relMinZCopy = relMinZ;
        double relMinYCopy = relMinY;
        double relMinXCopy = relMinX;
        Frustum2 clipCopy = clip;

        // For row [a,b,c,d], each corner is scored as a·x+b·y+c·z+d. With row (1,0,0,0) and a box
        // x range of -2 to -1, every corner scores -2 or -1, so the box is rejected. If maxX were
        // 0.5, corner x1 would score 0.5 and the plane would pass.
        for (int plane = 0; plane < 6; ++plane) {

            // These six values are the same on every pass, so each plane sees identical corners.
            float x0 = (float) relMinXCopy;
            float y0 = (float) relMinYCopy;
            float z0 = (float) relMinZCopy;
            float x1 = (float) relMaxXCopy;
            float y1 = (float) relMaxYCopy;
            float z1 = (float) relMaxZ;

            // Planes 0 to 3 reject a box, as 4 and 5 do, only when all eight corners fail: the
            // first corner on the inner side passes it on to the next plane.
            if (plane < 4) {

                // The test uses > 0, so a corner lying exactly on a plane counts as outside.
                if (clipCopy.clipMatrix[plane][0] * x0 + clipCopy.clipMatrix[plane][1] * y0 + clipCopy.clipMatrix[plane][2] * z0 + clipCopy.clipMatrix[plane][3] > 0.0F)
                    continue;

                // Corners run with x changing fastest, then y, then z, so the eight tests cover
                // every min/max combination.
                if (clipCopy.clipMatrix[plane][0] * x1 + clipCopy.clipMatrix[plane][1] * y0 + clipCopy.clipMatrix[plane][2] * z0 + clipCopy.clipMatrix[plane][3] > 0.0F)
                    continue;

                if (clipCopy.clipMatrix[plane][0] * x0 + clipCopy.clipMatrix[plane][1] * y1 + clipCopy.clipMatrix[plane][2] * z0 + clipCopy.clipMatrix[plane][3] > 0.0F)
                    continue;

                if (clipCopy.clipMatrix[plane][0] * x1 + clipCopy.clipMatrix[plane][1] * y1 + clipCopy.clipMatrix[plane][2] * z0 + clipCopy.clipMatrix[plane][3] > 0.0F)
                    continue;

                if (clipCopy.clipMatrix[plane][0] * x0 + clipCopy.clipMatrix[plane][1] * y0 + clipCopy.clipMatrix[plane][2] * z1 + clipCopy.clipMatrix[plane][3] > 0.0F)
                    continue;

                if (clipCopy.clipMatrix[plane][0] * x1 + clipCopy.clipMatrix[plane][1] * y0 + clipCopy.clipMatrix[plane][2] * z1 + clipCopy.clipMatrix[plane][3] > 0.0F)
                    continue;

                if (clipCopy.clipMatrix[plane][0] * x0 + clipCopy.clipMatrix[plane][1] * y1 + clipCopy.clipMatrix[plane][2] * z1 + clipCopy.clipMatrix[plane][3] > 0.0F)
                    continue;

                if (clipCopy.clipMatrix[plane][0] * x1 + clipCopy.clipMatrix[plane][1] * y1 + clipCopy.clipMatrix[plane][2] * z1 + clipCopy.clipMatrix[plane][3] > 0.0F)
                    continue;

                // Reached only when all eight corner scores for this plane are at most zero.
                return false;

            } else if (clipCopy.clipMatrix[plane][0] * x0 + clipCopy.clipMatrix[plane][1] * y0 + clipCopy.clipMatrix[plane][2] * z0 + clipCopy.clipMatrix[plane][3] <= 0.0F
                    && clipCopy.clipMatrix[plane][0] * x1 + clipCopy.clipMatrix[plane][1] * y0 + clipCopy.clipMatrix[plane][2] * z0 + clipCopy.clipMatrix[plane][3] <= 0.0F
                    && clipCopy.clipMatrix[plane][0] * x0 + clipCopy.clipMatrix[plane][1] * y1 + clipCopy.clipMatrix[plane][2] * z0 + clipCopy.clipMatrix[plane][3] <= 0.0F
                    && clipCopy.clipMatrix[plane][0] * x1 + clipCopy.clipMatrix[plane][1] * y1 + clipCopy.clipMatrix[plane][2] * z0 + clipCopy.clipMatrix[plane][3] <= 0.0F
                    && clipCopy.clipMatrix[plane][0] * x0 + clipCopy.clipMatrix[plane][1] * y0 + clipCopy.clipMatrix[plane][2] * z1 + clipCopy.clipMatrix[plane][3] <= 0.0F
                    && clipCopy.clipMatrix[plane][0] * x1 + clipCopy.clipMatrix[plane][1] * y0 + clipCopy.clipMatrix[plane][2] * z1 + clipCopy.clipMatrix[plane][3] <= 0.0F
                    && clipCopy.clipMatrix[plane][0] * x0 + clipCopy.clipMatrix[plane][1] * y1 + clipCopy.clipMatrix[plane][2] * z1 + clipCopy.clipMatrix[plane][3] <= 0.0F
                    && clipCopy.clipMatrix[plane][0] * x1 + clipCopy.clipMatrix[plane][1] * y1 + clipCopy.clipMatrix[plane][2] * z1 + clipCopy.clipMatrix[plane][3] <= 0.0F) {

                // In this chain, && stops at the first corner that scores above zero. This gives
                // the same verdict as the if-chain used for planes 0 to 3.
                return false;
            }
        }

        // Each plane has at least one positive corner. A box just outside a frustum edge can still
        // pass, because planes are checked one at a time and never together.
        return true;
    }

    /**
     * The center is shared state read by later matches and excludes calls, so changing it changes
     * the result for every later box.
     */
    public final void setCenter(double x, double y, double z) {

        centerX = x;
        centerY = y;
        centerZ = z;
    }

    /**
     * The given frustum replaces the default one from the field initializer and is used by both
     * tests.
     */
    public BoxFrustumCuller(Frustum2 frustum) {

        this.frustum = frustum;
    }

    /**
     * Without an argument, the frustum is the shared instance returned by Frustum.getInstance().
     */
    public BoxFrustumCuller() {
    }

    /**
     * 用视锥体判断相对中心点的包围盒是否在视锥内。
     * 
     * @param box 包围盒
     * @return 视锥体的判定结果
     */
    @Override
    public final boolean excludes(BoundingBox2 box) {

        double minX = box.minX;
        double minY = box.minY;
        double minZ = box.minZ;

        double maxX = box.maxX;
        double maxY = box.maxY;
        double maxZ = box.maxZ;

        double maxYCopy = maxY;
        double maxXCopy = maxX;
        double minZCopy = minZ;
        double minYCopy = minY;
        double minXCopy = minX;

        BoxFrustumCuller self = this;

        // The shifted bounds stay in double here, and the frustum's answer is returned unchanged.
        return frustum.isCubeInFrustum(
                minXCopy - self.centerX, minYCopy - self.centerY, minZCopy - self.centerZ,
                maxXCopy - self.centerX, maxYCopy - self.centerY, maxZ - self.centerZ);
    }
}
