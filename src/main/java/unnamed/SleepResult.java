package unnamed;

/**
 * The outcome of a player's try to sleep in a bed: OK, or why it failed.
 */
public enum SleepResult {
   OK,
   /**
    * The world does not allow sleeping.
    */
   WRONG_PLACE,
   /**
    * It is not night.
    */
   WRONG_TIME,
   TOO_FAR,
   MONSTERS_NEARBY,
   /**
    * Any other reason, such as the player already sleeping or being dead.
    */
   FAILED;
}
