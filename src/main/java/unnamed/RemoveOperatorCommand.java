/*
 * Implements a server command that removes one player from the operator list by name. execute
 * requires exactly one non-empty argument and scans the stored operator entries for a profile
 * whose name matches case-insensitively. It then removes that profile and logs the action.
 * tabComplete offers names from the same list, and only for the first argument.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;

public final class RemoveOperatorCommand
extends AbstractArgumentParser {
    private TileEntityClassDetail randomSource;
    private EntityAIChaseTarget chaseTarget;
    private ShortPacket shortPacket;
    private Chunk chunk2;
    private PathPoints pathPoints;
    private ModelException modelError;

    @Override
    public final String getCommandUsage() {
        return StringTable4.constants[910];
    }

    @Override
    public final void execute(ICommandSender sender, String[] args) {
        // Zero arguments, several arguments or one empty argument all fail here, and the usage
        // text goes into the exception.
        if (args.length != 1 || args[0].length() <= 0) {
            throw new FormattedMessageException3(StringTable4.constants[910]);
        }
        MinecraftServer server = MinecraftServer.getServer();
        String name = args[0];
        GameProfile value = null;
        // Look up the operator's profile by name, ignoring case
        Iterator iterator = server.anchor.ops.entryMap.values().iterator();
        while (iterator.hasNext()) {
            OpListEntry entry = (OpListEntry)iterator.next();
            if (name.equalsIgnoreCase(((GameProfile)entry.value).getName())) {
                value = (GameProfile)entry.value;
                break;
            }
        }
        // If the full scan finds no entry, the command fails with the name as typed and leaves the
        // list unchanged.
        if (value == null) {
            throw new MessageArgsException(StringTable4.constants[911], args[0]);
        }
        // Removal passes the stored profile rather than the typed text, so typing "steve" removes
        // an entry stored as "Steve".
        server.anchor.ops.remove(value);
        RemoveOperatorCommand.logCommand(sender, this, StringTable4.constants[912], new Object[]{args[0]});
    }

    @Override
    public final String getCommandName() {
        return StringTable4.constants[909];
    }

    @Override
    public final int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public final List tabComplete(String[] args) {
        // Only the first argument position gets suggestions; any other position returns null.
        if (args.length == 1) {
            MinecraftServer server = MinecraftServer.getServer();
            return RemoveOperatorCommand.filterByPrefix(args, server.anchor.ops.getKeys());
        }
        return null;
    }
}
