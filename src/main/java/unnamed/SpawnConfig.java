/*
 * Builds a branched shape at a given position in the world. generate checks the block under the
 * origin and measures upward clearance to fix a length. It then picks branch nodes on rings around
 * a vertical trunk, places leaves in discs around each node, and places air along the trunk and
 * along the line from the trunk to each node. measureClearance and carveSegment walk a straight
 * line the same way, along the axis with the largest change. They read the world, origin and
 * length fields that generate sets first.
 */
package unnamed;

import java.util.Random;

public final class SpawnConfig extends AbstractCrop {
    /**
     * Reseeded from the caller's Random on each generate call, so the caller's sequence advances
     * by one nextLong per call.
     */
    private Random random;
    private AbstractWorld world;
    private double radiusScale;
    private double horizontalScale;
    private ItemSet chunkSource;
    private double unusedScale;
    /**
     * Bound on the random length: 5 + nextInt(initialRange), so 12 gives 5 to 16.
     */
    private int initialRange;
    private double splitRatio;
    private int splitIndex;
    private double heightRatio;
    private int tunnelHeight;
    /**
     * Zero means no length is chosen yet; once set, or shortened by clearance, it is kept for
     * later generate calls.
     */
    private int tunnelLength;
    private int wallLayers;
    private AppController carveState;
    private ChunkNbtSerializer chunkBlocks;
    private PlacedBlock2 settings;
    private int[] originPos;
    /**
     * Each row holds a node's x, y and z, then the trunk y its branch starts from.
     */
    private int[][] branchNodes;
    /**
     * For dominant axis b, entries b and b + 3 give the two other axes; b = 1 gives 0 and 2.
     */
    private static byte[] axisIndexTable;

    public SpawnConfig(final boolean flag) {
        super(flag);
        this.random = new Random();
        this.splitRatio = 0.618;
        this.originPos = new int[] { 0, 0, 0 };
        this.heightRatio = 0.381;
        this.radiusScale = 1.0;
        this.horizontalScale = 1.0;
        this.wallLayers = 1;
        this.initialRange = 12;
        this.tunnelHeight = 4;
    }
    
    @Override
    public final void onPlaced(final double n, final double n2, final double n3) {
        this.initialRange = 12;
        this.tunnelHeight = 5;
        this.radiusScale = 1.0;
        this.horizontalScale = 1.0;
    }
    
