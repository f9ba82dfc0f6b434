package unnamed;

/**
 * The uniform a shader effect hands out for a name it does not have: every value set on it is
 * dropped.
 */
public final class NullPass extends UniformBuffer {
   public NullPass() {
      super("", 4, 1, null);
   }

   @Override
   public void setVec2(float x, float y) {
   }

   @Override
   public void setInts4(int x, int y, int z, int w) {
   }

   @Override
   public void setFloats(float[] values) {
   }

   @Override
   public void setFloat(float value) {
   }

   @Override
   public void setVec3(float x, float y, float z) {
   }

   @Override
   public void setMat4Raw(float v0, float v1, float v2, float v3, float v4, float v5, float v6, float v7, float v8, float v9, float v10, float v11, float v12, float v13, float v14, float v15) {
   }

   @Override
   public void putVec4(float x, float y, float z, float w) {
   }

   @Override
   public void setVec4Partial(float x, float y, float z, float w) {
   }
}
