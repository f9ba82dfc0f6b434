/*
 * Sets up fixed-function OpenGL lighting with two directional lights, whose directions come from
 * the static keyLight and fillLight vectors, and turns the same four capabilities off again.
 * enableLighting enables four capabilities, then sets each light's parameters from buffers that
 * createFloatBuffer builds by refilling one shared static buffer. setupLightingView wraps
 * enableLighting in a pushed matrix with two rotations, so the caller's matrix comes back
 * unchanged. The static initializer fills both vectors before any method can read them.
 */
package unnamed;

import com.jagrosh.discordipc.entities.pipe.WindowsPipe;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

public final class Lighting {
   private static Vec3 fillLight;
   private static FloatBuffer floatBuffer = DisplayListCache.createFloatBuffer(16);
   private ScaledModifier activeState;
   private MessageOverlay biomeTint;
   private static Vec3 keyLight;
   private FungusDropRule bottom;
   private WindowsPipe pipe;

   public static void enableLighting() {
      GL11.glEnable(2896);
      GL11.glEnable(16384);
      GL11.glEnable(16385);
      GL11.glEnable(2903);
      GL11.glColorMaterial(1032, 5634);
      // Each createFloatBuffer call overwrites the shared buffer, so each one is built and passed
      // to its GL call before the next is built. Both lights get a 0.6 gray for one parameter and
      // black for two others.
      GL11.glLight(16384, 4611, createFloatBuffer(keyLight.x, keyLight.y, keyLight.z, 0.0));
      GL11.glLight(16384, 4609, createFloatBuffer(0.6F, 0.6F, 0.6F, 1.0F));
      GL11.glLight(16384, 4608, createFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
      GL11.glLight(16384, 4610, createFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
      GL11.glLight(16385, 4611, createFloatBuffer(fillLight.x, fillLight.y, fillLight.z, 0.0));
      GL11.glLight(16385, 4609, createFloatBuffer(0.6F, 0.6F, 0.6F, 1.0F));
      GL11.glLight(16385, 4608, createFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
      GL11.glLight(16385, 4610, createFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
      GL11.glShadeModel(7424);
      GL11.glLightModel(2899, createFloatBuffer(0.4F, 0.4F, 0.4F, 1.0F));
   }

   public static void setupLightingView() {
      // The two rotations (-30 degrees about Y, then 165 about X) are active only while
      // enableLighting runs, and the pop discards them.
      GL11.glPushMatrix();
      GL11.glRotatef(-30.0F, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(165.0F, 1.0F, 0.0F, 0.0F);
      enableLighting();
      GL11.glPopMatrix();
   }

   public static void disableLighting() {
      GL11.glDisable(2896);
      GL11.glDisable(16384);
      GL11.glDisable(16385);
      GL11.glDisable(2903);
   }

   private static FloatBuffer createFloatBuffer(float x, float y, float z, float w) {
      // clear resets position and limit, the four puts fill slots 0 to 3 of the 16-float buffer,
      // and flip sets the limit to 4, so readers see exactly these four values.
      floatBuffer.clear();
      floatBuffer.put(x).put(y).put(z).put(w);
      floatBuffer.flip();
      return floatBuffer;
   }

   // The fourth component is ignored; directions are always passed with w = 0.
   private static FloatBuffer createFloatBuffer(double x, double y, double z, double w) {
      return createFloatBuffer((float)x, (float)y, (float)z, 0.0F);
   }

   static {
      // The two vectors mirror each other in x and z. (0.2, 1, -0.7) has length about 1.237, so
      // keyLight is roughly (0.162, 0.808, -0.566).
      keyLight = Vec3.of(0.20000000298023224D, 1.0D, -0.699999988079071D).normalize();
      fillLight = Vec3.of(-0.20000000298023224D, 1.0D, 0.699999988079071D).normalize();
   }
}
