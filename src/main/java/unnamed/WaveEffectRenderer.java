/*
 * Renders the beam for one tile in each call to moveTo. It first moves the tile's fade value
 * forward from the world tick, then draws two textured passes of four vertical faces each. The
 * inner pass is a square prism 0.2 from the block centre that turns with world time, drawn with
 * blending off and depth writes on. The outer pass is a fixed 0.2–0.8 square drawn with alpha
 * blending and no depth writes. beamProgress and lastBeamTick live on the tile, so each tile keeps
 * its own fade state between frames.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws a rotating, scrolling beam above an active BeaconTileEntity, growing to full height as
 * beamProgress rises from 0 to 1.
 */
public final class WaveEffectRenderer extends AbstractRelay {

    private static ResourceLocation texture = new ResourceLocation(StringTable5.strings[176]);

    private FontRenderer animationState;
    private Object textureSource;
    private Object spriteBatch;

    @Override
    public final void moveTo(WorldTileEntity tile, double x, double y, double z, float pa) {
        // The tile must be a BeaconTileEntity, or the cast throws ClassCastException.
        BeaconTileEntity mmr = (BeaconTileEntity)tile;
        float placeholder;

        // An inactive beacon draws nothing and does not refresh lastBeamTick, so when it turns
        // back on, the long gap pulls progress down to 0 before it climbs again.
        if (!mmr.lightActive) {
            placeholder = 0f;
        } else {
            // Fade in by a fixed step per frame; a gap of several ticks takes some progress back
            int elapsed = (int) (mmr.world.worldInfo.getLastTick() - mmr.lastBeamTick);
            mmr.lastBeamTick = mmr.world.worldInfo.getLastTick();

            // A gap of 0 or 1 tick only adds 0.025, so a steady beam takes 40 frames to go from 0
            // to 1. After a 5-tick gap, progress first drops by 0.125.
            if (elapsed > 1) {
                mmr.beamProgress -= elapsed / 40.0F;
                if (mmr.beamProgress < 0.0F) {
                    mmr.beamProgress = 0.0F;
                }
            }

            mmr.beamProgress += 0.025F;
            if (mmr.beamProgress > 1.0F) {
                mmr.beamProgress = 1.0F;
            }

            placeholder = mmr.beamProgress;
        }

        if (placeholder > 0f) {
            if (Config.isDebugRender()) {
                GameEngine.beginFrame();
            }

            GL11.glAlphaFunc(GL11.GL_GREATER, 0.1f);

            if (placeholder > 0f) {
                final QuadBatch batch = QuadBatch.INSTANCE;

                dispatch(texture);
                // Repeat wrapping lets the v coordinates below run far outside 0–1 and tile the
                // texture along the beam.
                GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, (float) GL11.GL_REPEAT);
                GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, (float) GL11.GL_REPEAT);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_CULL_FACE);
                GL11.glDisable(GL11.GL_BLEND);
                GL11.glDepthMask(true);
                GLState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);

                float worldTime = mmr.world.worldInfo.getLastTick() + pa;
                // Scroll offset for the texture: at worldTime 12 this is -2.4 - floor(-1.2) =
                // -0.4.
                float textureTime = -worldTime * 0.2f - (float)MathHelper.floorFloat(-worldTime * 0.1f);
                // Angle in radians, turning by -0.0375 per tick. The offsets 3π/4, π/4, 5π/4 and
                // 7π/4 put the four corners on a circle of radius 0.2, so at angle 0 corner 1 sits
                // at about (0.359, 0.641).
                double time = worldTime * 0.025 * -1.5D;
                double p = 0.2;
                double x1 = 0.5D + Math.cos(time + 2.356194490192345D) * p;
                double z1 = 0.5D + Math.sin(time + 2.356194490192345D) * p;
                double x2 = 0.5D + Math.cos(time + (Math.PI / 4D)) * p;
                double z2 = 0.5D + Math.sin(time + (Math.PI / 4D)) * p;
                double x3 = 0.5D + Math.cos(time + 3.9269908169872414D) * p;
                double z3 = 0.5D + Math.sin(time + 3.9269908169872414D) * p;
                double x4 = 0.5D + Math.cos(time + 5.497787143782138D) * p;
                double z4 = 0.5D + Math.sin(time + 5.497787143782138D) * p;
                // At progress 0.5 the beam reaches 128 blocks up. vMax sets 2.5 texture repeats
                // per block, a v range of 640 at full height.
                double height = 256.0F * placeholder;
                double vMin = textureTime + -1.0F;
                double vMax = 256.0F * placeholder * 2.5D + vMin;
                // Mode 7 is GL_QUADS, so each group of four vertices is one side face and these 16
                // form the prism's four sides. Cull face is off, so both faces of each side show.
                batch.begin(7);
                batch.setColorRgba(255, 255, 255, 32);
                batch.addVertexWithTexture(x + x1, y + height, z + z1, 1.0D, vMax);
                batch.addVertexWithTexture(x + x1, y + (double) 0.0F, z + z1, 1.0D, vMin);
                batch.addVertexWithTexture(x + x2, y + (double) 0.0F, z + z2, (double) 0.0F, vMin);
                batch.addVertexWithTexture(x + x2, y + height, z + z2, (double) 0.0F, vMax);
                batch.addVertexWithTexture(x + x4, y + height, z + z4, 1.0D, vMax);
                batch.addVertexWithTexture(x + x4, y + (double) 0.0F, z + z4, 1.0D, vMin);
                batch.addVertexWithTexture(x + x3, y + (double) 0.0F, z + z3, (double) 0.0F, vMin);
                batch.addVertexWithTexture(x + x3, y + height, z + z3, (double) 0.0F, vMax);
                batch.addVertexWithTexture(x + x2, y + height, z + z2, 1.0D, vMax);
                batch.addVertexWithTexture(x + x2, y + (double) 0.0F, z + z2, 1.0D, vMin);
                batch.addVertexWithTexture(x + x4, y + (double) 0.0F, z + z4, (double) 0.0F, vMin);
                batch.addVertexWithTexture(x + x4, y + height, z + z4, (double) 0.0F, vMax);
                batch.addVertexWithTexture(x + x3, y + height, z + z3, 1.0D, vMax);
                batch.addVertexWithTexture(x + x3, y + (double) 0.0F, z + z3, 1.0D, vMin);
                batch.addVertexWithTexture(x + x1, y + (double) 0.0F, z + z1, (double) 0.0F, vMin);
                batch.addVertexWithTexture(x + x1, y + height, z + z1, (double) 0.0F, vMax);
                batch.finish();
                // The second pass blends normally with depth writes off, so the translucent shell
                // does not hide what lies behind it.
                GL11.glEnable(GL11.GL_BLEND);
                GLState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                GL11.glDepthMask(false);
                p = 0.2D;
                double q = 0.8D;
                batch.begin(7);
                batch.setColorRgba(255, 255, 255, 32);
                double r = 256.0F * placeholder;
                double s = textureTime + -1.0F;
                // One texture repeat per block here, against 2.5 in the inner pass, so the two
                // layers show the texture at different scales.
                double t = 256.0F * placeholder + s;
                batch.addVertexWithTexture(x + p, y + r, z + p, 1.0D, t);
                batch.addVertexWithTexture(x + p, y + (double) 0.0F, z + p, 1.0D, s);
                batch.addVertexWithTexture(x + q, y + (double) 0.0F, z + p, (double) 0.0F, s);
                batch.addVertexWithTexture(x + q, y + r, z + p, (double) 0.0F, t);
                batch.addVertexWithTexture(x + q, y + r, z + q, 1.0D, t);
                batch.addVertexWithTexture(x + q, y + (double) 0.0F, z + q, 1.0D, s);
                batch.addVertexWithTexture(x + p, y + (double) 0.0F, z + q, (double) 0.0F, s);
                batch.addVertexWithTexture(x + p, y + r, z + q, (double) 0.0F, t);
                batch.addVertexWithTexture(x + q, y + r, z + p, 1.0D, t);
                batch.addVertexWithTexture(x + q, y + (double) 0.0F, z + p, 1.0D, s);
                batch.addVertexWithTexture(x + q, y + (double) 0.0F, z + q, (double) 0.0F, s);
                batch.addVertexWithTexture(x + q, y + r, z + q, (double) 0.0F, t);
                batch.addVertexWithTexture(x + p, y + r, z + q, 1.0D, t);
                batch.addVertexWithTexture(x + p, y + (double) 0.0F, z + q, 1.0D, s);
                batch.addVertexWithTexture(x + p, y + (double) 0.0F, z + p, (double) 0.0F, s);
                batch.addVertexWithTexture(x + p, y + r, z + p, (double) 0.0F, t);
                batch.finish();
                // Turns lighting, 2D texturing and depth writes back on for whatever draws next.
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_TEXTURE_2D);
                GL11.glDepthMask(true);
            }

            if (Config.isDebugRender()) {
                GameEngine.endFrame();
            }
        }
    }
}
