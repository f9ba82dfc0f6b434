package unnamed;

/**
 * Gives the value a name in an expression stands for.
 */
public interface ArgumentSource {
   /**
    * The argument for the name, or null when the name is unknown.
    */
   Argument load(String name);
}
