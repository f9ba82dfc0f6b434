package unnamed;

/**
 * The base of the commands that take a game mode: the mode is given by its id, 0 to 2.
 */
public abstract class GameModeCommand extends AbstractArgumentParser {
    /** The game mode the argument names; an id out of range is reported to the sender. */
    public final ArgumentHolder getGameModeForCommand(ICommandSender sender, String argument) {
        return ArgumentHolder.byId(parseIntBounded(sender, argument, 0, 2));
    }
}