    @Override
    public final boolean generate(final AbstractWorld world, final Random random, final int n, final int n2, final int n3) {
        this.world = world;
        final long nextLong = random.nextLong();
        this.random.setSeed(nextLong);
        this.originPos[0] = n;
        this.originPos[1] = n2;
        this.originPos[2] = n3;
        if (this.tunnelLength == 0) {
            this.tunnelLength = 5 + this.random.nextInt(this.initialRange);
        }
        final int[] array = { this.originPos[0], this.originPos[1], this.originPos[2] };
        final int[] array2 = { this.originPos[0], this.originPos[1] + this.tunnelLength - 1, this.originPos[2] };
        boolean b = false;
        final Block3 blockStateAt = this.world.getBlockStateAt(this.originPos[0], this.originPos[1] - 1, this.originPos[2]);
        while (true) {
            Label_0593: {
                // Only grass, dirt or stone directly below the origin allows generation.
                if (blockStateAt != Blocks.grass && blockStateAt != Blocks.dirt && blockStateAt != Blocks.stone) {
                    b = false;
                }
                else {
                    final int measureClearance = this.measureClearance(array, array2);
                    // A fully clear column keeps the length. A blocked column shortens it to the
                    // free run, and a run under 6 rejects the spot: a block failing at the seventh
                    // step gives 6.
                    if (measureClearance == -1) {
                        b = true;
                    }
                    else {
                        if (measureClearance < 6) {
                            b = false;
                            break Label_0593;
                        }
                        this.tunnelLength = measureClearance;
                        b = true;
                    }
                }
            }
            if (!b) {
                return false;
            }
            this.splitIndex = (int)(this.tunnelLength * this.splitRatio);
            if (this.splitIndex >= this.tunnelLength) {
                this.splitIndex = this.tunnelLength - 1;
            }
            // Attempts per layer grow with the square of the length: scale 1 and length 13 give
            // (int)(1.382 + 1) = 2.
            int n4 = (int)(1.382 + Math.pow(this.horizontalScale * this.tunnelLength / 13.0, 2.0));
            if (n4 <= 0) {
                n4 = 1;
            }
            final int[][] array3 = new int[n4 * this.tunnelLength][4];
            // Node 0 sits tunnelHeight below the top and attaches at split height n7; the layers
            // run down from there to the origin.
            int n5 = this.originPos[1] + this.tunnelLength - this.tunnelHeight;
            int n6 = 1;
            final int n7 = this.originPos[1] + this.splitIndex;
            final int n8 = n5 - this.originPos[1];
            // the first node is the top of the main trunk
            array3[0][0] = this.originPos[0];
            array3[0][1] = n5;
            array3[0][2] = this.originPos[2];
            array3[0][3] = n7;
            --n5;
            // Layer i lies at y = origin y + i - 1, because n5 was decremented once before the
            // loop.
            for (int i = n8; i >= 0; --i, --n5) {
                final double n9 = this.tunnelLength * 0.3;
                final float n10 = this.tunnelLength / 2.0f;
                final float n11 = (float)i;
                float n13;
                // No branches grow in the lowest 30 percent of the length, since negative radii
                // are skipped below.
                if (n11 < n9) {
                    n13 = -1.618f;
                }
                else {
                    // The radius follows a half circle over the length and is then halved. For
                    // length 10 the half is 5: i = 8 gives sqrt(25 - 9) = 4, so radius 2, and i =
                    // 5 gives radius 2.5.
                    float n14;
                    if ((n14 = n10 - n11) == 0.0f) {
                        n14 = n10;
                    }
                    else if (Math.abs(n14) >= n10) {
                        n14 = 0.0f;
                    }
                    else {
                        n14 = (float)Math.sqrt(Math.pow(Math.abs(n10), 2.0) - Math.pow(Math.abs(n14), 2.0));
                    }
                    n13 = n14 * 0.5f;
                }
                if (n13 < 0.0f) {
                    continue;
                }
                for (int j = 0; j < n4; ++j) {
                    // Distance is the radius times a random factor in [0.328, 1.328), at a random
                    // angle; adding 0.5 before floor rounds to the nearest block.
                    final double floorDouble = this.radiusScale * n13 * (this.random.nextFloat() + 0.328);
                    final double n15 = this.random.nextFloat() * 2.0 * 3.141592653589793;
                    final int floorDouble2 = MathHelper.floorDouble(floorDouble * Math.sin(n15) + this.originPos[0] + 0.5);
                    final int floorDouble3 = MathHelper.floorDouble(floorDouble * Math.cos(n15) + this.originPos[2] + 0.5);
                    final int[] tunnelCandidate = { floorDouble2, n5, floorDouble3 };
                    if (this.measureClearance(tunnelCandidate, new int[] { floorDouble2, n5 + this.tunnelHeight, floorDouble3 }) == -1) {
                        final int[] array4 = { this.originPos[0], this.originPos[1], this.originPos[2] };
                        // The trunk start lies heightRatio times the horizontal distance below the
                        // candidate, capped at n7. Distance 5 at y 70 with 0.381 gives 68.095,
                        // stored as 68.
                        final double n16 = Math.sqrt(Math.pow(Math.abs(this.originPos[0] - tunnelCandidate[0]), 2.0) + Math.pow(Math.abs(this.originPos[2] - tunnelCandidate[2]), 2.0));
                        if (tunnelCandidate[1] - n16 * this.heightRatio > n7) {
                            array4[1] = n7;
                        }
                        else {
                            array4[1] = (int)(tunnelCandidate[1] - n16 * this.heightRatio);
                        }
                        // Kept only when both the column above the candidate and the line from the
                        // trunk start are clear.
                        if (this.measureClearance(array4, tunnelCandidate) != -1) {
                            continue;
                        }
                        array3[n6][0] = floorDouble2;
                        array3[n6][1] = n5;
                        array3[n6][2] = floorDouble3;
                        array3[n6][3] = array4[1];
                        ++n6;
                    }
                }
            }
            this.branchNodes = new int[n6][4];
            System.arraycopy(array3, 0, this.branchNodes, 0, n6);
            for (int length = this.branchNodes.length, k = 0; k < length; ++k) {
                final int n17 = this.branchNodes[k][0];
                final int n18 = this.branchNodes[k][1];
                final int n19 = this.branchNodes[k][2];
                for (int l = n18; l < n18 + this.tunnelHeight; ++l) {
                    // The disc radius is 2 on the first and last layer of a node's column and 3 on
                    // the layers between.
                    final float n20 = (l - n18 < 0 || l - n18 >= this.tunnelHeight) ? -1.0f : ((l - n18 == 0 || l - n18 == this.tunnelHeight - 1) ? 2.0f : 3.0f);
                    final Block3 leaves = Blocks.leaves;
                    final int n21 = (int)(n20 + 0.618);
                    // Table entries 1 and 4 are 0 and 2, so each disc spans x and z at a fixed y.
                    byte b2 = SpawnConfig.axisIndexTable[1];
                    byte b3 = SpawnConfig.axisIndexTable[4];
                    final int[] array5 = { n17, l, n19 };
                    int[] array6 = { 0, 0, 0 };
                    array6[1] = array5[1];
                    // Radius 2 keeps the centre and its four neighbours: 1.5² + 0.5² = 2.5 fits
                    // within 4, but 1.5² + 1.5² = 4.5 does not. Radius 3 also admits offsets such
                    // as (2, 1).
                    for (int n22 = -n21; n22 <= n21; ++n22) {
                        array6[b2] = array5[b2] + n22;
                        for (int n23 = -n21; n23 <= n21; ++n23) {
                            // only positions inside the rounded disc of radius n20
                            if (Math.pow(Math.abs(n22) + 0.5, 2.0) + Math.pow(Math.abs(n23) + 0.5, 2.0) > n20 * n20) {
                                continue;
                            }
                            array6[b3] = array5[b3] + n23;
                            final Block3 blockStateAt2 = this.world.getBlockStateAt(array6[0], array6[1], array6[2]);
                            // Leaves replace only blocks with hollowComponent or glassComponent
                            // material.
                            if (blockStateAt2.material != Block.hollowComponent) {
                                if (blockStateAt2.material != Block.glassComponent) {
                                    continue;
                                }
                            }
                            this.setBlockWithFlags(this.world, array6[0], array6[1], array6[2], leaves, 0);
                        }
                    }
                }
            }
            final int n24 = this.originPos[0];
            final int n25 = this.originPos[1];
            final int n26 = this.originPos[1] + this.splitIndex;
            final int n27 = this.originPos[2];
            final int[] array7 = { n24, n25, n27 };
            final int[] array8 = { n24, n26, n27 };
            this.carveSegment(array7, array8, Blocks.air);
            // With wallLayers 2, copies shifted by +x, +x+z and +z make the trunk 2 by 2.
            if (this.wallLayers == 2) {
                ++array7[0];
                ++array8[0];
                this.carveSegment(array7, array8, Blocks.air);
                ++array7[2];
                ++array8[2];
                this.carveSegment(array7, array8, Blocks.air);
                --array7[0];
                --array8[0];
                this.carveSegment(array7, array8, Blocks.air);
            }
            final int[] array11 = { this.originPos[0], this.originPos[1], this.originPos[2] };
            for (int length2 = this.branchNodes.length, n28 = 0; n28 < length2; ++n28) {
                final int[] array9 = this.branchNodes[n28];
                final int[] array10 = { array9[0], array9[1], array9[2] };
                // Each branch starts on the trunk at its stored y; branches attaching below 20
                // percent of the length are left out.
                array11[1] = array9[3];
                if (array11[1] - this.originPos[1] >= this.tunnelLength * 0.2) {
                    this.carveSegment(array11, array10, Blocks.air);
                }
            }
            return true;
        }
    }
    
