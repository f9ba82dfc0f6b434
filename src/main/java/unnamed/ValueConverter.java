/*
 * A contract for converting a value and for storing a value into a target.
 */
package unnamed;

public interface ValueConverter {
   Object convert(Object input);

   void store(Object target, Object value);
}
