/*
 * Keeps a list of Sprite regions and drives them from three client events hooked up in the
 * constructor. Each region is a rectangle on the X/Z plane bounded by its origin and end points.
 * On each tick every entry advances. On each world render, scrolling tinted wall quads are drawn
 * along the region edges near the player, fading with distance from the nearest edge. Each
 * ExplosionData event may add unit boxes to the event's affected list, and setRegion and
 * removeByName move or drop entries by name, all working on the same public entries list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.lwjgl.opengl.GL11;

public final class BoundingBox {
    /**
     * Supplies the player whose position drives range tests, fading and the view translation in
     * renderEntries, and the renderer that binds the wall texture.
     */
    private DisplayWindow timer = DisplayWindow.getInstance();
    private TextLabel lineStyle;
    private AnchorUtil renderer;
    private Config gridConfig;
    /**
     * Texture bound before each region's walls are drawn; its key comes from the shared string
     * table and is resolved once when the class loads.
     */
    private static ResourceLocation resourceKey = new ResourceLocation(LiteralStrings.strings[782]);
    private ClientContext shapeFactory = ClientContext.getInstance();
    /**
     * Read by the tick, render and ExplosionData handlers and changed by setRegion and
     * removeByName; nothing in this class adds entries to it.
     */
    public List<Sprite> entries = new ArrayList<>();
    private Object color;

    /**
     * Registration happens per instance, so each BoundingBox created adds its own three
     * subscriptions to the ClientContext event bus.
     */
    public BoundingBox() {
        ClientContext hub;
        (hub = ClientContext.getInstance()).eventBus.register(TickEvent.class, this::updateEntries);
        ClientContext hub1;
        (hub1 = ClientContext.getInstance()).eventBus.register(WorldRenderEvent.class, this::renderEntries);
        ClientContext hub2;
        (hub2 = ClientContext.getInstance()).eventBus.register(ExplosionData.class, this::addBoxes);
    }

    /**
     * Only the first entry whose name matches and whose moving flag is set is changed, and if none
     * matches the call does nothing. The first point becomes origin and the second becomes end,
     * with each point's second coordinate used as world Z. The step counter restarts at 0 and the
     * int argument is stored as totalSteps.
     */
    public final void setRegion(String name, double x1, double y1, double x2, double y2, int tint) {
        entries.stream().filter(entry -> {
            Sprite entry1 = entry;
            if (Objects.equals(entry.name, name)) {
                Sprite entry2 = entry;
                if (entry.moving) {
                    return true;
                }
            }
            return false;
        }).findFirst().ifPresent(entry -> {
            // The overlap test in addBoxes can only find a cell inside when origin is the lower
            // corner on both axes; with origin.x 10 and end.x 0, x + 1 > 10 and x < 0 can never
            // both hold.
            PipePoint point = new PipePoint(x1, y1);
            Sprite entry1 = entry;
            entry.origin = point;
            PipePoint topPoint = entry1.origin;
            PipePoint point1 = new PipePoint(x2, y2);
            Sprite entry2 = entry;
            entry.end = point1;
            PipePoint bottomRef = entry2.end;
            int index = 0;
            Sprite entry3 = entry;
            entry.step = 0;
            int frame = entry3.step;
            int tintIn = tint;
            Sprite entry4 = entry;
            entry.totalSteps = tintIn;
            int tintOut = entry4.totalSteps;
        });
    }

    /**
     * Runs once per TickEvent and calls Sprite.advance on every entry, whether or not it passes
     * the tag filter used for drawing.
     */
    public final void updateEntries(TickEvent event) {
        entries.forEach(Sprite::advance);
    }

    /**
     * Removes every entry with that name, not just the first, regardless of its moving flag; a
     * null name removes entries whose name is null, since Objects.equals treats two nulls as
     * equal.
     */
    public final void removeByName(String name) {
        entries.removeIf(entry -> {
            Sprite entry1 = entry;
            return Objects.equals(entry.name, name);
        });
    }

    /**
     * Draws one batch per entry that passes Sprite.matchesTag and lies within range; each batch
     * sets up GL state, emits quads for up to four walls, then restores that state before the next
     * entry.
     */
    public final void renderEntries(WorldRenderEvent layer) {
        if (!entries.isEmpty()) {
            MotionEntity state = timer.player;
            WorldRenderEvent layer1 = layer;
            float partialTick = 0.0F;
            entries.stream().filter(Sprite::matchesTag).forEach(entry -> {
                QuadBatch tessellator = QuadBatch.INSTANCE;
                // The reach used for the range test, the fade and the wall span is the player's
                // chunkX times 16, from the left shift by 4; chunkX 2 gives 32.
                double radius = timer.player.chunkX << 4;
                double depth = state.posX;
                Sprite entry1 = entry;
                // Skip the region unless the viewer is within range of one of its edges
                if (!(depth >= entry.end.posX - radius)) {
                    double depth1 = state.posX;
                    Sprite entry2 = entry;
                    if (!(depth1 <= entry.origin.posX + radius)) {
                        double z = state.posZ;
                        Sprite entry3 = entry;
                        if (!(z >= entry.end.posY - radius)) {
                            double z2 = state.posZ;
                            Sprite entry4 = entry;
                            if (!(z2 <= entry.origin.posY + radius)) {
                                return;
                            }
                        }
                    }
                }
                Entity entity = state;
                Sprite entry2 = entry;
                double depth1 = entity.posX;
                double z = entity.posZ;
                double z2 = depth1;
                Sprite entry3 = entry;
                Sprite entry4 = entry3;
                // These and the end.x term are the player's distances inward from the four edges,
                // each positive while the player is inside the region.
                double dz = z - entry3.origin.posY;
                Sprite entry5 = entry3;
                double dz2 = entry3.end.posY - z;
                Sprite entry6 = entry3;
                double dx = z2 - entry3.origin.posX;
                Sprite entry7 = entry3;
                double min;
                double min1;
                // The smallest edge distance is divided by radius, subtracted from 1 and raised to
                // the fourth power to give the alpha: with radius 16, standing on an edge gives 1,
                // 8 blocks in gives 0.5^4 = 0.0625, and 16 in gives 0.
                double d6;
                double fade = Math
                        .pow(
                        d6 = 1.0 - Math.min(min1 = Math.min(min = Math.min(dx, entry3.end.posX - z2), dz), dz2) / radius,
                        4.0
                );
                // With partialTick fixed at 0, each of d7, d8 and d9 reduces to its first term:
                // lastTickPosX, lastTickPosY and lastTickPosZ.
                double d7 = state.lastTickPosX + (state.posX - state.lastTickPosX) * partialTick;
                double d8 = state.lastTickPosY + (state.posY - state.lastTickPosY) * partialTick;
                double d9 = state.lastTickPosZ + (state.posZ - state.lastTickPosZ) * partialTick;
                // The blend, texture and depth-mask settings are made before the tessellator
                // starts so the quads draw with them, and they are undone after finish.
                GL11.glEnable(3042);
                GL11.glBlendFunc(770, 1);
                timer.renderer2.bindTexture(resourceKey);
                // Depth writes are turned off so the translucent walls do not hide geometry drawn
                // after them; glDepthMask(true) at the end restores them.
                GL11.glDepthMask(false);
                // The matrix pushed here is popped after finish, which also discards the viewer
                // translation applied below.
                GL11.glPushMatrix();
                Sprite entry8 = entry;
                // Each colour channel is masked to 0–255 and scaled to 0–1, so a red of 204 gives
                // 0.8.
                float f2 = ((float) (entry.color.getRed() & 0xFF) / 255.0F);
                Sprite entry9 = entry;
                float f3 = ((float) (entry.color.getGreen() & 0xFF) / 255.0F);
                Sprite entry10 = entry;
                float f4 = ((float) (entry.color.getBlue() & 0xFF) / 255.0F);
                GL11.glPolygonOffset(-3.0F, -3.0F);
                GL11.glEnable(32823);
                GL11.glAlphaFunc(516, 0.1F);
                GL11.glEnable(3008);
                GL11.glDisable(2884);
                // Scroll phase rising from 0 to just under 1 every 3000 ms, added to both texture
                // coordinates; at 4500 ms it is 1500 / 3000 = 0.5.
                float f5 = (float) (DisplayWindow.getSystemTimeMillis() % 3000L) / 3000.0F;
                QuadBatch tessellator1 = tessellator;
                tessellator.begin(7);
                // Translating by the negated viewer position lets the vertices below be given in
                // world coordinates.
                GL11.glTranslated(-d7, -d8, -d9);
                tessellator.setColor(f2, f3, f4, (float) fade);
                // Walls on the X edges run along Z only from viewer Z minus radius to viewer Z
                // plus radius, rounded outward and clipped to the region's own Z extent.
                double d10 = MathHelper.floorDouble(d9 - radius);
                Sprite entry11 = entry;
                double max = Math.max(d10, entry.origin.posY);
                double d11 = MathHelper.ceilDouble(d9 + radius);
                Sprite entry12 = entry;
                double min2 = Math.min(d11, entry.end.posY);
                Sprite entry13 = entry;
                // The wall on the end X edge is drawn only when the viewer is within radius of it,
                // and the origin X wall below likewise; a region narrower than twice the radius
                // can draw both.
                if (d7 > entry.end.posX - radius) {
                    float f6 = 0.0F;

                    double d12;
                    // Each pass emits one quad one block wide, from height 256 down to 0, and the
                    // last piece is cut to what is left; from 10 to 12.5 the pieces are 1, 1 and
                    // 0.5 wide.
                    for (d12 = max; d12 < min2; d12 += 1.0) {
                        double min3 = Math.min(1.0, min2 - d12);
                        // The horizontal texture span is half the piece width and f6 steps by 0.5
                        // per piece, so u continues without a seam across full pieces, matching
                        // v's 128 units over 256 of height.
                        float f7 = (float) min3 * 0.5F;
                        Sprite entry14 = entry;
                        tessellator.addVertexWithTexture(entry.end.posX, 256.0, d12, f5 + f6, f5 + 0.0F);
                        Sprite entry15 = entry;
                        tessellator.addVertexWithTexture(entry.end.posX, 256.0, d12 + min3, f5 + f7 + f6, f5 + 0.0F);
                        Sprite entry16 = entry;
                        tessellator.addVertexWithTexture(entry.end.posX, 0.0, d12 + min3, f5 + f7 + f6, f5 + 128.0F);
                        Sprite entry17 = entry;
                        tessellator.addVertexWithTexture(entry.end.posX, 0.0, d12, f5 + f6, f5 + 128.0F);
                        f6 += 0.5F;
                    }
                }

                Sprite entry14 = entry;
                if (d7 < entry.origin.posX + radius) {
                    float f6 = 0.0F;

                    double d12;
                    for (d12 = max; d12 < min2; d12 += 1.0) {
                        double min3 = Math.min(1.0, min2 - d12);
                        float f7 = (float) min3 * 0.5F;
                        Sprite entry15 = entry;
                        tessellator.addVertexWithTexture(entry.origin.posX, 256.0, d12, f5 + f6, f5 + 0.0F);
                        Sprite entry16 = entry;
                        tessellator.addVertexWithTexture(entry.origin.posX, 256.0, d12 + min3, f5 + f7 + f6, f5 + 0.0F);
                        Sprite entry17 = entry;
                        tessellator.addVertexWithTexture(entry.origin.posX, 0.0, d12 + min3, f5 + f7 + f6, f5 + 128.0F);
                        Sprite entry18 = entry;
                        tessellator.addVertexWithTexture(entry.origin.posX, 0.0, d12, f5 + f6, f5 + 128.0F);
                        f6 += 0.5F;
                    }
                }

                // Walls on the Z edges use the same scheme with the axes swapped: their X span is
                // viewer X ± radius, rounded outward and clipped to the region.
                double d12 = MathHelper.floorDouble(d7 - radius);
                Sprite entry15 = entry;
                double max1 = Math.max(d12, entry.origin.posX);
                double d13 = MathHelper.ceilDouble(d7 + radius);
                Sprite entry16 = entry;
                double min3 = Math.min(d13, entry.end.posX);
                Sprite entry17 = entry;
                if (d9 > entry.end.posY - radius) {
                    float f6 = 0.0F;

                    double d14;
                    for (d14 = max1; d14 < min3; d14 += 1.0) {
                        double min4 = Math.min(1.0, min3 - d14);
                        float f7 = (float) min4 * 0.5F;
                        Sprite entry18 = entry;
                        tessellator.addVertexWithTexture(d14, 256.0, entry.end.posY, f5 + f6, f5 + 0.0F);
                        Sprite entry19 = entry;
                        tessellator.addVertexWithTexture(d14 + min4, 256.0, entry.end.posY, f5 + f7 + f6, f5 + 0.0F);
                        Sprite entry20 = entry;
                        tessellator.addVertexWithTexture(d14 + min4, 0.0, entry.end.posY, f5 + f7 + f6, f5 + 128.0F);
                        Sprite entry21 = entry;
                        tessellator.addVertexWithTexture(d14, 0.0, entry.end.posY, f5 + f6, f5 + 128.0F);
                        f6 += 0.5F;
                    }
                }

                Sprite entry18 = entry;
                if (d9 < entry.origin.posY + radius) {
                    float f6 = 0.0F;

                    double d14;
                    for (d14 = max1; d14 < min3; d14 += 1.0) {
                        double min4 = Math.min(1.0, min3 - d14);
                        float f7 = (float) min4 * 0.5F;
                        Sprite entry19 = entry;
                        tessellator.addVertexWithTexture(d14, 256.0, entry.origin.posY, f5 + f6, f5 + 0.0F);
                        Sprite entry20 = entry;
                        tessellator.addVertexWithTexture(d14 + min4, 256.0, entry.origin.posY, f5 + f7 + f6, f5 + 0.0F);
                        Sprite entry21 = entry;
                        tessellator.addVertexWithTexture(d14 + min4, 0.0, entry.origin.posY, f5 + f7 + f6, f5 + 128.0F);
                        Sprite entry22 = entry;
                        tessellator.addVertexWithTexture(d14, 0.0, entry.origin.posY, f5 + f6, f5 + 128.0F);
                        f6 += 0.5F;
                    }
                }

                // finish submits this entry's quads while the blend, texture and depth-mask
                // settings are still in effect; the calls after it only undo the setup.
                tessellator.finish();
                GL11.glTranslated(0.0, 0.0, 0.0);
                GL11.glEnable(2884);
                GL11.glDisable(3008);
                GL11.glPolygonOffset(0.0F, 0.0F);
                GL11.glDisable(32823);
                GL11.glEnable(3008);
                GL11.glDisable(3042);
                // Popping restores the matrix pushed above, dropping the viewer translation before
                // the next entry is drawn.
                GL11.glPopMatrix();
                GL11.glDepthMask(true);
            });
        }
    }

    /**
     * For each entry, decides from the event's X and Z alone whether to add a unit box at the
     * event position to data.affectedEntities; Y plays no part in the decision.
     */
    public final void addBoxes(ExplosionData data) {
        for (Sprite entry : entries) {
            Sprite entry1 = entry;
            ExplosionData data1 = data;
            double posX = data.posX;
            ExplosionData data2 = data;
            double posZ = data.posZ;
            double x = posX;
            Sprite entry2 = entry;
            BoundingBox box;
            ClientContext hub;
            NetworkEventHandler handler;
            int skip;
            // Only locked entries whose tag equals the group of the handler reached through the
            // entry's own box are tested; any other entry sets skip to 1 and adds nothing.
            if (entry.locked && entry2.tag.equals((handler = (hub = (box = entry2.box).shapeFactory).handler).group)) {
                Sprite entry3 = entry2;
                // These tests check whether the unit cell from x to x + 1 and z to z + 1 overlaps
                // the region. With origin (0,0) and end (10,10), x = 9 overlaps and adds nothing,
                // while x = 10 or x = -1 fails a test and sets skip to 0.
                if (x + 1.0 > entry2.origin.posX) {
                    Sprite entry4 = entry2;
                    if (x < entry2.end.posX) {
                        Sprite entry5 = entry2;
                        if (posZ + 1.0 > entry2.origin.posY) {
                            Sprite entry6 = entry2;
                            if (posZ < entry2.end.posY) {
                                skip = 1;
                            } else {
                                skip = 0;
                            }
                        } else {
                            skip = 0;
                        }
                    } else {
                        skip = 0;
                    }
                } else {
                    skip = 0;
                }
            } else {
                skip = 1;
            }
            // Blocks outside an active region get a full collision box
            if (skip == 0) {
                // The box spans one unit from the event position on all three axes, and each
                // qualifying entry adds its own box, so two such entries add two equal boxes.
                ExplosionData data3 = data;
                List list = data.affectedEntities;
                ExplosionData data4 = data;
                double d3 = data.posX;
                ExplosionData data5 = data;
                double d4 = data.posY;
                ExplosionData data6 = data;
                double d5 = data.posZ;
                ExplosionData data7 = data;
                double d6 = data.posX + 1.0;
                ExplosionData data8 = data;
                double d7 = data.posY + 1.0;
                ExplosionData data9 = data;
                list.add(new BoundingBox2(d3, d4, d5, d6, d7, data.posZ + 1.0));
            }
        }
    }
}
