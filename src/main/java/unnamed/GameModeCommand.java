package unnamed;

/**
 * The base of the commands that take a game mode: the mode is given by its name or its id, 0 to 2.
 */
public abstract class GameModeCommand extends AbstractArgumentParser {
    /** The game mode the argument names; another word or an id out of range is reported to the sender. */
    public final ArgumentHolder getGameModeForCommand(ICommandSender sender, String argument) {
        ArgumentHolder mode = ArgumentHolder.byName(argument);
        return mode.value.equals(argument) ? mode : ArgumentHolder.byId(parseIntBounded(sender, argument, 0, 2));
    }
}
