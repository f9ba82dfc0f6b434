package unnamed;

/**
 * How much of the chat is shown: all of it, only the game's own messages, or none; the chat lines
 * are drawn unless it is NONE.
 */
public enum ChatVisibility {
   FULL,
   SYSTEM,
   NONE;
}
