package unnamed;

/**
 * An expression node whose value is true or false.
 */
public interface Toggleable extends Argument {
    boolean isEnabled();
}
