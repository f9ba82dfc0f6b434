/*
 * Renders dropped item entities in the world and item stacks in GUI slots, with stack-count
 * labels, durability bars and an enchantment glint whose look comes from client module settings.
 * For world rendering, doRender picks one of three paths by item kind. Renderable blocks go
 * through a BlockRenderer; two-pass full-3D items and plain flat items go through
 * renderItemInWorld, which either extrudes the icon into layered slices or draws camera-facing
 * quads. For slots, renderItemAndEffectIntoGUI raises zLevel, draws the item with
 * drawItemStackOverlay and then layers the glint with drawRect, while renderItemOverlay adds the
 * text and the durability bar. zLevel, the static isFancy flag, shouldTint and the seeded Random
 * are state shared across these methods.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

/**
 * Extends BlockEntityRenderer and relies on the renderManager it reads, the shadow fields set in
 * the constructor and the texture-binding helpers it calls.
 */
public class EntityItemRenderer extends BlockEntityRenderer {
   /**
    * Draws block models, both for dropped blocks and for block items shown in slots.
    */
   private BlockRenderer itemRenderer = new BlockRenderer();
   /**
    * Reseeded to 187 in doRender, and again before each pass of the full-3D path, so the jitter
    * offsets of extra copies repeat identically every frame.
    */
   private Random random = new Random();
   private AnchorUtil textureManager;
   /**
    * Texture drawn as the enchantment glint, both in the world and in GUI slots.
    */
   private static ResourceLocation glintTexture = new ResourceLocation(LiteralStrings.strings[688]);
   private HugeMushroomFeature itemModelMapper;
   /**
    * Depth of GUI quads: drawIcon and drawRect place vertices at this z, and
    * renderItemAndEffectIntoGUI raises it by 50 while one slot is drawn.
    */
   public float zLevel;
   /**
    * Static switch shared by all instances: when set, world items skip camera-facing and spin
    * rotation, and icons and blocks get alternate scales and offsets.
    */
   public static boolean isFancy;
   private FileListTransferable transferable;
   /**
    * When false, item colors are ignored and icons draw in white (1, 1, 1) instead of the color
    * from Item.getColor.
    */
   public boolean shouldTint = true;

   /**
    * Fills an axis-aligned rectangle at z 0 with a flat RGB color in one quad batch; its only
    * caller turns texturing off first, so the result is a solid fill.
    */
   private static void drawColoredRect(QuadBatch tessellator, int x, int y, int width, int height, int color) {
      tessellator.begin(7);
      tessellator.setColorRgb(color);
      tessellator.addVertex((double)x, (double)y, 0.0D);
      tessellator.addVertex((double)x, (double)(y + height), 0.0D);
      tessellator.addVertex((double)(x + width), (double)(y + height), 0.0D);
      tessellator.addVertex((double)(x + width), (double)y, 0.0D);
      tessellator.finish();
   }

   // The icon is always drawn as a 16x16 quad; width and height are not used.
   private void drawIcon(int x, int y, BlockStateValue icon, int width, int height) {
      QuadBatch tessellator = QuadBatch.INSTANCE;
      tessellator.begin(7);
      // Vertices at y+16 take maxV and those at y take minV, while U runs from minU on the left to
      // maxU on the right.
      tessellator.addVertexWithTexture((double)(x + 0), (double)(y + 16), (double)this.zLevel, (double)icon.getMinU(), (double)icon.getMaxV());
      tessellator.addVertexWithTexture((double)(x + 16), (double)(y + 16), (double)this.zLevel, (double)icon.getMaxU(), (double)icon.getMaxV());
      tessellator.addVertexWithTexture((double)(x + 16), (double)(y + 0), (double)this.zLevel, (double)icon.getMaxU(), (double)icon.getMinV());
      tessellator.addVertexWithTexture((double)(x + 0), (double)(y + 0), (double)this.zLevel, (double)icon.getMinU(), (double)icon.getMinV());
      tessellator.finish();
   }

