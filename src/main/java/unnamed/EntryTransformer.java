package unnamed;

/**
 * Gives the types an operator expects for the arguments it is given.
 */
public interface EntryTransformer {
	EntryMode[] transform(Argument[] args);
}
