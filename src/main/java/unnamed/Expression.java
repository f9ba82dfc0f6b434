package unnamed;

/**
 * A parsed expression of a shader options file whose value is a number (type FLOAT).
 */
public interface Expression extends Argument {
   float evaluate();

   default EntryMode getResultType() {
      return this.getType();
   }
}