   /**
    * Draws one item icon for a dropped item, tinted by red, green and blue. With fancy graphics it
    * stacks 1 to 4 extruded slices and, when configured, a glint. Otherwise it draws `copies` flat
    * quads, and each extra copy is jittered by up to 0.3 on every axis using the shared seeded
    * Random.
    */
   private void renderItemInWorld(ItemEntity entityItem, BlockStateValue icon, int copies, float partialTicks, float red, float green, float blue) {
      QuadBatch tessellator = QuadBatch.INSTANCE;
      // A null icon falls back to a named sprite from the atlas that matches the item's getOne()
      // texture id, so the rest of the method always has UV bounds.
      if (icon == null) {
         TextureManager2 textureManager = DisplayWindow.getInstance().renderer2;
         ItemStack itemStack = entityItem.getItem();
         icon = ((AtlasStitcher)textureManager.findTexture(textureManager.getTextureById(itemStack.item.getOne()))).getSprite(StringTable5.strings[214]);
      }

      float minU = icon.getMinU();
      float maxU = icon.getMaxU();
      float minV = icon.getMinV();
      float maxV = icon.getMaxV();
      if (renderManager.cullingData.fancyGraphics) {
         GL11.glPushMatrix();
         // Rotation precedence: isFancy gives a fixed 180-degree turn. Otherwise, if the
         // dropped-items module is enabled with faceCamera on, the item turns to the camera yaw
         // and optionally its pitch. In every other case the item spins with its age.
         if (isFancy) {
            GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
         } else if ((Boolean)ClientContext.getInstance().modules.droppedItems.faceCamera.value && ClientContext.getInstance().modules.droppedItems.enabled) {
            GL11.glRotatef(360.0F - renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
            if ((Boolean)ClientContext.getInstance().modules.droppedItems.followPitch.value) {
               GL11.glRotatef(renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
            }
         } else {
            // The angle is (age + partialTicks)/20 plus rotation, in radians, times 57.295776
            // (180/pi) to get degrees; e.g. age 40, partialTicks 0 and rotation 0 give 2 rad,
            // about 114.6 degrees.
            GL11.glRotatef((((float)entityItem.age + partialTicks) / 20.0F + entityItem.rotation) * 57.295776F, 0.0F, 1.0F, 0.0F);
         }

         ItemStack itemStack = entityItem.getItem();
         int count = itemStack.count;
         int layers;
         // Slice count from stack size: 1 for a count below 2, 2 for 2 to 15, 3 for 16 to 31, and
         // 4 for 32 and above.
         if (count < 2) {
            layers = 1;
         } else if (count < 16) {
            layers = 2;
         } else if (count < 32) {
            layers = 3;
         } else {
            layers = 4;
         }

         // -0.5 and -0.25 offset the unit icon on x and y. The z shift pulls back by half the
         // stack depth so that, after each slice steps forward by 0.084375, the stack sits near
         // the origin; e.g. 2 slices start at -0.084375 and land at 0 and 0.084375.
         GL11.glTranslatef(-0.5F, -0.25F, -(0.084375F * (float)layers / 2.0F));

         for(int layer = 0; layer < layers; ++layer) {
            GL11.glTranslatef(0.0F, 0.0F, 0.084375F);
            // The atlas is rebound for every slice because the glint pass binds glintTexture.
            // getOne() of 0 uses the block atlas and anything else uses the item atlas.
            if (itemStack.item.getOne() == 0) {
               this.bindTexture(AtlasStitcher.blockAtlasLocation);
            } else {
               this.bindTexture(AtlasStitcher.itemAtlasLocation);
            }

            GL11.glColor4f(red, green, blue, 1.0F);
            ItemMeshRenderer.renderExtrudedIcon(tessellator, maxU, minV, minU, maxV, icon.getWidth2(), icon.getHeight2(), 0.0625F);
            GlintSettings glintSettings = ClientContext.getInstance().modules.glintSettings;
            if (itemStack.hasEnchantmentList()) {
               if (glintSettings.enabled && (Boolean)glintSettings.cloudMode.value) {
                  // BlockType glint: two scrolling passes over the extruded icon.
                  GL11.glDepthFunc(514);
                  GL11.glDisable(2896);
                  renderManager.renderModel.bindTexture(glintTexture);
                  GL11.glEnable(3042);
                  GL11.glBlendFunc(768, 1);
                  int color = glintSettings.cloudModeColor.getColor();
                  // The alpha byte is read unsigned with >>> 24 and scales brightness; e.g. alpha
                  // 255 gives 1.0, so brightness is 0.76 and a full red channel draws at 0.76.
                  float alpha = (float)(color >>> 24) / 255.0F;
                  float glintRed = (float)(color >> 16 & 255) / 255.0F;
                  float glintGreen = (float)(color >> 8 & 255) / 255.0F;
                  float glintBlue = (float)(color & 255) / 255.0F;
                  float brightness = alpha * 0.76F;
                  GL11.glColor4f(glintRed * brightness, glintGreen * brightness, glintBlue * brightness, 1.0F);
                  // Switching to the texture matrix makes the scale, translate and rotate move the
                  // glint's texture coordinates rather than the geometry; modelview mode is
                  // restored after both passes.
                  GL11.glMatrixMode(5890);
                  GL11.glPushMatrix();
                  GL11.glScalef(0.125F, 0.125F, 0.125F);
                  // The scroll offset cycles every 3000 ms from 0 to 8, which after the 1/8 scale
                  // is one full texture width; e.g. 1500 ms into the cycle gives 4, or half a
                  // width.
                  float offset = (float)(DisplayWindow.getSystemTimeMillis() % 3000L) / 3000.0F * 8.0F;
                  GL11.glTranslatef(offset, 0.0F, 0.0F);
                  GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
                  ItemMeshRenderer.renderExtrudedIcon(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, 255, 255, 0.0625F);
                  GL11.glPopMatrix();
                  GL11.glPushMatrix();
                  GL11.glScalef(0.125F, 0.125F, 0.125F);
                  // The second pass uses a 4873 ms period, scrolls the opposite way and is tilted
                  // 10 degrees instead of -50, so the two layers drift at different rates and
                  // angles.
                  offset = (float)(DisplayWindow.getSystemTimeMillis() % 4873L) / 4873.0F * 8.0F;
                  GL11.glTranslatef(-offset, 0.0F, 0.0F);
                  GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
                  ItemMeshRenderer.renderExtrudedIcon(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, 255, 255, 0.0625F);
                  GL11.glPopMatrix();
                  GL11.glMatrixMode(5888);
                  // Restores blending off, lighting on and less-or-equal depth testing for the
                  // next slice and for later draws.
                  GL11.glDisable(3042);
                  GL11.glEnable(2896);
                  GL11.glDepthFunc(515);
               }
            }
         }

         GL11.glPopMatrix();
      } else {
         // Flat path: each copy gets its own pushed matrix. Copy 0 stays at the origin, and later
         // copies move by random amounts in [-0.3, 0.3) on each axis.
         for(int copy = 0; copy < copies; ++copy) {
            GL11.glPushMatrix();
            if (copy > 0) {
               GL11.glTranslatef((this.random.nextFloat() * 2.0F - 1.0F) * 0.3F, (this.random.nextFloat() * 2.0F - 1.0F) * 0.3F, (this.random.nextFloat() * 2.0F - 1.0F) * 0.3F);
            }

            // Billboarding turns the quad to 180 minus the camera yaw. Following the pitch needs
            // both followPitch and the module being enabled.
            if (!isFancy) {
               GL11.glRotatef(180.0F - renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
               if ((Boolean)ClientContext.getInstance().modules.droppedItems.followPitch.value && ClientContext.getInstance().modules.droppedItems.enabled) {
                  GL11.glRotatef(-renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
               }
            }

            GL11.glColor4f(red, green, blue, 1.0F);
            // A unit square shifted by -0.5 on x and -0.25 on y, so it is centred horizontally on
            // the entity, with an upward normal for lighting.
            tessellator.begin(7);
            tessellator.setNormal(0.0F, 1.0F, 0.0F);
            tessellator.addVertexWithTexture((double)(0.0F - 0.5F), (double)(0.0F - 0.25F), 0.0D, (double)minU, (double)maxV);
            tessellator.addVertexWithTexture((double)(1.0F - 0.5F), (double)(0.0F - 0.25F), 0.0D, (double)maxU, (double)maxV);
            tessellator.addVertexWithTexture((double)(1.0F - 0.5F), (double)(1.0F - 0.25F), 0.0D, (double)maxU, (double)minV);
            tessellator.addVertexWithTexture((double)(0.0F - 0.5F), (double)(1.0F - 0.25F), 0.0D, (double)minU, (double)minV);
            tessellator.finish();
            GL11.glPopMatrix();
         }

      }
   }

   /**
    * Sets the inherited shadow radius and opacity used for dropped items.
    */
   public EntityItemRenderer() {
      super();
      this.shadowSize = 0.15F;
      this.shadowOpacity = 0.75F;
   }

   /**
    * The texture comes from the item's getOne() id through the render manager's texture manager,
    * not from any per-entity field.
    */
   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      ItemEntity entityItem = (ItemEntity)entity;
      TextureManager2 textureManager = renderManager.renderModel;
      ItemStack itemStack = entityItem.getItem();
      return textureManager.getTextureById(itemStack.item.getOne());
   }

   /**
    * Draws nothing when the stack's item is null. Otherwise it binds the entity texture, saves
    * texture state, lifts the item by a bobbing amount and takes one of three render paths. The
    * matrix, texture binding and saved state are then restored in reverse order.
    */
   @Override
   public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      ItemEntity entityItem = (ItemEntity)entity;
      ItemStack itemStack = entityItem.getItem();
      if (itemStack.item != null) {
         this.bindEntityTexture(entityItem);
         TextureUtils.saveTextureState(false, false, 1.0F);
         // A fixed seed makes the copy jitter identical every frame.
         this.random.setSeed(187L);
         GL11.glPushMatrix();
         // Bob height is a sine of (age + partialTicks)/10 plus rotation, scaled by 0.1 and raised
         // by 0.1, and it is added to y below.
         float bob = MathHelper.sinTable(((float)entityItem.age + partialTicks) / 10.0F + entityItem.rotation) * 0.1F + 0.1F;
         float spin = (((float)entityItem.age + partialTicks) / 20.0F + entityItem.rotation) * 57.295776F;
         // Copy count by stack size: 1 for a count of 1 or less, 2 for 2 to 5, 3 for 6 to 20, 4
         // for 21 to 40 and 5 above 40; e.g. a count of 25 gives 4. The checks run in order, each
         // overwriting the last.
         int copies = 1;
         if (entityItem.getItem().count > 1) {
            copies = 2;
         }

         if (entityItem.getItem().count > 5) {
            copies = 3;
         }

         if (entityItem.getItem().count > 20) {
            copies = 4;
         }

         if (entityItem.getItem().count > 40) {
            copies = 5;
         }

         GL11.glTranslatef((float)x, (float)y + bob, (float)z);
         GL11.glEnable('耺');
         // The block path needs getOne() 0, a BlockItem and a render type that BlockRenderer
         // accepts; the whole block then spins about Y by the spin angle.
         if (itemStack.item.getOne() == 0 && itemStack.item instanceof BlockItem && BlockRenderer.isBlockRenderable(Block3.getBlockFromItem(itemStack.item).getRenderType())) {
            Block3 block = Block3.getBlockFromItem(itemStack.item);
            GL11.glRotatef(spin, 0.0F, 1.0F, 0.0F);
            if (isFancy) {
               GL11.glScalef(1.25F, 1.25F, 1.25F);
               GL11.glTranslatef(0.0F, 0.05F, 0.0F);
               GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
            }

            float scale = 0.25F;
            int renderType = block.getRenderType();
            // Render types 1, 19, 12 and 2 draw at half size instead of a quarter.
            if (renderType == 1 || renderType == 19 || renderType == 12 || renderType == 2) {
               scale = 0.5F;
            }

            // Blocks with a render pass above 0 get alpha testing above 0.1 plus standard alpha
            // blending, and blending is turned off again after all copies.
            if (block.getRenderPass() > 0) {
               GL11.glAlphaFunc(516, 0.1F);
               GL11.glEnable(3042);
               GLState.blendFunc(770, 771, 1, 0);
            }

            GL11.glScalef(scale, scale, scale);

            for(int copy = 0; copy < copies; ++copy) {
               GL11.glPushMatrix();
               if (copy > 0) {
                  // The ±0.2 jitter is divided by scale because the matrix is already scaled; e.g.
                  // at scale 0.25 the raw offset is ±0.8, which becomes ±0.2 in world units.
                  GL11.glTranslatef((this.random.nextFloat() * 2.0F - 1.0F) * 0.2F / scale, (this.random.nextFloat() * 2.0F - 1.0F) * 0.2F / scale, (this.random.nextFloat() * 2.0F - 1.0F) * 0.2F / scale);
               }

               this.itemRenderer.renderBlock(block, itemStack.itemDamage, 1.0F);
               GL11.glPopMatrix();
            }

            if (block.getRenderPass() > 0) {
               GL11.glDisable(3042);
            }
         } else if (itemStack.item.getOne() == 1 && itemStack.item.isFull3D()) {
            if (isFancy) {
               GL11.glScalef(0.5128205F, 0.5128205F, 0.5128205F);
               GL11.glTranslatef(0.0F, -0.05F, 0.0F);
            } else {
               GL11.glScalef(0.5F, 0.5F, 0.5F);
            }

            for(int pass = 0; pass <= 1; ++pass) {
               // Reseeding per pass puts pass 1's copies at exactly the offsets used by pass 0, so
               // the two layers line up.
               this.random.setSeed(187L);
               Item item = itemStack.item;
               BlockStateValue passIcon = item.getProvider(itemStack.itemDamage, pass);
               if (this.shouldTint) {
                  int color = itemStack.item.getColor(itemStack, pass);
                  float red = (float)(color >> 16 & 255) / 255.0F;
                  float green = (float)(color >> 8 & 255) / 255.0F;
                  float blue = (float)(color & 255) / 255.0F;
                  GL11.glColor4f(red, green, blue, 1.0F);
                  this.renderItemInWorld(entityItem, passIcon, copies, partialTicks, red, green, blue);
               } else {
                  this.renderItemInWorld(entityItem, passIcon, copies, partialTicks, 1.0F, 1.0F, 1.0F);
               }
            }
         } else {
            // BlendedItem icons get alpha testing and blending, and blending is disabled again
            // after drawing.
            if (itemStack != null && itemStack.item instanceof BlendedItem) {
               GL11.glAlphaFunc(516, 0.1F);
               GL11.glEnable(3042);
               GLState.blendFunc(770, 771, 1, 0);
            }

            // With isFancy the icon is drawn slightly larger than the plain 0.5 scale and shifted
            // down by 0.05.
            if (isFancy) {
               GL11.glScalef(0.5128205F, 0.5128205F, 0.5128205F);
               GL11.glTranslatef(0.0F, -0.05F, 0.0F);
            } else {
               GL11.glScalef(0.5F, 0.5F, 0.5F);
            }

            // A null icon from the stack is handled by the atlas fallback inside
            // renderItemInWorld.
            BlockStateValue icon = itemStack.getAttributes();
            if (this.shouldTint) {
               int color = itemStack.item.getColor(itemStack, 0);
               // The color is unpacked as RRGGBB: red from bits 16 to 23, green from bits 8 to 15
               // and blue from bits 0 to 7, each divided by 255.
               this.renderItemInWorld(entityItem, icon, copies, partialTicks, (float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F);
            } else {
               this.renderItemInWorld(entityItem, icon, copies, partialTicks, 1.0F, 1.0F, 1.0F);
            }

            if (itemStack != null && itemStack.item instanceof BlendedItem) {
               GL11.glDisable(3042);
            }
         }

         GL11.glDisable('耺');
         GL11.glPopMatrix();
         // Binding the entity texture again after drawing resets the bound texture after any glint
         // pass replaced it.
         this.bindEntityTexture(entityItem);
         TextureUtils.restoreTextureState();
      }
   }

   /**
    * Draws a non-null stack into a GUI slot at (x, y), then the enchantment glint when the
    * settings ask for it. zLevel is raised by 50 for both and lowered by the same amount
    * afterwards.
    */
   public final void renderItemAndEffectIntoGUI(FontRenderer fontRenderer, TextureManager2 textureManager, ItemStack itemStack, int x, int y) {
      if (itemStack != null) {
         this.zLevel += 50.0F;

         try {
            this.drawItemStackOverlay(textureManager, itemStack, x, y);
         } catch (Throwable throwable) {
            CrashReport report = CrashReport.makeCrashReport(throwable, StringTable4.constants[74]);
            String categoryName = StringTable4.constants[75];
            CrashReportCategory category = report.makeCategoryDepth(categoryName, 1);
            category.addCrashSectionCallable(StringTable4.constants[76], new ItemTypeDetail(this, itemStack));
            category.addCrashSectionCallable(StringTable4.constants[77], new ItemAuxDetail(this, itemStack));
            category.addCrashSectionCallable(StringTable4.constants[78], new StringifyTask(this, itemStack));
            category.addCrashSectionCallable(StringTable4.constants[79], new ItemFoilDetail(this, itemStack));
            throw new GeneratorException(report);
         }

         GlintSettings glintSettings = ClientContext.getInstance().modules.glintSettings;
         if (itemStack.hasEnchantmentList()) {
            if (glintSettings.enabled && (Boolean)glintSettings.cloudTexFlag.value) {
               // Equal depth testing with depth writes off makes the glint paint only over the
               // item pixels just drawn, without changing the depth buffer.
               GL11.glDepthFunc(514);
               GL11.glDisable(2896);
               GL11.glDepthMask(false);
               textureManager.bindTexture(glintTexture);
               GL11.glEnable(3008);
               GL11.glEnable(3042);
               int itemColor = itemStack.item.getColor(itemStack, 0);
               float itemRed = (float)(itemColor >> 16 & 255) / 255.0F;
               float itemGreen = (float)(itemColor >> 8 & 255) / 255.0F;
               float itemBlue = (float)(itemColor & 255) / 255.0F;
               int glintColor = glintSettings.gridSetting.getColor();
               // The alpha byte of the glint color, read unsigned, darkens whichever RGB is
               // chosen; e.g. alpha 128 scales each channel by about 0.5.
               float alpha = (float)(glintColor >>> 24) / 255.0F;
               float glintRed = (float)(glintColor >> 16 & 255) / 255.0F;
               float glintGreen = (float)(glintColor >> 8 & 255) / 255.0F;
               float glintBlue = (float)(glintColor & 255) / 255.0F;
               // Tinted items may take their own color for the glint instead of the configured one.
               if (itemColor != 16777215 && (Boolean)glintSettings.shadowSetting.value) {
                  GL11.glColor4f(itemRed * alpha, itemGreen * alpha, itemBlue * alpha, 1.0F);
               } else {
                  GL11.glColor4f(glintRed * alpha, glintGreen * alpha, glintBlue * alpha, 1.0F);
               }

               // The glint is drawn only when the setting for the item's kind is off: seedSetting
               // for tinted items whose color is not white (16777215), and swampSetting for
               // untinted ones.
               if (itemColor != 16777215 && !(Boolean)glintSettings.seedSetting.value
                  || itemColor == 16777215 && !(Boolean)glintSettings.swampSetting.value) {
                  // A clickSetting equal to the stored string enlarges the glint to 20x20,
                  // starting 2 pixels up and left, so it covers a margin around the 16x16 icon.
                  if (glintSettings.clickSetting.value.equals(StringTable4.constants[80])) {
                     this.drawRect(x - 2, y - 2, 20, 20);
                  } else {
                     this.drawRect(x, y, 16, 16);
                  }
               }

               // Restores standard alpha blending, depth writes, lighting and less-or-equal depth
               // testing after the glint.
               GLState.blendFunc(770, 771, 1, 0);
               GL11.glDepthMask(true);
               GL11.glEnable(2896);
               GL11.glDepthFunc(515);
            }
         }

         this.zLevel -= 50.0F;
      }
   }

   /**
    * Draws only the item itself into a slot: a rotated block model, two stacked icon passes for
    * full-3D items, or one flat icon. Face culling is enabled on every exit.
    */
   public final void drawItemStackOverlay(TextureManager2 textureManager, ItemStack itemStack, int x, int y) {
      int damage = itemStack.itemDamage;
      BlockStateValue icon = itemStack.getAttributes();
      // The block path uses the block atlas. Opaque blocks (render pass 0) use a 0.5 alpha cutoff
      // with blending off, and other blocks use a 0.1 cutoff with blending on.
      if (itemStack.item.getOne() == 0 && BlockRenderer.isBlockRenderable(Block3.getBlockFromItem(itemStack.item).getRenderType())) {
         textureManager.bindTexture(AtlasStitcher.blockAtlasLocation);
         Block3 block = Block3.getBlockFromItem(itemStack.item);
         GL11.glEnable(3008);
         if (block.getRenderPass() != 0) {
            GL11.glAlphaFunc(516, 0.1F);
            GL11.glEnable(3042);
            GLState.blendFunc(770, 771, 1, 0);
         } else {
            GL11.glAlphaFunc(516, 0.5F);
            GL11.glDisable(3042);
         }

         GL11.glPushMatrix();
         // Places the block at the slot, 3 units behind zLevel, scaled to 10 pixels per unit with
         // z flipped. It is tilted 210 degrees about X and 45 about Y, then turned a further -90
         // about Y below.
         GL11.glTranslatef((float)(x - 2), (float)(y + 3), -3.0F + this.zLevel);
         GL11.glScalef(10.0F, 10.0F, 10.0F);
         GL11.glTranslatef(1.0F, 0.5F, 1.0F);
         GL11.glScalef(1.0F, 1.0F, -1.0F);
         GL11.glRotatef(210.0F, 1.0F, 0.0F, 0.0F);
         GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
         int color = itemStack.item.getColor(itemStack, 0);
         float red = (float)(color >> 16 & 255) / 255.0F;
         float green = (float)(color >> 8 & 255) / 255.0F;
         float blue = (float)(color & 255) / 255.0F;
         if (this.shouldTint) {
            GL11.glColor4f(red, green, blue, 1.0F);
         }

         GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
         // itemStateOwner mirrors shouldTint only for this render call and is set back to true
         // afterwards.
         this.itemRenderer.itemStateOwner = this.shouldTint;
         this.itemRenderer.renderBlock(block, damage, 1.0F);
         this.itemRenderer.itemStateOwner = true;
         // Returns the alpha cutoff from 0.5 to 0.1 after an opaque block.
         if (block.getRenderPass() == 0) {
            GL11.glAlphaFunc(516, 0.1F);
         }

         GL11.glPopMatrix();
         GL11.glEnable(2884);
         return;
      }

      // Full-3D items: lighting and texturing are off for the alpha-clearing quad, then texturing
      // and standard blending come back on for the two icon passes.
      if (itemStack.item.isFull3D()) {
         GL11.glDisable(2896);
         GL11.glEnable(3008);
         textureManager.bindTexture(AtlasStitcher.itemAtlasLocation);
         GL11.glDisable(3008);
         GL11.glDisable(3553);
         GL11.glEnable(3042);
         GLState.blendFunc(0, 0, 0, 0);
         // Clear the alpha channel behind the slot before drawing the render passes.
         GL11.glColorMask(false, false, false, true);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         QuadBatch tessellator = QuadBatch.INSTANCE;
         tessellator.begin(7);
         tessellator.setColorRgb(-1);
         // The quad spans 20x20 from (x-2, y-2), 2 pixels beyond the 16x16 icon on every side.
         tessellator.addVertex((double)(x - 2), (double)(y + 18), (double)this.zLevel);
         tessellator.addVertex((double)(x + 18), (double)(y + 18), (double)this.zLevel);
         tessellator.addVertex((double)(x + 18), (double)(y - 2), (double)this.zLevel);
         tessellator.addVertex((double)(x - 2), (double)(y - 2), (double)this.zLevel);
         tessellator.finish();
         GL11.glColorMask(true, true, true, true);
         GL11.glEnable(3553);
         GL11.glEnable(3008);
         GLState.blendFunc(770, 771, 1, 0);

         // Passes 0 and 1 each take their own icon and tint from the item and are drawn over each
         // other at the same spot.
         for(int pass = 0; pass <= 1; ++pass) {
            BlockStateValue passIcon = itemStack.item.getProvider(damage, pass);
            int color = itemStack.item.getColor(itemStack, pass);
            float red = (float)(color >> 16 & 255) / 255.0F;
            float green = (float)(color >> 8 & 255) / 255.0F;
            float blue = (float)(color & 255) / 255.0F;
            if (this.shouldTint) {
               GL11.glColor4f(red, green, blue, 1.0F);
            }

            this.drawIcon(x, y, passIcon, 16, 16);
         }

         GL11.glEnable(2896);
      } else {
         GL11.glDisable(2896);
         GL11.glEnable(3042);
         GLState.blendFunc(770, 771, 1, 0);
         // Plain items bind the texture for their getOne() id and fall back to a named sprite in
         // that atlas when the stack has no icon.
         ResourceLocation location = textureManager.getTextureById(itemStack.item.getOne());
         textureManager.bindTexture(location);
         if (icon == null) {
            icon = ((AtlasStitcher)DisplayWindow.getInstance().renderer2.findTexture(location)).getSprite(StringTable5.strings[214]);
         }

         int color = itemStack.item.getColor(itemStack, 0);
         float red = (float)(color >> 16 & 255) / 255.0F;
         float green = (float)(color >> 8 & 255) / 255.0F;
         float blue = (float)(color & 255) / 255.0F;
         if (this.shouldTint) {
            GL11.glColor4f(red, green, blue, 1.0F);
         }

         this.drawIcon(x, y, icon, 16, 16);
         GL11.glEnable(2896);
         GL11.glDisable(3042);
      }

      GL11.glEnable(2884);
   }

   /**
    * Delegates to renderItemOverlay with no custom text, so the count label and the durability bar
    * are what gets drawn.
    */
   public final void renderItemIntoGUI(FontRenderer fontRenderer, TextureManager2 textureManager, ItemStack itemStack, int x, int y) {
      this.renderItemOverlay(fontRenderer, itemStack, x, y, (String)null);
   }

   /**
    * Draws the count label and the durability bar for a non-null stack. Text, when given, replaces
    * the count and is drawn even for a single item.
    */
   public final void renderItemOverlay(FontRenderer fontRenderer, ItemStack itemStack, int x, int y, String text) {
      if (itemStack != null) {
         if (itemStack.count > 1 || text != null) {
            String label = text == null ? String.valueOf(itemStack.count) : text;
            GL11.glDisable(2896);
            GL11.glDisable(2929);
            GL11.glDisable(3042);
            // The label is right-aligned to x+17 and drawn at y+9 in white with a shadow; e.g. a
            // label 12 pixels wide starts at x+5. Lighting and depth testing are off so it lands
            // on top of the icon.
            fontRenderer.drawStringWithShadow(label, (float)(x + 19 - 2 - fontRenderer.getStringWidth(label)), (float)(y + 6 + 3), 16777215);
            GL11.glEnable(2896);
            GL11.glEnable(2929);
         }

         if (itemStack.isDamageable()) {
            // Durability bar: length and green-to-red color follow the remaining durability.
            double scaledDamage = (double)itemStack.itemDamage * 13.0D;
            Item item = itemStack.item;
            // The width is 13 minus the damage share of 13, rounded; e.g. damage 25 out of a
            // maxDamage of 100 gives 13 - 3.25 = 9.75, which rounds to 10.
            int barWidth = (int)Math.round(13.0D - scaledDamage / (double)item.maxDamage);
            double colorDamage = (double)itemStack.itemDamage * 255.0D;
            Item colorItem = itemStack.item;
            // health is 255 when undamaged and falls to 0 at full damage; the same example gives
            // 255 - 63.75, which rounds to 191.
            int health = (int)Math.round(255.0D - colorDamage / (double)colorItem.maxDamage);
            GL11.glDisable(2896);
            GL11.glDisable(2929);
            GL11.glDisable(3553);
            GL11.glDisable(3008);
            GL11.glDisable(3042);
            QuadBatch tessellator = QuadBatch.INSTANCE;
            // The bar color shifts from green to red, with red = 255 - health and green = health;
            // at health 191 that is red 64 and green 191. The background takes a quarter of that
            // red and a fixed green of 63 (16128 = 63 << 8).
            int barColor = 255 - health << 16 | health << 8;
            int backgroundColor = (255 - health) / 4 << 16 | 16128;
            // Drawn in order: a black 13x2 strip, a 12x1 background on its top row, then the
            // colored bar barWidth pixels wide over it.
            drawColoredRect(tessellator, x + 2, y + 13, 13, 2, 0);
            drawColoredRect(tessellator, x + 2, y + 13, 12, 1, backgroundColor);
            drawColoredRect(tessellator, x + 2, y + 13, barWidth, 1, barColor);
            // Re-enables the states turned off above and resets the color to white so later draws
            // are not tinted.
            GL11.glEnable(3042);
            GL11.glEnable(3008);
            GL11.glEnable(3553);
            GL11.glEnable(2896);
            GL11.glEnable(2929);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         }
      }

   }

   // Draws the scrolling glint texture over a slot in two passes.
   private void drawRect(int x, int y, int width, int height) {
      for(int pass = 0; pass < 2; ++pass) {
         // The source factor is destination alpha (772) or one minus it (773), chosen by
         // renderSetting, and the destination is kept (factor 1). The glint is therefore added in
         // proportion to the alpha already in the slot.
         GLState.blendFunc(((Boolean)ClientContext.getInstance().modules.glintSettings.renderSetting.value).booleanValue() ? 773 : 772, 1, 0, 0);
         // Pass 0 cycles every 3000 ms and pass 1 every 4873 ms, with the fraction mapped to 0 to
         // 256 texels; e.g. 1500 ms into pass 0 gives 128.
         float offset = (float)(DisplayWindow.getSystemTimeMillis() % (long)(3000 + pass * 1873)) / (3000.0F + (float)(pass * 1873)) * 256.0F;
         QuadBatch tessellator = QuadBatch.INSTANCE;
         // Slant shears the texture: the bottom vertices shift their U by height times slant
         // texels. For height 16 that is +64 in pass 0 and -16 in pass 1, so the two stripes run
         // at different angles.
         float slant = 4.0F;
         if (pass == 1) {
            slant = -1.0F;
         }

         tessellator.begin(7);
         // 0.00390625 is 1/256 and converts texel offsets into texture coordinates; e.g. an offset
         // of 128 gives U 0.5 at the top-left corner.
         tessellator.addVertexWithTexture((double)(x + 0), (double)(y + height), (double)this.zLevel, (double)((offset + (float)height * slant) * 0.00390625F), (double)((0.0F + (float)height) * 0.00390625F));
         tessellator.addVertexWithTexture((double)(x + width), (double)(y + height), (double)this.zLevel, (double)((offset + (float)width + (float)height * slant) * 0.00390625F), (double)((0.0F + (float)height) * 0.00390625F));
         tessellator.addVertexWithTexture((double)(x + width), (double)(y + 0), (double)this.zLevel, (double)((offset + (float)width) * 0.00390625F), 0.0D);
         tessellator.addVertexWithTexture((double)(x + 0), (double)(y + 0), (double)this.zLevel, (double)((offset + 0.0F) * 0.00390625F), 0.0D);
         tessellator.finish();
      }

   }
}
