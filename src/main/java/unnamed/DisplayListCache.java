/*
 * Tracks OpenGL display lists in a static map from base id to range size so they can be freed one
 * at a time or all together, and builds direct native-order NIO buffers. deleteList unboxes the
 * removed range, so an id not returned by genList, or deleted twice, throws NullPointerException.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lwjgl.opengl.GL11;

public final class DisplayListCache {
   private MinecraftServer server;
   private GeneralUtils utils;
   private static List freeIds;
   private AbstractSampleWriter sampleWriter;
   private Holder holder;
   /**
    * Key is the base id from glGenLists and value is the range passed to it; every access goes
    * through a synchronized static method.
    */
   private static Map lists = new HashMap();

   public static synchronized void deleteList(int listId) {
      GL11.glDeleteLists(listId, ((Integer)lists.remove(Integer.valueOf(listId))).intValue());
   }

   public static synchronized int genList(int range) {
      int listId = GL11.glGenLists(range);
      lists.put(Integer.valueOf(listId), Integer.valueOf(range));
      return listId;
   }

   public static FloatBuffer createFloatBuffer(int count) {
      // Shifting left by two gives four bytes per float, so 16 floats allocate 64 bytes.
      return createByteBuffer(count << 2).asFloatBuffer();
   }

   public static synchronized ByteBuffer createByteBuffer(int size) {
      return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
   }

   public static synchronized void deleteAllLists() {
      for(Map.Entry entry : (Set<Map.Entry>)lists.entrySet()) {
         GL11.glDeleteLists(((Integer)entry.getKey()).intValue(), ((Integer)entry.getValue()).intValue());
      }

      // Emptying the map after the loop means deleteList on any of these ids now fails.
      lists.clear();
   }

   public static IntBuffer createIntBuffer(int count) {
      return createByteBuffer(count << 2).asIntBuffer();
   }

   static {
      new ArrayList();
   }
}
