package unnamed;

/**
 * Tells the renderers whether the game draws without its shader pipeline.
 */
public final class ShaderCompat {

   /**
    * True while the shader pipeline (Config.isEnabled()) is off.
    */
   public static boolean isDisabled() {
      return !Config.isEnabled();
   }
}
