/*
 * Reads, writes and lists the settings in the SettingsStore taken from world 0's info, choosing
 * its action by argument count. Tab completion offers setting names for the first argument and two
 * fixed strings for the second.
 */
package unnamed;

import java.util.List;

public final class GameRuleCommand extends AbstractArgumentParser {

    @Override
    public final String getCommandName() {
        return StringConstants.stringTable[913];
    }

    @Override
    public final String getCommandUsage() {
        return StringConstants.stringTable[914];
    }

    @Override
    public final void execute(ICommandSender sender, String[] args) {
        // Two arguments change an existing setting only; an unknown name is reported and never
        // created.
        if (args.length == 2) {
            String name = args[0];
            String value = args[1];
            SettingsStore rules;
            if ((rules = getGameRules()).hasSetting(name)) {
                rules.setValue(name, value);
                logCommand(sender, this, StringConstants.stringTable[915], new Object[0]);
            } else {
                logCommand(sender, this, StringConstants.stringTable[916], new Object[] {name});
            }
        } else if (args.length == 1) {
            String name = args[0];
            SettingsStore rules;
            if ((rules = getGameRules()).hasSetting(name)) {
                LooseValue setting;
                String value;
                // A known name with no stored entry shows a fixed default string instead of
                // failing.
                if ((setting = (LooseValue) rules.entries.get(name)) != null) {
                    value = setting.text;
                } else {
                    value = Strings.stringTable[3];
                }
                sender.registerListener(new PlainTextNode(name).appendText(Strings.stringTable[651]).appendText(value));
            } else {
                logCommand(sender, this, StringConstants.stringTable[916], new Object[] {name});
            }
        } else if (args.length == 0) {
            SettingsStore rules = getGameRules();
            // With no arguments, prints every key joined with commas.
            sender.registerListener(new PlainTextNode(joinWithCommas((Object[]) rules.getKeys())));
        } else {
            // Any other argument count throws with the usage text.
            throw new FormattedMessageException3(StringConstants.stringTable[914]);
        }
    }

    @Override
    public final List tabComplete(String[] args) {
        if (args.length == 1) {
            return filterByPrefix(args, getGameRules().getKeys());
        } else if (args.length == 2) {
            return filterByPrefix(args, ClientStrings.stringTable[355], ClientStrings.stringTable[356]);
        }
        // Other argument counts return null rather than an empty list.
        return null;
    }

    private static SettingsStore getGameRules() {
        IntegratedServerWorld world;
        // Always reads from world 0 of the current server, whichever sender runs the command.
        return (world = MinecraftServer.getServer().getWorld(0)).worldInfo.getExtras();
    }

    @Override
    public final int getRequiredPermissionLevel() {
        return 2;
    }
}
