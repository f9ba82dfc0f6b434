/*
 * Builds a model from seven boxes laid end to end along Z, plus three extra boxes attached to
 * segments 2, 4 and 1. The static tables give each segment's width, height and depth and its
 * texture offset. On each render, addBoxAt first sets every segment's yaw and sideways shift from
 * age in addBox, then draws all segments and the extra boxes. The extra boxes copy the pose of the
 * segment they sit on, so they sway with the body.
 */
package unnamed;

public final class ModelBoat extends ModelPartBase {
    private SettingsPanel bodyOwner;
    private static int[][] textureOffsets;
    private ModelRenderer[] paddles;
    private ModelRenderer[] boatParts;
    private GlState animationState;
    private static int[][] partSizes;
    private float[] partOffsets;

    public ModelBoat() {
        this.boatParts = new ModelRenderer[7];
        this.partOffsets = new float[7];
        // Z positions chain so adjacent boxes touch: -3.5, -1.5, 1.0, 4.0, 7.0, 9.5, 11.5. For
        // example, part 0 (depth 2) ends at -2.5, where part 1 (depth 2, centred at -1.5) begins.
        float offsetZ = -3.5F;
        int i = 0;
        while (i < this.boatParts.length) {
            this.boatParts[i] = new ModelRenderer(this,
                    this.textureOffsets[i][0],
                    this.textureOffsets[i][1]);
            // Centres the box on X and Z around its pivot. Y runs from 0 to the height, so with
            // the pivot at 24 minus the height, every segment's bottom lies at Y 24.
            this.boatParts[i]
                    .addBoxNoInflate(this.partSizes[i][0] * -0.5F,
                            0.0F,
                            this.partSizes[i][2] * -0.5F,
                            this.partSizes[i][0],
                            this.partSizes[i][1],
                            this.partSizes[i][2]);
            this.boatParts[i].setPosition(0.0F,
                    24 - this.partSizes[i][1],
                    offsetZ);
            // Stored so the extra boxes below can be placed at the same Z as their segment.
            this.partOffsets[i] = offsetZ;
            if (i < this.boatParts.length - 1) {
                // next part starts half of this depth plus half of the next depth further back
                offsetZ += (
                        this.partSizes[i][2]
                                + this.partSizes[i + 1][2]) * 0.5F;
            }
            ++i;
        }
        this.paddles = new ModelRenderer[3];
        this.paddles[0] = new ModelRenderer(this, 20, 0);
        // The 10x8 box is placed at Y 16 and given segment 2's depth and Z, so it sits on the
        // widest segment.
        this.paddles[0]
                .addBoxNoInflate(-5.0F, 0.0F, this.partSizes[2][2] * -0.5F, 10, 8, this.partSizes[2][2]);
        this.paddles[0].setPosition(0.0F, 16.0F, this.partOffsets[2]);
        this.paddles[1] = new ModelRenderer(this, 20, 11);
        this.paddles[1]
                .addBoxNoInflate(-3.0F, 0.0F, this.partSizes[4][2] * -0.5F, 6, 4, this.partSizes[4][2]);
        this.paddles[1].setPosition(0.0F, 20.0F, this.partOffsets[4]);
        this.paddles[2] = new ModelRenderer(this, 20, 18);
        this.paddles[2]
                .addBoxNoInflate(-3.0F, 0.0F, this.partSizes[4][2] * -0.5F, 6, 5, this.partSizes[1][2]);
        this.paddles[2].setPosition(0.0F, 19.0F, this.partOffsets[1]);
    }

    @Override
    public final void addBoxAt(Entity entity,
                             float swing,
                             float swingAmount,
                             float age,
                             float yaw,
                             float pitch,
                             float scale) {
        // The pose is updated before drawing; reversing the order would draw the previous frame's
        // pose.
        this.addBox(swing,
                swingAmount,
                age,
                yaw,
                pitch,
                scale, entity);
        int i = 0;
        while (i < this.boatParts.length) {
            this.boatParts[i]
                    .renderWithChildren(scale);
            ++i;
        }

        int j = 0;
        while (j < this.paddles.length) {
            this.paddles[j]
                    .renderWithChildren(scale);
            ++j;
        }

    }

    @Override
    public final void addBox(float swing,
                                        float swingAmount,
                                        float age,
                                        float yaw,
                                        float pitch,
                                        float scale,
                                        Entity entity) {
        // The phase steps by 0.15 * PI per segment, so the sway travels along the body. FixedLengthSegment 2
        // has the smallest yaw and no sideways shift, because |i - 2| is 0 there.
        int i = 0;
        while (i < this.boatParts.length) {
            // Yaw amplitude is 0.05π times 1 plus the distance from segment 2, giving 0.15π for
            // segment 0, 0.05π for segment 2 and 0.25π for segment 6. The pose depends only on
            // age.
            this.boatParts[i].rotationY =
                    MathHelper.cosTable(age * 0.9F + i * 0.15F * (float) Math.PI)
                            * (float) Math.PI * 0.05F * (1 + Math.abs(i - 2));
            // Shift amplitude is 0.2π times the distance from segment 2, so segment 6 can move
            // about 2.51 units sideways while segment 2 stays fixed.
            this.boatParts[i].positionX =
                    MathHelper.sinTable(age * 0.9F + i * 0.15F * (float) Math.PI)
                            * (float) Math.PI * 0.2F * Math.abs(i - 2);
            ++i;
        }

        // Box 0 copies only yaw because segment 2's shift is always 0.
        this.paddles[0].rotationY = this.boatParts[2].rotationY;
        this.paddles[1].rotationY = this.boatParts[4].rotationY;
        this.paddles[1].positionX = this.boatParts[4].positionX;
        this.paddles[2].rotationY = this.boatParts[1].rotationY;
        this.paddles[2].positionX = this.boatParts[1].positionX;
    }

    static {
        // Rows are {width, height, depth} and {u, v}, indexed by segment. Both tables need at
        // least seven rows to match boatParts.
        partSizes = new int[][]{{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3},
                {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
        textureOffsets = new int[][]{{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22},
                {11, 0}, {13, 4}};
    }
}
