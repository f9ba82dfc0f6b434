// Stand-in for the sound library's error when it is set up wrongly.
package paulscode.sound;

public class SoundSystemException extends Exception {
    public SoundSystemException(String message) {
        super(message);
    }
}
