/*
 * Draws a wall-mounted frame entity: a back panel with four border strips, then the item it holds,
 * then, under some conditions, the item's display name floating in front. Every box goes through
 * the one shared BlockRenderer, so bounds and icon are set just before each draw. The frame is
 * full-block sized when it holds a filled map and inset otherwise. Map contents go to the map
 * renderer, and any other item, compasses included, is drawn as a temporary ItemEntity. init must
 * run first so the back-panel icon is resolved.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SignRenderer2 extends BlockEntityRenderer {
    /**
     * Icon for the back panel, set in init; until init runs it stays null and the panel is drawn
     * with a null currentIcon.
     */
    private BlockStateValue texture;


    /**
     * Single renderer reused for every box, so each box must set its own bounds immediately before
     * renderBlock or it inherits the previous box's.
     */
    private BlockRenderer model = new BlockRenderer();


    /**
     * Bound as the texture right before a map's contents are drawn.
     */
    private static ResourceLocation signTexture = new ResourceLocation(StringTable.constants[320]);


    private ReportTask reportTask;


    private CrashEntry crashEntry;
    private DisplayWindow minecraft = DisplayWindow.getInstance();

    @Override
    public final void init(KeyedLookup lookup) {
        // Resolves the back-panel icon from the lookup using a key from the string table.
        this.texture = lookup.resolve(StringTable4.constants[347]);
    }

    @Override
    public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Throws ClassCastException if any other entity type is passed in.
        SpreadingBlock2 frame = (SpreadingBlock2) entity;
        GL11.glPushMatrix();
        // If both posX reads give the same value, the translate below reduces to x + 0.5 +
        // dy[orientation], y + 0.5 and z + 0.5 + dx[orientation], centring the box on the rendered
        // position and pushing it toward the wall.
        double offsetX = ((Entity) frame).posX - x - 0.5D;
        double offsetY = ((Entity) frame).posY - y - 0.5D;
        double offsetZ = ((Entity) frame).posZ - z - 0.5D;
        GL11.glTranslated(frame.posX + Directions.dy[frame.orientation] - offsetX, frame.posY - offsetY, frame.posZ + Directions.dx[frame.orientation] - offsetZ);
        if (frame.getTarget() != null && frame.getTarget().item == DropTypes.filledMap) {
            // frame holding a map: thin full-size border
            GL11.glPushMatrix();
            GL11.glRotatef(frame.rotationYaw, 0.0F, 1.0F, 0.0F);
            this.renderManager.renderModel.bindTexture(AtlasStitcher.blockAtlasLocation);
            Block3 frameBlock = Blocks.signBlock;
            GL11.glPushMatrix();
            // Back panel is 1/16 deep and covers 0.0625 to 0.9375 on the face, leaving a 1/16 rim
            // for the strips.
            this.model.setRenderBounds(0.0D, 0.0625D, 0.0625D, 0.0625D, 0.9375D, 0.9375D);
            BlockRenderer renderer = this.model;
            BlockStateValue icon = this.texture;
            renderer.currentIcon = icon;
            this.model.renderBlock(frameBlock, 0, 1.0F);
            this.model.currentIcon = null;
            this.model.renderAllFaces = false;
            GL11.glPopMatrix();
            renderer = this.model;
            // The four border strips share this second icon, which stays set until the reset after
            // the last strip.
            icon = Blocks.signBlock.getSubItem(1, 2);
            renderer.currentIcon = icon;
            GL11.glPushMatrix();
            // Top and bottom strips reach 0.0626 in x, slightly deeper than the 0.0625 side
            // strips.
            this.model.setRenderBounds(0.0D, 0.0D, 0.0D, 0.06260000169277191D, 0.0625D, 1.0D);
            this.model.renderBlock(frameBlock, 0, 1.0F);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            this.model.setRenderBounds(0.0D, 0.9375D, 0.0D, 0.06260000169277191D, 1.0D, 1.0D);
            this.model.renderBlock(frameBlock, 0, 1.0F);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            this.model.setRenderBounds(0.0D, 0.0D, 0.0D, 0.0625D, 1.0D, 0.0625D);
            this.model.renderBlock(frameBlock, 0, 1.0F);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            this.model.setRenderBounds(0.0D, 0.0D, 0.9375D, 0.0625D, 1.0D, 1.0D);
            this.model.renderBlock(frameBlock, 0, 1.0F);
            GL11.glPopMatrix();
            this.model.renderAllFaces = false;
            this.model.currentIcon = null;
            GL11.glPopMatrix();
        } else {
            // Used when there is no target or it is not a filled map: the panel spans 0.1875 to
            // 0.8125 and only 1/32 deep, and the strips run from 0.125 to 0.875.
            GL11.glPushMatrix();
            GL11.glRotatef(frame.rotationYaw, 0.0F, 1.0F, 0.0F);
            this.renderManager.renderModel.bindTexture(AtlasStitcher.blockAtlasLocation);
            Block3 frameBlock = Blocks.signBlock;
            GL11.glPushMatrix();
            this.model.setRenderBounds(0.0D, 0.1875D, 0.1875D, 0.03125D, 0.8125D, 0.8125D);
            BlockRenderer renderer = this.model;
            BlockStateValue icon = this.texture;
            renderer.currentIcon = icon;
            this.model.renderBlock(frameBlock, 0, 1.0F);
            this.model.currentIcon = null;
            this.model.renderAllFaces = false;
            GL11.glPopMatrix();
            renderer = this.model;
            icon = Blocks.signBlock.getSubItem(1, 2);
            renderer.currentIcon = icon;
            GL11.glPushMatrix();
            this.model.setRenderBounds(0.0D, 0.125D, 0.125D, 0.06260000169277191D, 0.1875D, 0.875D);
            this.model.renderBlock(frameBlock, 0, 1.0F);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            this.model.setRenderBounds(0.0D, 0.8125D, 0.125D, 0.06260000169277191D, 0.875D, 0.875D);
            this.model.renderBlock(frameBlock, 0, 1.0F);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            this.model.setRenderBounds(0.0D, 0.125D, 0.125D, 0.0625D, 0.875D, 0.1875D);
            this.model.renderBlock(frameBlock, 0, 1.0F);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            this.model.setRenderBounds(0.0D, 0.125D, 0.8125D, 0.0625D, 0.875D, 0.875D);
            this.model.renderBlock(frameBlock, 0, 1.0F);
            GL11.glPopMatrix();
            this.model.renderAllFaces = false;
            this.model.currentIcon = null;
            GL11.glPopMatrix();
        }

        ItemStack stack;
        // getTarget is read again here, so an empty frame gets only the border and possibly no
        // label.
        if ((stack = frame.getTarget()) != null) {
            ItemEntity itemEntity = new ItemEntity(frame.world, 0.0D, 0.0D, 0.0D, stack);
            Item item = itemEntity.getItem().item;
            // Forces a count of one so the stack draws as a single item.
            itemEntity.getItem().count = 1;
            itemEntity.rotation = 0.0F;
            GL11.glPushMatrix();
            // 0.453125 is 29/64 of a block, moving the item back onto the panel along the same
            // direction offsets used for the frame.
            GL11.glTranslatef(-0.453125F * (float) Directions.dy[frame.orientation], -0.18F, -0.453125F * (float) Directions.dx[frame.orientation]);
            GL11.glRotatef(180.0F + frame.rotationYaw, 0.0F, 1.0F, 0.0F);
            // Each state turns the item a further 90 degrees about the face normal. The switch
            // then shifts it so it stays centred, e.g. state 2 turns it 180 degrees and moves it
            // 0.32 down. States outside 0 to 3 rotate without any shift.
            GL11.glRotatef(-90 * frame.getState(), 0.0F, 0.0F, 1.0F);
            switch (frame.getState()) {
                case 0 :
                default :
                    break;
                case 1 :
                    GL11.glTranslatef(-0.16F, -0.16F, 0.0F);
                    break;
                case 2 :
                    GL11.glTranslatef(0.0F, -0.32F, 0.0F);
                    break;
                case 3 :
                    GL11.glTranslatef(0.16F, -0.16F, 0.0F);
            }

            // When this reflective call returns true, all default item drawing is skipped and only
            // the matrix is popped.
            if (!ReflectionUtil.invokeStaticBoolean(ReflectionUtil.methodRef, frame, this)) {
                if (item == DropTypes.filledMap) {
                    this.renderManager.renderModel.bindTexture(signTexture);
                    QuadBatch tessellator = QuadBatch.INSTANCE;
                    GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
                    GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
                    // A scale of 1/128 maps a 128-unit map onto one block. The per-state
                    // translates below recentre it after the earlier rotation.
                    GL11.glScalef(0.0078125F, 0.0078125F, 0.0078125F);
                    switch (frame.getState()) {
                        case 0 :
                            GL11.glTranslatef(-64.0F, -87.0F, -1.5F);
                            break;
                        case 1 :
                            GL11.glTranslatef(-66.5F, -84.5F, -1.5F);
                            break;
                        case 2 :
                            GL11.glTranslatef(-64.0F, -82.0F, -1.5F);
                            break;
                        case 3 :
                            GL11.glTranslatef(-61.5F, -84.5F, -1.5F);
                    }

                    GL11.glNormal3f(0.0F, 0.0F, -1.0F);
                    MapItemHandler mapItem = (MapItemHandler) DropTypes.filledMap;
                    MapData mapData = MapItemHandler.getMapState(itemEntity.getItem(), frame.world);
                    // Moves one unit toward the viewer so the map draws in front of the panel.
                    // With no map data only the frame appears.
                    GL11.glTranslatef(0.0F, 0.0F, -1.0F);
                    if (mapData != null) {
                        this.minecraft.sceneRenderer.mapRenderer.render(mapData, true);
                    }
                } else {
                    if (item == DropTypes.compass) {
                        TextureManager2 textureManager = DisplayWindow.getInstance().renderer2;
                        // With shaders enabled the item atlas is bound through TextureUploader,
                        // otherwise through the texture manager.
                        if (Config.isShadersEnabled()) {
                            TextureUploader.loadTexture(Config.getIntegratedServer().renderer2, AtlasStitcher.itemAtlasLocation);
                        } else {
                            textureManager.bindTexture(AtlasStitcher.itemAtlasLocation);
                        }

                        // point the compass along the frame's facing for this draw, then restore its state
                        Indexed sprite;
                        if ((sprite = ((AtlasStitcher) textureManager.findTexture(AtlasStitcher.itemAtlasLocation)).getSprite(DropTypes.compass.getProvider(itemEntity.getItem()).getIconName())) instanceof HeadingTurner) {
                            HeadingTurner compassSprite = (HeadingTurner) sprite;
                            // The sprite is shared with every other compass, so its heading and
                            // angular velocity are zeroed before aiming and restored afterwards.
                            // The aim angle is 180 + orientation * 90 before wrapping, e.g. 270
                            // for orientation 1.
                            double savedAngle = compassSprite.heading;
                            double savedDelta = compassSprite.angularVelocity;
                            compassSprite.heading = 0.0D;
                            compassSprite.angularVelocity = 0.0D;
                            compassSprite.aimAt(frame.world, ((Entity) frame).posX, ((Entity) frame).posZ, MathHelper.wrapDegreesFloat((float) (180 + frame.orientation * 90)), false, true);
                            compassSprite.heading = savedAngle;
                            compassSprite.angularVelocity = savedDelta;
                        }
                    }

                    // The fancy flag is on only for this single draw and is cleared straight
                    // after.
                    EntityItemRenderer.isFancy = true;
                    EntityRenderDispatcher.INSTANCE.renderEntityWithPosYaw(itemEntity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
                    EntityItemRenderer.isFancy = false;
                    Indexed animatedSprite;
                    // Animated compass sprites are advanced one frame after the draw.
                    if (item == DropTypes.compass && (animatedSprite = ((AtlasStitcher) DisplayWindow.getInstance().renderer2.findTexture(AtlasStitcher.itemAtlasLocation)).getSprite(DropTypes.compass.getProvider(itemEntity.getItem()).getIconName())).getFrameCount() > 0) {
                        animatedSprite.nextFrame();
                    }
                }
            }

            GL11.glPopMatrix();
        }

        GL11.glPopMatrix();
        // The label origin sits 0.3 along the facing direction and 0.25 below y.
        double labelX = x + Directions.dy[frame.orientation] * 0.3F;
        double labelZ = z + Directions.dx[frame.orientation] * 0.3F;
        double labelY = y - 0.25D;
        // A label needs the not-in-game flag, a named target and the dispatcher's current render
        // entity being this frame.
        if (DisplayWindow.isNotInGame() && frame.getTarget() != null && frame.getTarget().hasDisplayName() && this.renderManager.renderEntity == frame) {
            double distance = frame.getDistanceSqToEntity(this.renderManager.currentEntity);
            // The range is compared squared: 1024 when sneaking and 4096 otherwise.
            float range = frame.isSneaking() ? 32.0F : 64.0F;
            if (distance < range * range) {
                String name = frame.getTarget().getDisplayName();
                if (frame.isSneaking()) {
                    FontRenderer font = this.getFontRenderer();
                    GL11.glPushMatrix();
                    GL11.glTranslatef((float) labelX + 0.0F, (float) labelY + frame.height + 0.5F, (float) labelZ);
                    GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                    GL11.glRotatef(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
                    GL11.glRotatef(this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
                    // Negative x and y scale flips the font's screen coordinates so text reads
                    // upright in world space.
                    GL11.glScalef(-0.02666667F, -0.02666667F, 0.02666667F);
                    GL11.glDisable(2896);
                    GL11.glTranslatef(0.0F, 9.374999F, 0.0F);
                    // Depth writes are off while the translucent backing quad is drawn and back on
                    // before the text.
                    GL11.glDepthMask(false);
                    GL11.glEnable(3042);
                    GL11.glBlendFunc(770, 771);
                    QuadBatch tessellator = QuadBatch.INSTANCE;
                    GL11.glDisable(3553);
                    tessellator.begin(7);
                    // The backing is one unit wider than the text on each side, e.g. a 40-wide
                    // name gives a quad from -21 to 21, and runs from -1 to 8 vertically.
                    int halfWidth = font.getStringWidth(name) / 2;
                    tessellator.setColor(0.0F, 0.0F, 0.0F, 0.25F);
                    tessellator.addVertex((double) (-halfWidth - 1), -1.0D, 0.0D);
                    tessellator.addVertex((double) (-halfWidth - 1), 8.0D, 0.0D);
                    tessellator.addVertex((double) (halfWidth + 1), 8.0D, 0.0D);
                    tessellator.addVertex((double) (halfWidth + 1), -1.0D, 0.0D);
                    tessellator.finish();
                    GL11.glEnable(3553);
                    GL11.glDepthMask(true);
                    font.drawStringPlain(name, -font.getStringWidth(name) / 2, 0, 553648127);
                    // The GL toggles set before the quad are undone here, and the colour is reset
                    // to opaque white so later draws are not tinted.
                    GL11.glEnable(2896);
                    GL11.glDisable(3042);
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GL11.glPopMatrix();
                    // The sneaking branch returns after its own label, so renderLabel runs only
                    // when not sneaking.
                    return;
                }
                this.renderLabel(frame, name, labelX, labelY, labelZ, 64);
            }
        }

    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        // Returns no texture because doRender binds every texture it needs itself.
        return null;
    }
}
