/*
 * Draws the entity held by a mob spawner inside its block. moveTo centres the matrix on the block,
 * and renderSpawnerEntity spins, tilts and shrinks the cached entity before the entity render
 * dispatcher draws it at the local origin.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class MobSpawnerRenderer extends AbstractRelay {
   private EnchantmentHelper textureManager;
   private Packet6 itemRenderer;
   private NoiseChunkProvider modelCache;
   private CollatorComparator glState;
   private PotionEffectHud heldItem;
   private ProjectionHelper shadowRenderer;

   public static void renderSpawnerEntity(MobSpawnerLogic spawnerLogic, double x, double y, double z, float partialTicks) {
      Entity entity;
      if((entity = spawnerLogic.getCachedEntity()) != null) {
         AbstractWorld world = spawnerLogic.getWorld();
         entity.world = world;
         // Lifting by 0.4 and lowering again afterwards makes the tilt pivot 0.4 above the base.
         GL11.glTranslatef(0.0F, 0.4F, 0.0F);
         // The angle is interpolated and then scaled by 10; prev 1, current 2 and partialTicks 0.5
         // give 15 degrees.
         GL11.glRotatef((float)(spawnerLogic.prevMobRotation + (spawnerLogic.mobRotation - spawnerLogic.prevMobRotation) * partialTicks) * 10.0F, 0.0F, 1.0F, 0.0F);
         GL11.glRotatef(-30.0F, 1.0F, 0.0F, 0.0F);
         GL11.glTranslatef(0.0F, -0.4F, 0.0F);
         GL11.glScalef(0.4375F, 0.4375F, 0.4375F);
         entity.setPositionAndRotation(x, y, z, 0.0F, 0.0F);
         // The matrix already holds the block offset, so the entity is drawn at zero.
         EntityRenderDispatcher.INSTANCE.renderEntityWithPosYaw(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
      }
   }

   @Override
   public final void moveTo(WorldTileEntity tileEntity, double x, double y, double z, float partialTicks) {
      ChunkDataTag spawnerTile = (ChunkDataTag)tileEntity;
      // The pop restores the matrix so the spawner transforms don't affect later drawing.
      GL11.glPushMatrix();
      GL11.glTranslatef((float)x + 0.5F, (float)y, (float)z + 0.5F);
      renderSpawnerEntity(spawnerTile.handler, x, y, z, partialTicks);
      GL11.glPopMatrix();
   }
}
