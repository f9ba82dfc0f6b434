package unnamed;

/**
 * Switches on the entity drawing for debugging. debugShadows set leaves out the round shadows under
 * entities while ShaderCompat reports the shader pipeline off; it starts clear.
 */
public final class RenderFlags {
   public static boolean debugShadows;
}
