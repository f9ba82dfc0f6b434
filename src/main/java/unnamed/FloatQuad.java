/*
 * Keeps a four-float array for a named uniform and zeroes every entry whenever the program
 * changes.
 */
package unnamed;

public final class FloatQuad extends ShaderUniform
{
   private float[] values;
   
   private VertexWriter source;   
   
   private LabelNode listener; 
   
   private SpriteFrameSet target;
   
   public FloatQuad(final String name)
   {
      super(name);
      this.values = new float[4];
   }
   
   @Override
   public final void onProgramChanged()
   {
      // The array is cleared in place rather than replaced.
      this.values[0] = 0.0f;
      this.values[1] = 0.0f;
      this.values[2] = 0.0f;
      this.values[3] = 0.0f;
   }
}
