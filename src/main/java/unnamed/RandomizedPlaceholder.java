/*
 * Command that turns its sender into a server player, deals that player Float.MAX_VALUE damage
 * from the default damage source, then sends the sender a fixed string-table message.
 */
package unnamed;
import org.slf4j.event.Level;

public final class RandomizedPlaceholder extends AbstractArgumentParser {

    private FileEntry fileEntry;

    private ClickableRegion clickable;

    private RenameWorldScreen renameScreen;

    @Override
    public final String getCommandName() {
        return StringTable.strings[435];
    }

    @Override
    public final String getCommandUsage() {
        return StringTable.strings[434];
    }

    @Override
    public final void execute(ICommandSender player, String[] args) {
        ServerPlayer pmp = asPlayer(player);
        // The largest float value is passed as the damage amount.
        pmp.attackEntityFrom(DamageSource.DEFAULT_VALUE, Float.MAX_VALUE);
        player.registerListener(new FormattedText(StringTable.strings[436]));
    }

    @Override
    public final int getRequiredPermissionLevel() {
        return 0;
    }

}
