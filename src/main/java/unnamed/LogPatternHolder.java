/*
 * Holds one private converter field and has no methods.
 */
package unnamed;

public final class LogPatternHolder {
   private LogPatternConverter converter;
}
