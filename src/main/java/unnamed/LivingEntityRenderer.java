/*
 * Draws living entities with OpenGL. doRenderLiving interpolates yaw, head yaw, pitch and limb
 * swing for the partial tick, then applies the translation and rotation hooks. It draws the main
 * model, up to four extra passes on outlineModel, an optional scrolling overlay, a hurt or
 * packed-color tint, and finally a name tag. Subclasses adjust the result by overriding hooks that
 * default to no-ops or neutral values, such as preRender, postRender, getRenderPass,
 * getPackedLight and getDeathMaxRotation. Several steps read module settings from the
 * ClientContext singleton. The matrix pushed at the start of doRenderLiving is popped before the
 * name tag is drawn.
 */
package unnamed;

import java.awt.Color;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public abstract class LivingEntityRenderer extends BlockEntityRenderer {
   public ModelPartBase model;
   private static Logger logger = LogManager.getLogger();
   /**
    * Matches are removed from name tag text by stripColorCodes when the strip-colors setting is
    * active.
    */
   private Pattern stripPattern = Pattern.compile(StringTable3.literals[844]);
   /**
    * Texture bound for the scrolling two-layer overlay drawn during render passes.
    */
   private static ResourceLocation texture = new ResourceLocation(LiteralStrings.strings[688]);
   private Object renderData;
   /**
    * Second model used for the extra render passes and for tinting those layers. It is copied the
    * same swing, riding and child state as model, but it is only null-checked while that state is
    * copied.
    */
   public ModelPartBase outlineModel;

   public LivingEntityRenderer(ModelPartBase var1, float var2) {
      this.model = var1;
      this.shadowSize = var2;
   }

   public void preRender(LivingEntity var1, float var2) {
   }

   public void postRender(LivingEntity var1, float var2) {
   }

   /**
    * Packed ARGB color for a flat overlay. The default of 0 has alpha 0, so doRenderLiving draws
    * no such overlay unless a subclass returns a nonzero alpha byte.
    */
   public int getPackedLight(LivingEntity var1, float var2, float var3) {
      return 0;
   }

   public void preRenderPass(LivingEntity var1, int var2, float var3) {
   }

   /**
    * The tint loops call this method to decide which passes exist. A result of 0 or more counts as
    * a pass. With the default getRenderPass of -1, the outline model is never tinted.
    */
   public int getPassCount(LivingEntity var1, int var2, float var3) {
      return this.getRenderPass(var1, var2, var3);
   }

   /**
    * Pass code for index 0..3. A value above 0 draws outlineModel. A low nibble of 0xF adds the
    * overlay, and 0x10 in the high nibble adds a preRenderPass redraw. For example, 0x1F enables
    * both.
    */
   public int getRenderPass(LivingEntity var1, int var2, float var3) {
      return -1;
   }

   public float getAgeInTicks(LivingEntity var1, float var2) {
      // Whole ticks plus the partial tick, so 100 ticks at 0.25 gives 100.25. This value is passed
      // to the model as its age argument.
      return (float)var1.ticksExisted + var2;
   }

   public void renderNameTag(LivingEntity var1, double var2, double var4, double var6, String var8, float var9, double var10) {
      // A sleeping entity's label is drawn 1.5 units lower. 64 is the distance limit passed to
      // renderLabel.
      if (var1.isPlayerSleeping()) {
         this.renderLabel(var1, var8, var2, var4 - 1.5D, var6, 64);
      } else {
         this.renderLabel(var1, var8, var2, var4, var6, 64);
      }

   }

   public final String stripColorCodes(String s) {
      if (s == null) {
         return null;
      }
      // Null input returns null instead of calling the matcher. Each match of stripPattern is
      // replaced with a string from the table.
      return this.stripPattern.matcher(s).replaceAll(StringTable2.values[94]);
   }

   public boolean shouldShowName(LivingEntity var1) {
      ClientContext var2 = ClientContext.getInstance();
      NameTagRenderer var3 = var2.modules.nameTags;
      NameTagRenderer var4 = var3;
      boolean var5 = var3.enabled;
      boolean var6 = var5 && (Boolean) var4.motdSetting.value;
      // The name is shown only outside the game or with the name-tag module's flag on. The entity
      // must also not be the camera entity, not be on the local player's team, and have no rider.
      return (DisplayWindow.isNotInGame() || var6) && var1 != this.renderManager.currentEntity && !var1.isOnSameTeam(DisplayWindow.getInstance().player) && var1.riddenBy == null;
   }

   public float getDeathMaxRotation(LivingEntity var1) {
      return 90.0F;
   }

   public void applyRotations(LivingEntity var1, float var2, float var3, float var4) {
      GL11.glRotatef(180.0F - var3, 0.0F, 1.0F, 0.0F);
      if(var1.deathTime > 0) {
         // The death tilt grows with the square root of elapsed death ticks and is capped at 1.
         // For example, deathTime 10 with partial 0 gives 9/20*1.6 = 0.72, and sqrt gives about
         // 0.85, so about 76 of 90 degrees. The cap is reached from deathTime 13.5 onward.
         float var5 = ((float)var1.deathTime + var4 - 1.0F) / 20.0F * 1.6F;
         var5 = MathHelper.sqrtFloat(var5);
         if(var5 > 1.0F) {
            var5 = 1.0F;
         }

         GL11.glRotatef(var5 * this.getDeathMaxRotation(var1), 0.0F, 0.0F, 1.0F);
         // A dying entity returns here, so the name-based flip below never combines with the death
         // tilt.
         return;
      }
      // Color codes are stripped from the name before it is compared with the two table strings.
      // The model is flipped for either match unless the entity is an AbstractCombatEntity with
      // model part 1.
      String var6 = Action2.stripCodes(var1.getName());
      if(var6.equals(StringConstants.stringTable[112]) || var6.equals(StringConstants.stringTable[113])) {
         if(!(var1 instanceof AbstractCombatEntity) || !((AbstractCombatEntity)var1).hasModelPart(1)) {
            // turn the model upside down
            GL11.glTranslatef(0.0F, var1.height + 0.1F, 0.0F);
            GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
         }
      }
   }

   public void translateToEntity(LivingEntity var1, double var2, double var4, double var6) {
      GL11.glTranslatef((float)var2, (float)var4, (float)var6);
   }

   // interpolates between two angles along the shorter way
   private static float lerpAngle(float var0, float var1, float var2) {
      // The difference is wrapped into [-180, 180) before scaling. For example, from 170 to -170
      // at 0.5, the difference is -340, which wraps to 20, giving 180 instead of 0.
      float var3 = var1 - var0;

      while(var3 < -180.0F) {
         var3 += 360.0F;
      }

      while(var3 >= 180.0F) {
         var3 -= 360.0F;
      }

      return var0 + var2 * var3;
   }

   public void renderLivingModel(LivingEntity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7) {
      this.bindEntityTexture((Entity)par1Entity);
      final LivingEntity var9 = par1Entity;
      // Without flag 5, the model is drawn normally. With it, non-teammates are drawn at 0.15
      // alpha and teammates are drawn through addBox.
      if (!par1Entity.getFlag(5)) {
         this.model.addBoxAt(par1Entity, par2, par3, par4, par5, par6, 0.0625f);
         return;
      }
      if (!par1Entity.isOnSameTeam(DisplayWindow.getInstance().player)) {
         GL11.glPushMatrix();
         GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.15f);
         // Depth writes stay off during the translucent draw, so the faded model does not hide
         // what lies behind it. The alpha test threshold is lowered to 1/255 so the 0.15 alpha
         // survives, then restored to 0.1.
         GL11.glDepthMask(false);
         GL11.glEnable(3042);
         GL11.glBlendFunc(770, 771);
         GL11.glAlphaFunc(516, 0.003921569f);
         this.model.addBoxAt(par1Entity, par2, par3, par4, par5, par6, 0.0625f);
         GL11.glDisable(3042);
         GL11.glAlphaFunc(516, 0.1f);
         GL11.glPopMatrix();
         GL11.glDepthMask(true);
      }
      else {
         this.model.addBox(par2, par3, par4, par5, par6, 0.0625f, (Entity)par1Entity);
      }
   }

   @Override
   public void doRender(Entity par1Entity, double par2, double par4, double par6, float par8, float par9) {
      this.doRenderLiving((LivingEntity)par1Entity, par2, par4, par6, par8, par9);
   }
   
   public void doRenderLiving(final LivingEntity par1Entity, double par2, double par4, double par6, final float par8, final float par9) {
      GL11.glPushMatrix();
      // Face culling (GL_CULL_FACE) is off while the model draws and is re-enabled after the try
      // block.
      GL11.glDisable(2884);
      // The swing progress, riding and child state are copied into both models before any drawing,
      // so the outline passes animate like the main model.
      this.model.scale = par1Entity.getSwingProgress(par9);
      if (this.outlineModel != null) {
         this.outlineModel.scale = this.model.scale;
      }
      this.model.hasDisplayList = par1Entity.isRiding();
      if (this.outlineModel != null) {
         this.outlineModel.hasDisplayList = this.model.hasDisplayList;
      }
      this.model.visible = par1Entity.isChild();
      if (this.outlineModel != null) {
         this.outlineModel.visible = this.model.visible;
      }
      try {
         float var10 = lerpAngle(par1Entity.prevRotationYawHead, par1Entity.rotationYawHead, par9);
         final float var11 = lerpAngle(par1Entity.prevRotationYaw, par1Entity.rotationYaw, par9);
         if (par1Entity.isRiding() && par1Entity.ridingEntity instanceof LivingEntity) {
            final LivingEntity var12 = (LivingEntity)par1Entity.ridingEntity;
            // A rider's body yaw is kept within 85 degrees of its mount's head yaw. Past 50
            // degrees (2500 = 50²), the head turns a further fifth of the offset. For example, an
            // offset of 60 gives head yaw = body - 60 + 12.
            float var13 = MathHelper.wrapDegreesFloat(var11 - lerpAngle(var12.prevRotationYawHead, var12.rotationYawHead, par9));
            if (var13 < -85.0f) {
               var13 = -85.0f;
            }
            if (var13 >= 85.0f) {
               var13 = 85.0f;
            }
            var10 = var11 - var13;
            if (var13 * var13 > 2500.0f) {
               var10 += var13 * 0.2f;
            }
         }
         final float var14 = par1Entity.prevRotationPitch + (par1Entity.rotationPitch - par1Entity.prevRotationPitch) * par9;
         this.translateToEntity(par1Entity, par2, par4, par6);
         final float var15 = this.getAgeInTicks(par1Entity, par9);
         this.applyRotations(par1Entity, var15, var10, par9);
         // GL_RESCALE_NORMAL stays on while scaled models are drawn and is disabled at the end of
         // the try block. The negative scale flips the model into render space.
         GL11.glEnable(32826);
         GL11.glScalef(-1.0f, -1.0f, 1.0f);
         this.preRender(par1Entity, par9);
         GL11.glTranslatef(0.0f, -1.5078125f, 0.0f);
         float var16 = par1Entity.prevLimbSwingAmount + (par1Entity.limbSwingAmount - par1Entity.prevLimbSwingAmount) * par9;
         // The limb phase is pulled back by the unapplied part of this tick's swing. Children
         // swing three times as fast, and the amount is capped at 1.
         float var17 = par1Entity.limbSwing - par1Entity.limbSwingAmount * (1.0f - par9);
         if (par1Entity.isChild()) {
            var17 *= 3.0f;
         }
         if (var16 > 1.0f) {
            var16 = 1.0f;
         }
         GL11.glEnable(3008);
         this.model.render(par1Entity, var17, var16, par9);
         // Net head yaw is passed as body yaw minus head yaw, and pitch is interpolated the same
         // way as the yaw values.
         this.renderLivingModel(par1Entity, var17, var16, var15, var11 - var10, var14, 0.0625f);
         // Four pass indices are tried. Only results above 0 draw anything, so the default of -1
         // skips the loop body.
         for (int var18 = 0; var18 < 4; ++var18) {
            final int var19 = this.getRenderPass(par1Entity, var18, par9);
            if (var19 > 0) {
               this.outlineModel.render(par1Entity, var17, var16, par9);
               this.outlineModel.addBoxAt(par1Entity, var17, var16, var15, var11 - var10, var14, 0.0625f);
               if ((var19 & 0xF0) == 0x10) {
                  this.preRenderPass(par1Entity, var18, par9);
                  this.outlineModel.addBoxAt(par1Entity, var17, var16, var15, var11 - var10, var14, 0.0625f);
               }
               final GlintSettings w = ClientContext.getInstance().modules.glintSettings;
               if ((var19 & 0xF) == 0xF && w.enabled && (Boolean) w.moreOptions.value) {
                  // scrolling colored texture overlay, drawn in two layers
                  final float var20 = par1Entity.ticksExisted + par9;
                  this.bindTexture(texture);
                  GL11.glEnable(3042);
                  GL11.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
                  GL11.glDepthFunc(514);
                  GL11.glDepthMask(false);
                  for (int var21 = 0; var21 < 2; ++var21) {
                     GL11.glDisable(2896);
                     final int var22 = w.cloudListId.getColor();
                     // The color is unpacked as ARGB, and its alpha times 0.76 dims the RGB.
                     // GL_SRC_COLOR/GL_ONE blending adds the result on top of the model.
                     final float var23 = (var22 >>> 24) / 255.0f;
                     final float var24 = (var22 >> 16 & 0xFF) / 255.0f;
                     final float var25 = (var22 >> 8 & 0xFF) / 255.0f;
                     final float var26 = (var22 & 0xFF) / 255.0f;
                     final float var27 = var23 * 0.76f;
                     GL11.glColor4f(var24 * var27, var25 * var27, var26 * var27, 1.0f);
                     GL11.glBlendFunc(768, 1);
                     GL11.glMatrixMode(5890);
                     GL11.glLoadIdentity();
                     // The texture matrix scrolls each layer at its own speed: 0.02 per tick for
                     // layer 0 and 0.08 for layer 1. The layers are tilted +30 and -30 degrees.
                     float var28 = var20 * (0.001f + var21 * 0.003f) * 20.0f;
                     final float var29 = 0.33333334f;
                     GL11.glScalef(var29, var29, var29);
                     GL11.glRotatef(30.0f - var21 * 60.0f, 0.0f, 0.0f, 1.0f);
                     GL11.glTranslatef(0.0f, var28, 0.0f);
                     GL11.glMatrixMode(5888);
                     this.outlineModel.addBoxAt(par1Entity, var17, var16, var15, var11 - var10, var14, 0.0625f);
                  }
                  // The texture matrix, depth mask, lighting and depth func are reset so later
                  // passes and entities are unaffected.
                  GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                  GL11.glMatrixMode(5890);
                  GL11.glDepthMask(true);
                  GL11.glLoadIdentity();
                  GL11.glMatrixMode(5888);
                  GL11.glEnable(2896);
                  GL11.glDisable(3042);
                  GL11.glDepthFunc(515);
               }
               GL11.glDisable(3042);
               GL11.glEnable(3008);
            }
         }
         GL11.glDepthMask(true);
         this.postRender(par1Entity, par9);
         float var30;
         final HitColorModule cloudListId = ClientContext.getInstance().modules.hitColor;
         // With the hit-color module enabled and its lighting option off, full brightness 1 is
         // used in place of the entity's light level.
         if (!(Boolean) cloudListId.lighting.value && cloudListId.enabled) {
            var30 = 1.0f;
         }
         else {
            var30 = par1Entity.getBrightness(par9);
         }
         final int novFFFFFF = this.getPackedLight(par1Entity, var30, par9);
         GLState.bindTexture(GLState.lightmapTexture);
         GL11.glDisable(3553);
         GLState.bindTexture(GLState.cloudTexture);
         // A tint pass runs when getPackedLight returns a nonzero alpha byte, or while the entity
         // is hurt or dying. It redraws the model with depth func GL_EQUAL over the already drawn
         // pixels.
         if (novFFFFFF >>> 24 > 0 || par1Entity.hurtTime > 0 || par1Entity.deathTime > 0) {
            GL11.glDisable(3553);
            GL11.glDisable(3008);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 771);
            GL11.glDepthFunc(514);
            final int novFFFFFF2 = cloudListId.color.getColor();
            float var31 = (novFFFFFF2 >>> 24) / 255.0f;
            final HitColorModule var32 = cloudListId;
            if (!var32.fadeMode.value.equals(StringTable2.values[715])) {
               // The fade factor goes from 0 at hurtTime 10 to 1 at hurtTime 0. One mode turns it
               // into a triangle peak: hurtTime 7 gives 0.3, which becomes 0.6. Another mode
               // inverts it. In a third mode no factor is applied.
               float var33 = 1.0f - par1Entity.hurtTime / 10.0f;
               final HitColorModule var34 = cloudListId;
               if (var34.fadeMode.value.equals(StringTable2.values[716])) {
                  var33 = ((var33 < 0.5f) ? (var33 / 0.5f) : ((1.0f - var33) / 0.5f));
               }
               else {
                  final HitColorModule var35 = cloudListId;
                  if (var35.fadeMode.value.equals(StringTable2.values[717])) {
                     var33 = 1.0f - var33;
                  }
               }
               var31 *= var33;
            }
            final float var33 = (novFFFFFF2 >> 16 & 0xFF) / 255.0f;
            final float var34 = (novFFFFFF2 >> 8 & 0xFF) / 255.0f;
            final float var35 = (novFFFFFF2 & 0xFF) / 255.0f;
            if (par1Entity.hurtTime > 0 || par1Entity.deathTime > 0) {
               final HitColorModule var36 = cloudListId;
               if (var36.enabled) {
                  // The module's color is scaled by brightness. When the module is disabled, a
                  // fixed red at 0.4 alpha is used instead.
                  GL11.glColor4f(var30 * var33, var30 * var34, var30 * var35, var31);
               }
               else {
                  GL11.glColor4f(var30, 0.0f, 0.0f, 0.4f);
               }
               this.model.addBoxAt(par1Entity, var17, var16, var15, var11 - var10, var14, 0.0625f);
               final HitColorModule var37 = cloudListId;
               // Armor layers, meaning passes with getPassCount of 0 or more, are tinted when the
               // tintArmor option is set or the module is off.
               if ((Boolean) var37.tintArmor.value || !var37.enabled) {
                  for (int var38 = 0; var38 < 4; ++var38) {
                     if (this.getPassCount(par1Entity, var38, par9) >= 0) {
                        final HitColorModule var39 = cloudListId;
                        if (var39.enabled) {
                           GL11.glColor4f(var30 * var33, var30 * var34, var30 * var35, var31);
                        }
                        else {
                           GL11.glColor4f(var30, 0.0f, 0.0f, 0.4f);
                        }
                        this.outlineModel.addBoxAt(par1Entity, var17, var16, var15, var11 - var10, var14, 0.0625f);
                     }
                  }
               }
            }
            // The packed color from getPackedLight is applied unscaled by brightness, to the model
            // and to every existing pass.
            if (novFFFFFF >>> 24 > 0) {
               final float var40 = (novFFFFFF >> 16 & 0xFF) / 255.0f;
               final float var41 = (novFFFFFF >> 8 & 0xFF) / 255.0f;
               final float var42 = (novFFFFFF & 0xFF) / 255.0f;
               final float var38 = (novFFFFFF >>> 24) / 255.0f;
               GL11.glColor4f(var40, var41, var42, var38);
               this.model.addBoxAt(par1Entity, var17, var16, var15, var11 - var10, var14, 0.0625f);
               for (int var39 = 0; var39 < 4; ++var39) {
                  if (this.getPassCount(par1Entity, var39, par9) >= 0) {
                     GL11.glColor4f(var40, var41, var42, var38);
                     this.outlineModel.addBoxAt(par1Entity, var17, var16, var15, var11 - var10, var14, 0.0625f);
                  }
               }
            }
            GL11.glDepthFunc(515);
            GL11.glDisable(3042);
            GL11.glEnable(3008);
            GL11.glEnable(3553);
         }
         GL11.glDisable(32826);
      }
      catch (Exception var40) {
         logger.error(StringConstants.stringTable[111], (Throwable)var40);
      }
      // Texturing and culling are re-enabled outside the try block, so they are restored even
      // after an exception.
      GLState.bindTexture(GLState.lightmapTexture);
      GL11.glEnable(3553);
      GLState.bindTexture(GLState.cloudTexture);
      GL11.glEnable(2884);
      GL11.glPopMatrix();

      // name tag
      final ClientContext var8 = ClientContext.getInstance();
      final NameTagRenderer var9 = var8.modules.nameTags;
      final boolean var11 = var9.enabled;
      GL11.glAlphaFunc(516, 0.1f);
      // The local player gets a tag only when the name-tag module and its stateFlag option are
      // both on. Other entities go through shouldShowName.
      if (this.shouldShowName(par1Entity) || (par1Entity.equals(DisplayWindow.getInstance().player) && var11 && (Boolean) var9.stateFlag.value)) {
         final double var12 = par1Entity.getDistanceSqToEntity(this.renderManager.currentEntity);
         // The squared distance is compared with the squared range. Sneaking entities are labeled
         // only within 32, others within 64.
         final float var13 = par1Entity.isSneaking() ? 32.0f : 64.0f;
         if (!DisplayWindow.getInstance().gameSettings.hideGui && var12 < var13 * var13) {
            String var15 = par1Entity.getDisplayName().getKey();
            // Sneaking entities get a tag drawn inline. Other entities use renderNameTag, which
            // lowers the label for sleepers.
            if (par1Entity.isSneaking()) {
               final FontRenderer var16 = this.getFontRenderer();
               GL11.glPushMatrix();
               GL11.glTranslatef((float)par2 + 0.0f, (float)par4 + par1Entity.height + 0.5f, (float)par6);
               GL11.glNormal3f(0.0f, 1.0f, 0.0f);
               GL11.glRotatef(-this.renderManager.renderYaw, 0.0f, 1.0f, 0.0f);
               GL11.glRotatef(this.renderManager.renderPitch, 1.0f, 0.0f, 0.0f);
               // The negative x and y scale flips the text to face the camera, since the two
               // rotations above undo the view yaw and pitch.
               GL11.glScalef(-0.02666667f, -0.02666667f, 0.02666667f);
               GL11.glDisable(2896);
               GL11.glTranslatef(0.0f, 9.374999f, 0.0f);
               GL11.glDepthMask(false);
               GL11.glEnable(3042);
               GLState.blendFunc(770, 771, 1, 0);
               final QuadBatch var17 = QuadBatch.INSTANCE;
               GL11.glDisable(3553);
               final int var18 = var16.getStringWidth(var15) / 2;
               // The background is drawn when the module is off or its background option is on.
               // The module color is used, or translucent black when the module is off.
               if (!var11 || (Boolean) var9.backgroundSetting.value) {
                  // background quad behind the name
                  var17.begin(7);
                  if (var11) {
                     final float var20 = (var9.lightingSetting.getColor() >>> 24) / 255.0f;
                     var17.setColor((var9.lightingSetting.getColor() >> 16 & 0xFF) / 255.0f,
                           (var9.lightingSetting.getColor() >> 8 & 0xFF) / 255.0f,
                           (var9.lightingSetting.getColor() & 0xFF) / 255.0f, var20);
                  }
                  else {
                     var17.setColor(0.0f, 0.0f, 0.0f, 0.25f);
                  }
                  // The quad spans half the text width plus 1 on each side and covers y from -1 to
                  // 8. For example, a width of 40 gives x from -21 to 21.
                  var17.addVertex(-var18 - 1, -1.0, 0.0);
                  var17.addVertex(-var18 - 1, 8.0, 0.0);
                  var17.addVertex(var18 + 1, 8.0, 0.0);
                  var17.addVertex(var18 + 1, -1.0, 0.0);
                  var17.finish();
               }
               GL11.glEnable(3553);
               GL11.glDepthMask(true);
               final boolean var28 = (Boolean) var9.stripColorsSetting.value && var11;
               // Text alpha is 32 in both cases. 553648127 is 0x20FFFFFF, which is white at that
               // alpha.
               final int var35 = var28
                     ? (new Color(var9.modeSetting.getColor() >> 16 & 0xFF, var9.modeSetting.getColor() >> 8 & 0xFF, var9.modeSetting.getColor() & 0xFF, 32)).getRGB()
                     : 553648127;
               final boolean var36 = var11 && (Boolean) var9.shadowSetting.value;
               // The x offset is centered on the width of the unstripped name, even when stripped
               // text is drawn.
               var16.drawString(var28 ? this.stripColorCodes(var15) : var15, -(var16.getStringWidth(var15) / 2), 0.0f, var35, var36);
               GL11.glEnable(2896);
               GL11.glDisable(3042);
               GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
               GL11.glPopMatrix();
               return;
            }
            this.renderNameTag(par1Entity, par2, par4, par6, var15, 0.02666667f, var12);
         }
      }
   }
}
