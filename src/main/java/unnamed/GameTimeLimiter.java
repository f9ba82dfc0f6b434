/*
 * Enforces a game-time limit on one player's interactions. Each tickWire call reads the world's
 * game time, sends timed packets and messages, and recomputes the timeUp flag. Once time is up,
 * the item-use, block-activation, neighbour and placement overrides refuse the action instead of
 * passing it to the superclass. Those refusals share blockedTicks with tickWire to pace a repeated
 * notice.
 */
package unnamed;

public final class GameTimeLimiter extends PlayerInteractionManager {
    private boolean warningSent;
    private int tickCount;
    private boolean timeUp;
    /**
     * Grows by one on each tick while time is up and is reset only by sendPeriodicNotice.
     */
    private int blockedTicks;

    @Override
    public final boolean useHeldItem(final AbstractCombatEntity blockEntity,
            final AbstractWorld world, final ItemStack stack) {
        if (this.timeUp) {
            this.sendPeriodicNotice();
            return false;
        }
        return super.useHeldItem(blockEntity, world, stack);
    }

    public GameTimeLimiter(final AbstractWorld world) {
        super(world);
    }

    @Override
    public final void updatePower(final int x, final int y, final int z) {
        if (!this.timeUp) {
            super.updatePower(x, y, z);
        }
    }

    @Override
    public final void tickWire() {
        super.tickWire();
        ++this.tickCount;
        final long gameTime = this.world.worldInfo.getExpiry();
        // A day lasts 24000 ticks; days are counted from 1.
        final long dayZero = gameTime / 24000L;
        final long gameDay = dayZero + 1L;
        // This first fires on the 21st tick, and warningSent keeps it to a single send.
        if (!this.warningSent && this.tickCount > 20) {
            this.warningSent = true;
            this.player.connection.sendPacket(new AnglePacket(5,
                    0.0f));
        }
        // Past this point in time all interaction is blocked.
        if (this.timeUp = (gameTime > 120500L)) {
            ++this.blockedTicks;
        }
        // For example, game time 48500 gives day 3 and a remainder of 500, so the day-3 message is
        // sent. Game time 120500 sends the day-6 message.
        if (gameTime % 24000L == 500L) {
            if (gameDay <= 6L) {
                this.player.sendMessage(new FormattedText(
                        StringTable4.constants[116] + gameDay));
            }
        } else if (gameDay == 1L) {
            if (gameTime == 100L) {
                this.player.connection.sendPacket(new AnglePacket(5,
                        101.0f));
            } else if (gameTime == 175L) {
                this.player.connection.sendPacket(new AnglePacket(5,
                        102.0f));
            } else if (gameTime == 250L) {
                this.player.connection.sendPacket(new AnglePacket(5,
                        103.0f));
            }
        } else if (gameDay == 5L && gameTime % 24000L == 22000L) {
            this.player.sendMessage(new FormattedText(
                    StringTable4.constants[117]));
        }
    }

    @Override
    public final void neighborChanged(final int x, final int y, final int z, final int neighborId) {
        if (this.timeUp) {
            this.sendPeriodicNotice();
        } else {
            super.neighborChanged(x, y, z, neighborId);
        }
    }

    @Override
    public final boolean activateBlockOrUseItem(final AbstractCombatEntity blockEntity,
            final AbstractWorld world, final ItemStack stack, final int x, final int y,
            final int z, final int direction, final float cursorX, final float cursorY,
            final float cursorZ) {
        if (this.timeUp) {
            this.sendPeriodicNotice();
            return false;
        }
        return super.activateBlockOrUseItem(blockEntity, world, stack, x, y, z, direction, cursorX, cursorY,
                cursorZ);
    }

    @Override
    public final boolean onPlaced(final int x, final int y, final int z) {
        // The && short-circuits, so super.onPlaced is never reached while time is up.
        return !this.timeUp && super.onPlaced(x, y, z);
    }

    private void sendPeriodicNotice() {
        // Blocked actions in the same tick share one counter value, so the notice goes out at most
        // once per 101 blocked ticks.
        if (this.blockedTicks > 100) {
            this.player.sendMessage(new FormattedText(StringTable4.constants[118]));
            this.blockedTicks = 0;
        }
    }
}
