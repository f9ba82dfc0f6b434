/*
 * Draws a minecart entity. It interpolates the cart's position between ticks, snaps it onto the
 * rail and turns it along the track. It shakes the cart while it is damaged, optionally draws a
 * carried block using the block atlas, and then draws the cart model. A single outer matrix push
 * and pop around the whole pass keeps every transform local to this entity.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HoverState extends BlockEntityRenderer {
   private CaseInsensitiveMap bottom;
   private DyeColorBlocks blockColorIndex;
   /**
    * The cart model, drawn last in doRender after the axes are flipped.
    */
   private ModelPartBase modelPart = new MobModel();
   private WorldCache cooldownOwner;
   /**
    * Draws the carried block inside renderBlockContents.
    */
   public BlockRenderer activeState;
   private FireworkRocketEntity cloudTexture;
   private Object serverChunks;
   /**
    * The same texture is returned for every entity by getEntityTexture.
    */
   private static ResourceLocation defaultTexture = new ResourceLocation(StringTable.stringTable[646]);

   public HoverState() {
      this.shadowSize = 0.5F;
      this.activeState = new BlockRenderer();
   }

   @Override
   public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      AbstractMinecart minecart = (AbstractMinecart)entity;
      GL11.glPushMatrix();
      this.bindEntityTexture(minecart);
      // small per-entity offset derived from a hash of the seed
      long seed = minecart.entityId * 493286711L;
      long hash = seed * seed * 4392167121L + seed * 98761L;
      // Each axis takes 3 hash bits (0..7) and maps (n+0.5)/8-0.5 to ±0.4375, then scales by
      // 0.004; for example n=0 gives -0.00175, so the shift stays under two thousandths of a unit.
      GL11.glTranslatef((((float)(hash >> 16 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F, (((float)(hash >> 20 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F, (((float)(hash >> 24 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F);
      // Linear interpolation by partialTicks: with prev 10, current 11 and partialTicks 0.25, the
      // result is 10.25.
      double posX = minecart.prevPosX + (minecart.posX - minecart.prevPosX) * (double)partialTicks;
      double posY = minecart.prevPosY + (minecart.posY - minecart.prevPosY) * (double)partialTicks;
      double posZ = minecart.prevPosZ + (minecart.posZ - minecart.prevPosZ) * (double)partialTicks;
      float pitch = minecart.prevRotationPitch + (minecart.rotationPitch - minecart.prevRotationPitch) * partialTicks;
      // With no rail here, the caller's offsets, yaw and interpolated pitch are used as they are.
      Vec3 railPos = minecart.getRailPos(posX, posY, posZ);
      if(railPos != null) {
         // Samples the rail 0.3 ahead and 0.3 behind; a missing sample falls back to the centre
         // point.
         Vec3 front = minecart.getRailPosWithOffset(posX, posY, posZ, 0.30000001192092896D);
         Vec3 back = minecart.getRailPosWithOffset(posX, posY, posZ, -0.30000001192092896D);
         if(front == null) {
            front = railPos;
         }

         if(back == null) {
            back = railPos;
         }

         // Moves the render offset onto the rail point, and sets height to the average of the
         // front and back samples so slopes sit level.
         x += railPos.x - posX;
         y += (front.y + back.y) / 2.0D - posY;
         z += railPos.z - posZ;
         Vec3 direction;
         // A zero-length vector, for example when both samples fell back to the centre, keeps the
         // old yaw and pitch rather than normalizing a zero vector.
         if((direction = back.plus(-front.x, -front.y, -front.z)).length() != 0.0D) {
            Vec3 normalized = direction.normalize();
            yaw = (float)(Math.atan2(normalized.z, normalized.x) * 180.0D / Math.PI);
            pitch = (float)(Math.atan(normalized.y) * 73.0D);
         }
      }

      GL11.glTranslatef((float)x, (float)y, (float)z);
      GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(-pitch, 0.0F, 0.0F, 1.0F);
      float damageTaken = minecart.getDamageTaken() - partialTicks;
      float rollingAmplitude;
      // Rolling amplitude is clamped at zero; damage is not, so the shake below only runs while
      // damage stays positive.
      if((rollingAmplitude = minecart.getRollingAmplitude() - partialTicks) < 0.0F) {
         rollingAmplitude = 0.0F;
      }

      if(damageTaken > 0.0F) {
         GL11.glRotatef(MathHelper.sinTable(damageTaken) * damageTaken * rollingAmplitude / 10.0F * minecart.getRollingDirection(), 1.0F, 0.0F, 0.0F);
      }

      int displayOffset = minecart.getDisplayOffset();
      Block3 displayBlock = minecart.getCurrentCartSpeedCapOnRail();
      int displayMeta = minecart.getRollingDirection();
      // A render type of -1 means no carried block is drawn.
      if(displayBlock.getRenderType() != -1) {
         GL11.glPushMatrix();
         this.bindTexture(AtlasStitcher.blockAtlasLocation);
         GL11.glScalef(0.75F, 0.75F, 0.75F);
         // The offset is in sixteenths, so an offset of 8 raises the block by 0.5 before the 0.75
         // scale applies.
         GL11.glTranslatef(0.0F, (float)displayOffset / 16.0F, 0.0F);
         this.renderBlockContents(minecart, partialTicks, displayBlock, displayMeta);
         GL11.glPopMatrix();
         // Resets the colour and rebinds the cart texture, because the block pass changed both.
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         this.bindEntityTexture(minecart);
      }

      // Flips X and Y so the model's axes match the rendering space.
      GL11.glScalef(-1.0F, -1.0F, 1.0F);
      this.modelPart.addBoxAt(minecart, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
      GL11.glPopMatrix();
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      return defaultTexture;
   }

   public void renderBlockContents(AbstractMinecart minecart, float partialTicks, Block3 block, int meta) {
      // Brightness is sampled at the same partial tick as the cart, and the block gets its own
      // matrix push and pop.
      float brightness = minecart.getBrightness(partialTicks);
      GL11.glPushMatrix();
      this.activeState.renderBlock(block, meta, brightness);
      GL11.glPopMatrix();
   }
}
