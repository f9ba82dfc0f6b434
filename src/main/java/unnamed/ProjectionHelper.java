/*
 * Tracks the camera for rendering through shared static fields. update reads the current OpenGL
 * matrices and viewport and unprojects the viewport centre at depth 0. That gives the camera
 * offset stored in objectX to objectZ, and update then derives the rotation terms from pitch and
 * yaw. getBlockAtViewpoint adds that offset to the entity's eye, so update must run first or stale
 * values are used.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public final class ProjectionHelper {

   private GeneralUtils generalUtils;
   private RecipeBootstrap recipeBootstrap;
   private ConnectionWorker worker;
   public static float objectX;
   public static float objectY;
   public static float objectZ;
   public static float rotationX;
   public static float rotationXY;
   public static float rotationXZ;
   public static float rotationYZ;
   public static float rotationZ;
   static FloatBuffer modelviewBuffer = DisplayListCache.createFloatBuffer(16);
   static FloatBuffer projectionBuffer = DisplayListCache.createFloatBuffer(16);
   private static IntBuffer viewportBuffer = DisplayListCache.createIntBuffer(16);
   private static FloatBuffer winPosBuffer = DisplayListCache.createFloatBuffer(3);
   private StateHolder12 stateHolder;
   private PatternMatcher matcher;

   public static Block3 getBlockAtViewpoint(AbstractWorld world, Entity entity, float partialTicks) {
      double delta = partialTicks;
      // Interpolates between the previous and current position; for example, prevX 10, x 12 and
      // partialTicks 0.5 give 11.
      double x = entity.prevPosX + (entity.posX - entity.prevPosX) * delta;
      double y = entity.prevPosY + (entity.posY - entity.prevPosY) * delta + entity.getEyeHeight();
      double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * delta;
      Vec3 viewpoint = Vec3.of(x + objectX, y + objectY, z + objectZ);
      BlockPos pos = new BlockPos(viewpoint);
      Block3 block = world.getBlockStateAt(pos.x, pos.y, pos.z);
      Block3 result = block;
      if (block.material.isTransparent()) {
         // a viewpoint above the liquid surface sees the block on top instead
         float fill = BlockFluid.getHeightFraction(world.getBlockMetadata(pos.x, pos.y, pos.z)) - 0.11111111F;
         // For example, pos.y 64 and fill 0.4 put the surface at 64.6, so an eye at 64.7 returns
         // the block at y 65.
         float surface = pos.y + 1 - fill;
         if (viewpoint.y >= surface) {
            result = world.getBlockStateAt(pos.x, pos.y + 1, pos.z);
         }
      }
      return result;
   }

   public static void update(LivingEntity viewer) {
      // 2982 modelview matrix, 2983 projection matrix, 2978 viewport
      GL11.glGetFloat(2982, modelviewBuffer);
      GL11.glGetFloat(2983, projectionBuffer);
      GL11.glGetInteger(2978, viewportBuffer);
      // The buffer values are ints, so the centre truncates: a viewport at x 0 with width 801
      // gives 400.
      GLU.gluUnProject((viewportBuffer.get(0) + viewportBuffer.get(2)) / 2,
            (viewportBuffer.get(1) + viewportBuffer.get(3)) / 2, 0.0F,
            modelviewBuffer, projectionBuffer, viewportBuffer, winPosBuffer);
      objectX = winPosBuffer.get(0);
      objectY = winPosBuffer.get(1);
      objectZ = winPosBuffer.get(2);
      // The viewer's angles are used only when the camera entity is a AbstractCombatEntity; otherwise
      // CameraOverride.current supplies them.
      float pitch = DisplayWindow.getInstance().currentView instanceof AbstractCombatEntity
            ? viewer.rotationPitch
            : CameraOverride.current.pitch;
      float yaw = DisplayWindow.getInstance().currentView instanceof AbstractCombatEntity
            ? viewer.rotationYaw
            : CameraOverride.current.yaw;
      // Degrees become radians here; at pitch 0, rotationYZ and rotationXY are 0 and rotationXZ is
      // 1.
      rotationX = MathHelper.cosTable(yaw * 3.1415927F / 180.0F);
      rotationZ = MathHelper.sinTable(yaw * 3.1415927F / 180.0F);
      rotationYZ = -rotationZ * MathHelper.sinTable(pitch * 3.1415927F / 180.0F);
      rotationXY = rotationX * MathHelper.sinTable(pitch * 3.1415927F / 180.0F);
      rotationXZ = MathHelper.cosTable(pitch * 3.1415927F / 180.0F);
   }
}
