package unnamed;

/**
 * Update owner and playing only through attach and flush, which change both together under the
 * lock.
 */
public abstract class AudioStream implements SampleStream {
    /** The decoder this stream is attached to. */
    public AudioFrameDecoder owner;

    /** Whether this stream is attached. */
    public boolean playing;

    private FileNode decoder;

    private EntityTypeRegistry buffer;

    private NetworkFlagData source;

    private Object listener;

    private ConfirmScreen control;

    private Object attachment;

    /**
     * Detaches this stream if it is attached.
     */
    final public synchronized void flush() {
        // onClose runs while the lock is held and before owner is cleared, so it can still read
        // owner.
        if (this.isPlaying()) {
            this.onClose();
            this.playing = false;
            this.owner = null;
        }
    }

    /**
     * Tells if this stream is assigned to a decoder.
     */
    final public synchronized boolean isPlaying() {
        return this.playing;
    }

    public AudioStream() {
        this.playing = false;
        this.owner = null;
    }

    final public void close() {
        // close leaves the stream attached; only flush resets playing and owner.
        if (this.isPlaying()) {
            this.onStop();
        }
    }

    public void onStop() {}

    public void onClose() {}

    /**
     * Processes frames only while attached; the offset argument is not passed on.
     */
    final public void read(short[] samples, int offset, int length) throws WrappedException {
        if (this.isPlaying()) {
            this.processFrames(samples, 0, length);
            return;
        }
    }

    final public synchronized void attach(AudioFrameDecoder frameDecoder) {
        // Attaching an already attached stream is ignored; the first owner stays until flush.
        if (!this.isPlaying()) {
            this.owner = frameDecoder;
            this.playing = true;
        }
    }

    public void processFrames(short[] samples, int offset, int length) throws WrappedException {}
}
