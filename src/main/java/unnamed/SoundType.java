package unnamed;

/**
 * The sounds a block makes: the name of its sound group, with the volume and pitch they are
 * played at. Steps play the group's step sound, breaking and placing its dig sound.
 */
public class SoundType {
    public final String name;
    public final float volume;
    public final float pitch;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    public String getSoundName() {
        return "dig." + this.name;
    }

    public String getStepSound() {
        return "step." + this.name;
    }
}
