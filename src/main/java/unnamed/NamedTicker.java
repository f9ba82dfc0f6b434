/*
 * Animates a frame list by easing an offset toward a target, which is the world's celestial angle
 * in a surface world and a random value elsewhere, then uploads the matching frame when the index
 * changes.
 */
package unnamed;

public final class NamedTicker extends Indexed {

    private double velocity;
    private Object sampler;
    private double offset;
    private Object leftWingTip;

    public NamedTicker(String s) {
        super(s);
    }

    @Override
    public final void nextFrame() {
        // Without frames nothing happens, which also keeps the modulo below from dividing by zero.
        if (!this.frames.isEmpty()) {
            final DisplayWindow instance = DisplayWindow.getInstance();
            double n = 0.0;
            if (instance.world != null && instance.context != null) {
                final float sample = instance.world.getCelestialAngle(1.0f);
                n = sample;
                // Outside a surface world the target is a random value in [0, 1) instead
                // of the sample.
                if (!instance.world.worldSettings.isSurfaceWorld()) {
                    n = Math.random();
                }
            }
            double n2;
            // Wraps the gap into [-0.5, 0.5) to take the short way round; target 0.9 with offset
            // 0.1 gives 0.8, then -0.2.
            for (n2 = n - this.offset; n2 < -0.5; ++n2) {}
            while (n2 >= 0.5) {
                --n2;
            }
            if (n2 < -1.0) {
                n2 = -1.0;
            }
            if (n2 > 1.0) {
                n2 = 1.0;
            }
            // Damped spring: velocity gains a tenth of the gap, then keeps 80%; a gap of 0.4 from
            // rest gives 0.032.
            this.velocity += n2 * 0.1;
            this.velocity *= 0.8;
            this.offset += this.velocity;
            int n3;
            // Adding 1 and wrapping keep the index non-negative; offset -0.25 with 8 frames gives
            // (int)6.0 = 6.
            for (n3 = (int)((this.offset + 1.0) * this.frames.size()) % this.frames.size(); n3 < 0; n3 = (n3 + this.frames.size()) % this.frames.size()) {}
            // Uploads only when the frame index changes.
            if (n3 != this.frameIndex) {
                this.frameIndex = n3;
                if (Config.useMipmaps()) {
                    TextureUploader.uploadDefault((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
                } else {
                    TextureUtils.uploadMipmaps((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
                }
            }
        }
    }
}
