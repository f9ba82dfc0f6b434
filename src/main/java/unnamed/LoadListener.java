package unnamed;

/**
 * Follows a load in progress through the status code it is told.
 */
public class LoadListener {
   public int status;
}
