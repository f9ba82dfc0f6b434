/*
 * Keeps one shader uniform's value in a direct buffer and marks it dirty on each write. The size
 * code picks the storage: 3 or less gives an IntBuffer, larger gives a FloatBuffer, each with
 * count elements, and the other stays null. Setters reset the position to 0 and most write at
 * absolute indices. typeOf turns a type name into a size code.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.vecmath.Matrix4f;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;

public class UniformBuffer {
   private AccountListModel owner;
   public FloatBuffer floatBuffer;
   public String name;
   public int location;
   public int size;
   public static Logger logger = LogManager.getLogger();
   public IntBuffer intBuffer;
   private EnvironmentInfo shaderRef;
   private ShaderEffect typeRef;
   private PathNodeEvaluator bindRef;
   private LongStringPacket layoutRef;
   /**
    * Set by the constructor and each completed write; setFloats leaves it unchanged when it
    * refuses a short array.
    */
   public boolean dirty;
   public int count;

   /**
    * Returns -1 unless the name matches. Two exact names give 0 and 4, and one prefix with one of
    * three suffixes gives 8, 9 or 10. Code 0 leads to integer storage, the others to float
    * storage.
    */
   public static int typeOf(String typeName) {
      int type = -1;
      if(typeName.equals(StringConstants.stringTable[728])) {
         type = 0;
      } else if(typeName.equals(StringConstants.stringTable[729])) {
         type = 4;
      } else if(typeName.startsWith(StringConstants.stringTable[730])) {
         if(typeName.endsWith(StringConstants.stringTable[731])) {
            type = 8;
         } else if(typeName.endsWith(StringConstants.stringTable[732])) {
            type = 9;
         } else if(typeName.endsWith(StringConstants.stringTable[733])) {
            type = 10;
         }
      }

      return type;
   }

   public void setVec2(float x, float y) {
      this.floatBuffer.position(0);
      this.floatBuffer.put(0, x);
      this.floatBuffer.put(1, y);
      UniformBuffer self = this;
      this.dirty = true;
   }

   /**
    * Passes the elements row by row, so m00 to m03 land at indices 0 to 3 and m30 to m33 at 12 to
    * 15.
    */
   public void setMat4(Matrix4f matrix) {
      this.setMat4Raw(matrix.m00, matrix.m01, matrix.m02, matrix.m03, matrix.m10, matrix.m11, matrix.m12, matrix.m13, matrix.m20, matrix.m21, matrix.m22, matrix.m23, matrix.m30, matrix.m31, matrix.m32, matrix.m33);
   }

   public void setInts4(int x, int y, int z, int w) {
      this.intBuffer.position(0);
      // Writes only as many components as the size code allows: size 0 writes x, 1 writes x and y,
      // 2 adds z, and 3 writes all four.
      if(this.size >= 0) {
         this.intBuffer.put(0, x);
      }

      if(this.size > 0) {
         this.intBuffer.put(1, y);
      }

      if(this.size >= 2) {
         this.intBuffer.put(2, z);
      }

      if(this.size >= 3) {
         this.intBuffer.put(3, w);
      }

      UniformBuffer self = this;
      this.dirty = true;
   }

   public void setFloats(float[] values) {
      // An array shorter than count is refused with a warning and the old values stay. An array
      // longer than the capacity makes put throw BufferOverflowException.
      if(values.length < this.count) {
         logger.warn(StringConstants.stringTable[734] + this.count + StringConstants.stringTable[298] + values.length + StringConstants.stringTable[735]);
      } else {
         this.floatBuffer.position(0);
         this.floatBuffer.put(values);
         this.floatBuffer.position(0);
         UniformBuffer self = this;
         this.dirty = true;
      }
   }

   public void setFloat(float value) {
      this.floatBuffer.position(0);
      this.floatBuffer.put(0, value);
      UniformBuffer self = this;
      this.dirty = true;
   }

   public void setVec3(float x, float y, float z) {
      this.floatBuffer.position(0);
      this.floatBuffer.put(0, x);
      this.floatBuffer.put(1, y);
      this.floatBuffer.put(2, z);
      UniformBuffer self = this;
      this.dirty = true;
   }

   /**
    * Absolute puts need a buffer of at least 16 elements.
    */
   public void setMat4Raw(float v0, float v1, float v2, float v3, float v4, float v5, float v6, float v7, float v8, float v9, float v10, float v11, float v12, float v13, float v14, float v15) {
      this.floatBuffer.position(0);
      this.floatBuffer.put(0, v0);
      this.floatBuffer.put(1, v1);
      this.floatBuffer.put(2, v2);
      this.floatBuffer.put(3, v3);
      this.floatBuffer.put(4, v4);
      this.floatBuffer.put(5, v5);
      this.floatBuffer.put(6, v6);
      this.floatBuffer.put(7, v7);
      this.floatBuffer.put(8, v8);
      this.floatBuffer.put(9, v9);
      this.floatBuffer.put(10, v10);
      this.floatBuffer.put(11, v11);
      this.floatBuffer.put(12, v12);
      this.floatBuffer.put(13, v13);
      this.floatBuffer.put(14, v14);
      this.floatBuffer.put(15, v15);
      UniformBuffer buffer = this;
      this.dirty = true;
   }

   public UniformBuffer(String name, int size, int count, ShaderEffect shaderEffect) {
      this.name = name;
      this.count = count;
      this.size = size;
      this.typeRef = shaderEffect;
      // Float setters need a size above 3 and setInts4 needs 3 or less; otherwise they hit a null
      // buffer.
      if(size <= 3) {
         this.intBuffer = BufferUtils.createIntBuffer(count);
         this.floatBuffer = null;
      } else {
         this.intBuffer = null;
         this.floatBuffer = BufferUtils.createFloatBuffer(count);
      }

      this.location = -1;
      UniformBuffer buffer = this;
      this.dirty = true;
   }

   public void putVec4(float x, float y, float z, float w) {
      this.floatBuffer.position(0);
      this.floatBuffer.put(x);
      this.floatBuffer.put(y);
      this.floatBuffer.put(z);
      this.floatBuffer.put(w);
      // Unlike the other setters this one uses relative puts, so flip sets the limit to 4 and the
      // position back to 0.
      this.floatBuffer.flip();
      UniformBuffer self = this;
      this.dirty = true;
   }

   public void setVec4Partial(float x, float y, float z, float w) {
      this.floatBuffer.position(0);
      // Float sizes start at 4, so size 4 writes only x, 5 adds y, 6 adds z, and 7 or more writes
      // all four.
      if(this.size >= 4) {
         this.floatBuffer.put(0, x);
      }

      if(this.size >= 5) {
         this.floatBuffer.put(1, y);
      }

      if(this.size >= 6) {
         this.floatBuffer.put(2, z);
      }

      if(this.size >= 7) {
         this.floatBuffer.put(3, w);
      }

      UniformBuffer self = this;
      this.dirty = true;
   }
}
