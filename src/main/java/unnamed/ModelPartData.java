/*
 * Groups one shader pass. It holds a ShaderEffect built from a texture and shader source, a
 * destination and an input render target, and four parallel lists that addEntry grows together.
 * flushTo hands the shader to ChunkLoaderUtil.cleanUp.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import javax.vecmath.Matrix4f;

public final class ModelPartData {
   public RenderTarget parent;
   public Matrix4f transform;
   public RenderTarget target;
   public List xs = Lists.newArrayList();
   private OreVeinGenerator generator;
   public List ys;
   public List names = Lists.newArrayList();
   public List values = Lists.newArrayList();
   public ShaderEffect shader;
   private Object holder;

   public final void flushTo() {
      ShaderEffect effect = this.shader;
      ChunkLoaderUtil.getInstance();
      ChunkLoaderUtil.cleanUp(effect);
   }

   /**
    * All four lists are appended at their ends in one step, so index i in names, values, xs and ys
    * describes the same entry. The ints are autoboxed to Integer.
    */
   public final void addEntry(String name, Object value, int left, int right) {
      this.names.add(this.names.size(), name);
      this.values.add(this.values.size(), value);
      this.xs.add(this.xs.size(), left);
      this.ys.add(this.ys.size(), right);
   }

   /**
    * dstBuffer becomes target and inputBuffer becomes parent.
    */
   public ModelPartData(DataSource2 texture, String shaderSource, RenderTarget dstBuffer, RenderTarget inputBuffer) {
      this.ys = Lists.newArrayList();
      this.shader = new ShaderEffect(texture, shaderSource);
      this.target = dstBuffer;
      this.parent = inputBuffer;
   }
}
