/*
 * Caches the on/off state of one GL capability so that setEnabled calls glEnable or glDisable only
 * when the requested state differs from the last one set.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Remembers whether a GL capability is enabled to skip redundant glEnable/glDisable calls.
 */
public final class BlendState {
    private boolean enabled = false;

    private ScreenClearer screenClearer;
    private PoseRenderer poseRenderer;
    private Base62Alphabet base62Alphabet;
    private MushroomGenerator mushroomGenerator;
    private StringTruncator stringTruncator;

    private Object stateFlagsHolder;
    private ForwardingWrapper forwardingWrapper;

    // GL_BLEND
    private int blendCap = 3042;

    public BlendState(int blendCap) {
    }

    /**
     * Update blend state
     */
    public final void setEnabled(boolean value) {
        // The cache starts false and changes only here, so a first setEnabled(false) makes no GL
        // call.
        if(value != enabled) {
            enabled = value;

            if(enabled) {
                GL11.glEnable(blendCap);
            } else {
                GL11.glDisable(blendCap);
            }
        }
    }
}
