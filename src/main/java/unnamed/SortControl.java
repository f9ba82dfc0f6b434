package unnamed;

/**
 * Compares the pair of elements a range sort is looking at: negative, zero or positive as the
 * first is below, equal to or above the second.
 */
public interface SortControl {
   int compare();
}
