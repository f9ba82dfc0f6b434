/*
 * Draws a lightning bolt as stacked translucent boxes, with texturing and lighting off and
 * additive blending on only while drawing. A first loop derives per-segment horizontal offsets
 * from the bolt's seed. Four widening passes then redraw one trunk and two side branches. Each
 * pass reseeds the Random, so every pass follows the same path.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public final class LightningRenderer extends BlockEntityRenderer {
    private RenderContext renderContext;
    @Override
    public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        LightningBolt bolt = (LightningBolt)entity;
        double zPos = z;
        double yPos = y;
        double xPos = x;
        LightningBolt boltRef = bolt;
        QuadBatch tessellator = QuadBatch.INSTANCE;
        GL11.glDisable(3553);
        GL11.glDisable(2896);
        GL11.glEnable(3042);
        // GL_SRC_ALPHA with GL_ONE adds each layer's colour, so overlapping passes brighten the
        // core.
        GL11.glBlendFunc(770, 1);
        double[] offsetsX = new double[8];
        double[] offsetsZ = new double[8];
        double endX = 0.0D;
        double endZ = 0.0D;
        Random random = new Random(boltRef.seed);

        int pass;
        // Stores the running offset before each jitter, so offsetsX[7] is 0 and endX ends as the
        // sum of eight steps in -5..5.
        for(pass = 7; pass >= 0; --pass) {
            offsetsX[pass] = endX;
            offsetsZ[pass] = endZ;
            endX += (double)(random.nextInt(11) - 5);
            endZ += (double)(random.nextInt(11) - 5);
        }

        for(pass = 0; pass < 4; ++pass) {
            random = new Random(boltRef.seed);

            // The trunk spans segments 7 to 0. Branch 1 spans 6 to 4, and branch 2 spans 5 to 3,
            // starting from the trunk's stored offset relative to endX.
            for(int branch = 0; branch < 3; ++branch) {
                int topSegment = 7;
                int bottomSegment = 0;
                if (branch > 0) {
                    topSegment = 7 - branch;
                }

                if (branch > 0) {
                    bottomSegment = topSegment - 2;
                }

                double offsetX = offsetsX[topSegment] - endX;
                double offsetZ = offsetsZ[topSegment] - endZ;

                for(int segment = topSegment; segment >= bottomSegment; --segment) {
                    double prevOffsetX = offsetX;
                    double prevOffsetZ = offsetZ;
                    if (branch == 0) {
                        offsetX += (double)(random.nextInt(11) - 5);
                        offsetZ += (double)(random.nextInt(11) - 5);
                    } else {
                        offsetX += (double)(random.nextInt(31) - 15);
                        offsetZ += (double)(random.nextInt(31) - 15);
                    }

                    tessellator.begin(5);
                    tessellator.setColor(0.45F, 0.45F, 0.5F, 0.3F);
                    // The radius is 0.1 + 0.2 * pass. On the trunk it is scaled by 1 + 0.1 *
                    // segment. For example, at pass 0 and segment 7 the top is 0.17 and the bottom
                    // is 0.16, so the trunk narrows downward.
                    double radiusTop = 0.1D + (double)pass * 0.2D;
                    if (branch == 0) {
                        radiusTop *= (double)segment * 0.1D + 1.0D;
                    }

                    double radiusBottom = 0.1D + (double)pass * 0.2D;
                    if (branch == 0) {
                        radiusBottom *= (double)(segment - 1) * 0.1D + 1.0D;
                    }

                    // Corners 0 and 4 coincide, which closes the square. Corners 1 and 2 add the
                    // width on x, and corners 2 and 3 add it on z.
                    for(int corner = 0; corner < 5; ++corner) {
                        double topX = xPos + 0.5D - radiusTop;
                        double topZ = zPos + 0.5D - radiusTop;
                        if (corner == 1 || corner == 2) {
                            topX += radiusTop * 2.0D;
                        }

                        if (corner == 2 || corner == 3) {
                            topZ += radiusTop * 2.0D;
                        }

                        double bottomX = xPos + 0.5D - radiusBottom;
                        double bottomZ = zPos + 0.5D - radiusBottom;
                        if (corner == 1 || corner == 2) {
                            bottomX += radiusBottom * 2.0D;
                        }

                        if (corner == 2 || corner == 3) {
                            bottomZ += radiusBottom * 2.0D;
                        }

                        // The bottom vertex takes the new offset and the top vertex the previous
                        // one, which joins each segment to the one above it. segment << 4 makes
                        // each segment 16 units tall.
                        tessellator.addVertex(bottomX + offsetX, yPos + (double)(segment << 4), bottomZ + offsetZ);
                        tessellator.addVertex(topX + prevOffsetX, yPos + (double)(segment + 1 << 4), topZ + prevOffsetZ);
                    }

                    tessellator.finish();
                }
            }
        }

        GL11.glDisable(3042);
        GL11.glEnable(2896);
        GL11.glEnable(3553);
    }
    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        return null;
    }
}
