package unnamed;

/**
 * Makes the audio device a decoded stream is played through.
 */
public abstract class AudioDeviceFactory {
   public abstract SampleStream getDevice() throws WrappedException;
}
