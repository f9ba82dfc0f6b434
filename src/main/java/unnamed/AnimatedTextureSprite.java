/*
 * Plays a flip-book animation inside an existing GL texture. The constructor splits a block of raw
 * pixels, 4 bytes per pixel, into frames of equal size and builds a list of timed steps from
 * properties. Each uploadNextFrame call advances the current step's counter. When a step's time is
 * up, it copies the next step's frame into a width×height rectangle at originX, originY. The
 * texture id and a direct pixel buffer are set up lazily on the first calls and kept from then on.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

/**
 * Animated Texture Sprite
 * 
 */

public final class AnimatedTextureSprite {

    public String textureName = null;
    private ResourceLocation resource = null;
    /**
     * Stays -1 until uploadNextFrame finds the texture, and is looked up again on each call while
     * the lookup returns null.
     */
    private int glTextureId = -1;
    private int originX = 0;
    private int originY = 0;
    private int frameWidth = 0;
    private int frameHeight = 0;
    /**
     * One entry per animation step. start holds the image frame index, end the step's length in
     * calls, and cursor the calls counted so far.
     */
    private IntRange2[] frames = null;
    private int currentFrame = 0;
    /**
     * Raw pixels are kept only until the first upload copies them into pixelBuffer, after which
     * this is set to null.
     */
    private byte[] frameData = null;
    private ByteBuffer pixelBuffer = null;
    private String metaFileName;
    private ListTag frameSource;

    public AnimatedTextureSprite(String origPath, byte[] pixelData, String newName, ResourceLocation iconResLoc, int originX, int originY, int width, int height, Properties properties, int defaultDuration)
    {
        this.textureName = newName;
        this.resource = iconResLoc;
        this.originX = originX;
        this.originY = originY;
        this.frameWidth = width;
        this.frameHeight = height;
        // Bytes per frame at 4 bytes per pixel; for 16×16 frames this is 16*16*4 = 1024.
        int minFrameBytes = width * height << 2;
        // A length that is not a whole number of frames is only logged, and the integer division
        // below drops the trailing bytes.
        if (pixelData.length % minFrameBytes != 0) {
            Config.logError(StringTable4.constants[923] + pixelData.length + StringTable4.constants[924] + width + StringTable4.constants[925] + height);
        }

        this.frameData = pixelData;
        int nFrames = pixelData.length / minFrameBytes;

        // When frames are listed explicitly, their count replaces the one derived from the image size
        if (properties.get(StringTable4.constants[926]) != null) {
            // Counts consecutive indexed keys from 0 and stops at the first gap, so keys 0, 1 and
            // 3 give 2 steps; with no key 0 the count derived from the image stays.
            for (int i = 0; properties.get(LiteralStrings.strings[293] + i) != null; i++) {
                nFrames = i + 1;
            }
        }

        // This is the step length for any step without its own duration key.
        int globalDefaultFrameTime = Config.parseIntOrDefault((String) properties.get(ClientStrings.stringTable[995]), defaultDuration);
        this.frames = new IntRange2[nFrames];

        for (int frameIndex = 0; frameIndex < this.frames.length; ++frameIndex) {
            // Step i shows image frame i and lasts the global time unless its own keys give other
            // values.
            int index = Config.parseIntOrDefault((String) properties.get(LiteralStrings.strings[293] + frameIndex), frameIndex);
            int duration = Config.parseIntOrDefault((String) properties.get(StringTable4.constants[927] + frameIndex), globalDefaultFrameTime);
            IntRange2 frame = new IntRange2(index, duration);
            this.frames[frameIndex] = frame;
        }
    }

    /**
     * Returns true only when a frame was written to the texture. It returns false while the
     * texture is not found, while the current step has not finished, or when the frame lies past
     * the buffer's end.
     */
    public final boolean uploadNextFrame() {
        if (this.glTextureId < 0) {
            DataSerializable atlas = DisplayWindow.getInstance().renderer2.findTexture(resource);
            if (atlas == null) {
                return false;
            }
            this.glTextureId = atlas.getSize();
        }

        if (this.pixelBuffer == null) {
            // The bytes are copied once into this buffer. Its position is set explicitly before
            // each upload, so where put leaves it does not matter.
            this.pixelBuffer = DisplayListCache.createByteBuffer(frameData.length);
            this.pixelBuffer.put(frameData);
            this.frameData = null;
        }

        // Timing advances first, so the frame uploaded belongs to the step that just became
        // current.
        boolean linear = this.updateStepCursor();

        if (!linear) {
            return false;
        } else {
            int frameSize = this.frameWidth * this.frameHeight << 2;
            int frame = this.currentAnimFrame();
            // Example: 16×16 frames with the step pointing at image frame 3 give position 3*1024 =
            // 3072, and the check below needs a capacity of at least 4096.
            int position = frame * frameSize;
            if (position + frameSize <= this.pixelBuffer.capacity()) {
                this.pixelBuffer.position(position);
                GlStateUtil.bindTexture(this.glTextureId);
                // Writes into mip level 0 at originX, originY, reading from the buffer's current
                // position.
                GL11.glTexSubImage2D(3553, 0, this.originX, this.originY, this.frameWidth, this.frameHeight, 6408, 5121, this.pixelBuffer);
                return true;
            } else {
                return false;
            }
        }
    }

    private int currentAnimFrame() {
        // Wraps currentFrame back to 0 when it is out of range, then returns that step's image
        // frame index, or 0 when there are no steps.
        if (this.frames.length <= 0) {
            return 0;
        } else {
            if (this.currentFrame >= this.frames.length)
                this.currentFrame = 0;

            IntRange2 frame;
            return (frame = this.frames[this.currentFrame]).start;
        }
    }

    private boolean updateStepCursor() {
        if (this.frames.length <= 0) {
            return false;
        } else {
            if (this.currentFrame >= this.frames.length)
                this.currentFrame = 0;

            IntRange2 frame = this.frames[this.currentFrame];
            // Example with end 3: the first two calls raise cursor to 1 and 2 and return false.
            // The third reaches 3, resets cursor and moves to the next step, so such a step
            // uploads every third call; an end of 0 or 1 moves on every call.
            ++frame.cursor;
            if (frame.cursor < frame.end) {
                return false;
            } else {
                frame.cursor = 0;
                ++this.currentFrame;
                if (this.currentFrame >= this.frames.length)
                    this.currentFrame = 0;

                return true;
            }
        }
    }
}
