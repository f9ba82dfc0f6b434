package unnamed;

/**
 * Combines Animatable and Callback5 and adds a boolean isPlaying query.
 */
public interface StreamingSoundInstance extends Animatable, Callback5
{
    boolean isPlaying();
}
