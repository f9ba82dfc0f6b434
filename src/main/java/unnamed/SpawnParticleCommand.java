package unnamed;

/**
 * Command that sends a named packet to a target player.
 * <p>
 * Arguments: name, player, then optional x, y, z and three bounded numbers.
 * <p>
 * If the position is farther from the player than the allowed range, the packet is
 * sent two blocks from the player toward the position when {@code speed > 0};
 * otherwise the command fails.
 */
public final class SpawnParticleCommand extends AbstractArgumentParser {

    /**
     * Returns 2.
     *
     * @return 2.
     */
    @Override
    public final int getRequiredPermissionLevel() {
        return 2;
    }

    /**
     * Returns the usage string.
     *
     * @return The command usage.
     */
    @Override
    public final String getCommandName() {
        return StringConstants.stringTable[234];
    }

    /**
     * Returns the command name.
     *
     * @return The command name.
     */
    @Override
    public final String getCommandUsage() {
        return StringConstants.stringTable[235];
    }

    /**
     * Only argument index 1 is accepted.
     *
     * @param args     Current arguments.
     * @param index    Zero-based argument index.
     * @return {@code true} at index 1 (the player name).
     */
    @Override
    public final boolean isPlayerNameArg(String[] args, int index) {
        return index == 1;
    }

    /**
     * Executes the command.
     * <ol>
     * <li>Validates argument count.</li>
     * <li>Parses the name and the target player.</li>
     * <li>Parses the optional position and numbers; the range is 16, scaled by {@code particleCount} when above 1.</li>
     * <li>If out of range and {@code speed > 0}: sends the packet two blocks from the player toward the position.</li>
     * <li>Otherwise sends the packet at the position.</li>
     * </ol>
     *
     * @param sender   The issuing command sender.
     * @param args     The arguments.
     */
    @Override
    public final void execute(ICommandSender sender, String[] args) {
        // Name and player are both required; the message reuses entry 235, which getName also
        // returns.
        if (args.length < 2) {
            throw new FormattedMessageException3(StringConstants.stringTable[235]);
        }
        int index = 1;
        String particleName = args[0];
        // Reads args[1], leaving index at 2; each optional argument advances it, so trailing ones
        // can be left out.
        final ServerPlayer player = parsePlayer(sender, args[index++]);
        double baseX = player.posX;
        double baseY = player.posY;
        double baseZ = player.posZ;
        double particleCount = 1.0;
        double scale = 1.0;
        double speed = 0.0;
        if (args.length > index) {
            baseX = parseRelativeDouble(sender, baseX, args[index++]);
        }
        if (args.length > index) {
            baseY = parseRelativeDouble(sender, baseY, args[index++], 0, 0);
        }
        if (args.length > index) {
            baseZ = parseRelativeDouble(sender, baseZ, args[index++]);
        }
        if (args.length > index) {
            // particleCount also widens the allowed range below.
            particleCount = parseDoubleBounded(sender, args[index++], 0.0, Float.MAX_VALUE);
        }
        if (args.length > index) {
            scale = parseDoubleBounded(sender, args[index++], 0.0, 2.0);
        }
        if (args.length > index) {
            // Last argument, so index is not advanced; any extra arguments are ignored.
            speed = parseDoubleBounded(sender, args[index], 0.0, 1.0);
        }
        // Example: particleCount 3 gives 48; any value at or below 1 keeps 16.
        final double maxRange = particleCount > 1.0 ? particleCount * 16.0 : 16.0;
        final double distanceToTarget = player.getDistanceSq(baseX, baseY, baseZ);
        if (distanceToTarget > maxRange * maxRange) {
            // Out of range with speed 0 fails and names the player.
            if (speed <= 0.0) {
                throw new MessageArgsException(StringConstants.stringTable[236], player.getName());
            }
            // The direction starts from posXPrev, posYPrev and posZCurrent, not the getPos values
            // used as defaults above.
            final double dx = baseX - player.posX;
            final double dy = baseY - player.posY;
            final double dz = baseZ - player.posZ;
            final double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double tx = player.posX;
            double ty = player.posY;
            double tz = player.posZ;
            // A zero length would divide by zero, so the point stays on the player. Example: a
            // target 10 blocks along +X gives tx = posXPrev + 2.
            if (length > 0.0) {
                tx += dx / length * 2.0;
                ty += dy / length * 2.0;
                tz += dz / length * 2.0;
            }
            // In this branch speed fills the slot that carries particleCount in the other branch.
            player.connection.sendPacket(new BoxPacket(particleName, tx, ty, tz, (float)speed, (float)scale));
        }
        else {
            player.connection.sendPacket(new BoxPacket(particleName, baseX, baseY, baseZ, (float)particleCount, (float)scale));
        }
        // Reached only after a packet is sent; both failures throw before this.
        logCommand(sender, this, StringConstants.stringTable[237], new Object[]{particleName, player.getName() });
    }
}