    /**
     * Places block3 at every step from array to array2, both ends included. It steps one block
     * along the axis with the largest change and rounds the other two; on a tie the lower axis
     * wins. Equal points place nothing. From (0,0,0) to (3,5,1), y dominates and x and z advance
     * 0.6 and 0.2 per step, giving six blocks that end at (3,5,1).
     */
    private void carveSegment(final int[] array, final int[] array2, final Block3 block3) {
        final int[] array3 = { 0, 0, 0 };
        byte b = 0;
        for (byte b2 = 0; b2 < 3; ++b2) {
            array3[b2] = array2[b2] - array[b2];
            if (Math.abs(array3[b2]) > Math.abs(array3[b])) {
                b = b2;
            }
        }
        if (array3[b] != 0) {
            final byte b3 = SpawnConfig.axisIndexTable[b];
            final byte b4 = SpawnConfig.axisIndexTable[b + 3];
            int n;
            if (array3[b] > 0) {
                n = 1;
            }
            else {
                n = -1;
            }
            final double n2 = (double)array3[b3] / array3[b];
            final double n3 = (double)array3[b4] / array3[b];
            final int[] array4 = { 0, 0, 0 };
            final int n4 = array3[b] + n;
            for (int n5 = 0; n5 != n4; n5 += n) {
                array4[b] = MathHelper.floorDouble(array[b] + n5 + 0.5);
                array4[b3] = MathHelper.floorDouble(array[b3] + n5 * n2 + 0.5);
                array4[b4] = MathHelper.floorDouble(array[b4] + n5 * n3 + 0.5);
                // flag follows the dominant horizontal direction of the segment
                int n7 = 0;
                final int n8 = Math.abs(array4[0] - array[0]);
                final int n9 = Math.abs(array4[2] - array[2]);
                final int n10 = Math.max(n8, n9);
                // The flag is 4 when the x offset from the start is at least the z offset, 8 when
                // z is larger, and 0 while there is no horizontal offset.
                if (n10 > 0) {
                    if (n8 == n10) {
                        n7 = 4;
                    }
                    else if (n9 == n10) {
                        n7 = 8;
                    }
                }
                this.setBlockWithFlags(this.world, array4[0], array4[1], array4[2], block3, n7);
            }
        }
    }
    
