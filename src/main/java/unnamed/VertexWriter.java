package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * Writes QuadBatch vertices in the wide layout used while Config is enabled: 18 ints a
 * vertex (72 a quad) instead of 8. The first 8 ints keep the plain layout (position, texture,
 * colour, packed normal, light map); ints 8 to 10 hold the normal as floats, and the rest are left
 * for per-vertex attributes and stay zero here.
 */
public final class VertexWriter {
   /** Ints per vertex in the wide layout. */
   private static final int STRIDE = 18;
   public float normalX;
   public float normalY;
   public float normalZ;

   public static void addVertex(QuadBatch batch, double x, double y, double z) {
      if(batch.vertexIndex >= batch.capacity - STRIDE * 4) {
         // Doubles the room, keeping what is written, as the plain layout does.
         batch.capacity <<= 1;
         int[] grown = new int[batch.capacity];
         System.arraycopy(batch.vertexData, 0, grown, 0, batch.vertexData.length);
         batch.vertexData = grown;
         batch.byteBuffer = DisplayListCache.createByteBuffer(batch.capacity << 2);
         batch.intBuffer = batch.byteBuffer.asIntBuffer();
         batch.floatBuffer = batch.byteBuffer.asFloatBuffer();
         batch.shortBuffer = batch.byteBuffer.asShortBuffer();
      }

      int index = batch.vertexIndex;
      int[] data = batch.vertexData;
      VertexWriter writer = batch.vertexWriter;
      ++batch.vertexCount;
      data[index] = Float.floatToRawIntBits((float)(x + batch.offsetX));
      data[index + 1] = Float.floatToRawIntBits((float)(y + batch.offsetY));
      data[index + 2] = Float.floatToRawIntBits((float)(z + batch.offsetZ));
      data[index + 3] = Float.floatToRawIntBits((float)batch.textureU);
      data[index + 4] = Float.floatToRawIntBits((float)batch.textureV);
      data[index + 5] = batch.colorValue;
      data[index + 6] = (byte)((int)(writer.normalX * 127.0F)) & 255 | ((byte)((int)(writer.normalY * 127.0F)) & 255) << 8 | ((byte)((int)(writer.normalZ * 127.0F)) & 255) << 16;
      data[index + 7] = batch.auxValue;
      data[index + 8] = Float.floatToRawIntBits(writer.normalX);
      data[index + 9] = Float.floatToRawIntBits(writer.normalY);
      data[index + 10] = Float.floatToRawIntBits(writer.normalZ);

      for(int i = 11; i < STRIDE; ++i) {
         data[index + i] = 0;
      }

      batch.vertexIndex += STRIDE;
      ++batch.drawCount;
   }

   /**
    * Draws the batch from the wide layout and resets it; returns the byte size drawn. Throws if
    * the batch was not begun.
    */
   public static int finish(QuadBatch batch) {
      if(!batch.building) {
         throw new IllegalStateException();
      } else {
         batch.building = false;
         int strideBytes = STRIDE * 4;
         if(batch.drawCount > 0) {
            batch.intBuffer.clear();
            batch.intBuffer.put(batch.vertexData, 0, batch.vertexIndex);
            batch.byteBuffer.position(0);
            batch.byteBuffer.limit(batch.vertexIndex << 2);
            if(batch.hasTexture) {
               batch.floatBuffer.position(3);
               GL11.glTexCoordPointer(2, strideBytes, batch.floatBuffer);
               GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }

            if(batch.hasAuxTexture) {
               // The light map coordinates go to the second texture unit.
               GL13.glClientActiveTexture(GL13.GL_TEXTURE1);
               batch.shortBuffer.position(14);
               GL11.glTexCoordPointer(2, strideBytes, batch.shortBuffer);
               GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
               GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
            }

            if(batch.hasColor) {
               batch.byteBuffer.position(20);
               GL11.glColorPointer(4, true, strideBytes, batch.byteBuffer);
               GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
            }

            if(batch.hasNormal) {
               batch.floatBuffer.position(8);
               GL11.glNormalPointer(strideBytes, batch.floatBuffer);
               GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            }

            batch.floatBuffer.position(0);
            GL11.glVertexPointer(3, strideBytes, batch.floatBuffer);
            GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            GL11.glDrawArrays(batch.drawMode, 0, batch.drawCount);
            GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
            if(batch.hasTexture) {
               GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }

            if(batch.hasAuxTexture) {
               GL13.glClientActiveTexture(GL13.GL_TEXTURE1);
               GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
               GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
            }

            if(batch.hasColor) {
               GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
            }

            if(batch.hasNormal) {
               GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
            }
         }

         int byteCount = batch.vertexIndex << 2;
         batch.reset();
         return byteCount;
      }
   }
}
