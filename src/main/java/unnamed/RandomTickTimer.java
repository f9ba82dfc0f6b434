/*
 * Plays sounds picked from the world's current time state. Each onAction call counts a cooldown
 * down. When it passes zero with nothing tracked, the call enqueues a new sound. While a sound is
 * tracked, a change of layout stops it and draws a short cooldown. Once the handler no longer has
 * the sound, the target clears and the cooldown takes the smaller of the pending value and a draw
 * between minDelay and maxDelay.
 */
package unnamed;

import java.util.Random;

public final class RandomTickTimer implements Callback5 {
    private DisplayWindow world;
    private int cooldown;
    private Animatable target;
    private PropertyLoader sampler;
    private PresetConfigScreen pool;
    private Random random = new Random();

    @Override
    public final void onAction() {
        final WorldTimeState state = WorldTimeState.of(this.world.getLoadState());
        if (this.target != null) {
            final WorldTimeState current = state;
            if (!current.layout.equals(this.target.getLayout())) {
                final DisplayWindow world = this.world;
                final Animatable target = this.target;
                world.soundHandler.stopSound(target);
                final Random random = this.random;
                final WorldTimeState forRange = state;
                this.cooldown = MathHelper.randomIntRange(random, 0, state.minDelay / 2);
            }
            final DisplayWindow world2 = this.world;
            final Animatable target2 = this.target;
            if (!world2.soundHandler.hasSound(target2)) {
                this.target = null;
                final Random random2 = this.random;
                final WorldTimeState forMin = state;
                final int min = state.minDelay;
                final WorldTimeState forMax = state;
                // keep the shorter of the pending and the newly drawn delay
                this.cooldown = Math.min(MathHelper.randomIntRange(random2, min, state.maxDelay), this.cooldown);
            }
        }
        // The post-decrement tests the old value. Starting from 100, the 101st idle call sees 0
        // and starts a sound.
        if (this.target == null && this.cooldown-- <= 0) {
            this.target = ProjectileEntity.createDefault(state.layout);
            final DisplayWindow world3 = this.world;
            final Animatable target3 = this.target;
            world3.soundHandler.enqueueSound(target3);
            // The parked maximum blocks a new start until the finished sound's min replaces it
            // with a real delay.
            this.cooldown = Integer.MAX_VALUE;
        }
    }

    public RandomTickTimer(final DisplayWindow window) {
        super();
        this.cooldown = 100;
        this.world = window;
    }
}