    /**
     * Walks the same line as carveSegment but floors the minor axes without rounding and tests
     * each block with isSupported. It returns -1 when every block passes or the points coincide,
     * otherwise the count passed before the first failure: from y 64 to 73, a failure at y 70
     * gives 6.
     */
    private int measureClearance(final int[] array, final int[] array2) {
        final int[] array3 = { 0, 0, 0 };
        byte b = 0;
        for (byte b2 = 0; b2 < 3; ++b2) {
            array3[b2] = array2[b2] - array[b2];
            if (Math.abs(array3[b2]) > Math.abs(array3[b])) {
                b = b2;
            }
        }
        if (array3[b] == 0) {
            return -1;
        }
        final byte b3 = SpawnConfig.axisIndexTable[b];
        final byte b4 = SpawnConfig.axisIndexTable[b + 3];
        int n;
        if (array3[b] > 0) {
            n = 1;
        }
        else {
            n = -1;
        }
        final double n2 = (double)array3[b3] / array3[b];
        final double n3 = (double)array3[b4] / array3[b];
        final int[] array4 = { 0, 0, 0 };
        int n4 = 0;
        final int n5 = array3[b] + n;
        for (; n4 != n5; n4 += n) {
            array4[b] = array[b] + n4;
            array4[b3] = MathHelper.floorDouble(array[b3] + n4 * n2);
            array4[b4] = MathHelper.floorDouble(array[b4] + n4 * n3);
            if (!this.isSupported(this.world.getBlockStateAt(array4[0], array4[1], array4[2]))) {
                break;
            }
        }
        // -1 means the whole line is free
        if (n4 == n5) {
            return -1;
        }
        return Math.abs(n4);
    }
    
    static {
        SpawnConfig.axisIndexTable = new byte[] { 2, 0, 0, 1, 2, 1 };
    }
}
