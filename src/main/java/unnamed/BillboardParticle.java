/*
 * A particle with maxAge 4 drawn as a camera-facing quad whose size and alpha follow its age.
 * renderBillboard interpolates the position between ticks, makes it camera-relative, and emits
 * four textured corners into the batch.
 */
package unnamed;

public final class BillboardParticle extends PhysicsParticle {
   private CallableStringBuilder stringBuilder;
   private CharBuffer charBuffer;
   private Object attachmentPoint;

   public BillboardParticle(AbstractWorld world, double x, double y, double z) {
      super(world, x, y, z);
      this.maxAge = 4;
   }

   @Override
   public final void renderBillboard(QuadBatch batch, float partialTicks, float rotationX, float rotationXZ, float rotationZ, float rotationYZ, float rotationXY) {
      float ageProgress = (float)this.age + partialTicks;
      // The sine argument is (ageProgress - 1) * π / 4, so it is 0 at ageProgress 1, π/2 at 3 and
      // π at 5.
      float scale = 7.1F * MathHelper.sinTable((ageProgress - 1.0F) * 0.25F * 3.1415927F);
      // Alpha falls by 0.125 per tick: 0.6 at ageProgress 1, 0.35 at 3 and 0.1 at 5.
      this.alpha = 0.6F - (ageProgress - 1.0F) * 0.25F * 0.5F;
      // The position is interpolated between the previous and current tick and offset by the
      // camera.
      float renderX = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - this.cameraX);
      float renderY = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - this.cameraY);
      float renderZ = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - this.cameraZ);
      batch.setColor(this.red, this.green, this.blue, this.alpha);
      // The corners span ±scale along both rotation axes and map to the texture rectangle u
      // 0.25–0.5, v 0.125–0.375.
      batch.addVertexWithTexture((double)(renderX - rotationX * scale - rotationYZ * scale), (double)(renderY - rotationXZ * scale), (double)(renderZ - rotationZ * scale - rotationXY * scale), 0.5D, 0.375D);
      batch.addVertexWithTexture((double)(renderX - rotationX * scale + rotationYZ * scale), (double)(renderY + rotationXZ * scale), (double)(renderZ - rotationZ * scale + rotationXY * scale), 0.5D, 0.125D);
      batch.addVertexWithTexture((double)(renderX + rotationX * scale + rotationYZ * scale), (double)(renderY + rotationXZ * scale), (double)(renderZ + rotationZ * scale + rotationXY * scale), 0.25D, 0.125D);
      batch.addVertexWithTexture((double)(renderX + rotationX * scale - rotationYZ * scale), (double)(renderY - rotationXZ * scale), (double)(renderZ + rotationZ * scale - rotationXY * scale), 0.25D, 0.375D);
   }
}
