package unnamed;

import java.util.Arrays;

/**
 * The shader programs' shared state, indexed by program number: GameEngine's slots keep their
 * programs here. GeneralUtils reads it to build the built-in sources: it looks at programs 21 to
 * 28 and 33 to 40. A program id of 0 means the
 * program is not loaded; a null buffer spec means it writes no extra buffers.
 */
public final class ShaderState {
   /** One past the highest program number GeneralUtils reads. */
   public static final int PROGRAM_COUNT = 41;
   public static int[] programIds = new int[PROGRAM_COUNT];
   /** The buffers each program draws to, as digits 0 to 7. */
   public static String[] bufferSpecs = new String[PROGRAM_COUNT];
   /** Every program is enabled until a profile switches it off. */
   public static boolean[] enabledFlags = new boolean[PROGRAM_COUNT];

   static {
      Arrays.fill(enabledFlags, true);
   }
}
