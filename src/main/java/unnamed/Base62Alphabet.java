/*
 * Holds the upper- and lower-case Latin letters and the ten decimal digits as static strings,
 * beside three instance references.
 */
package unnamed;

public final class Base62Alphabet {
   private EnvironmentInfo environment;
   private KeyCharPair keyPair;
   private static String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
   private static String DIGITS = "0123456789";
   private ItemRegistry registry;
}
