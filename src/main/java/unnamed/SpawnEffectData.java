package unnamed;

/**
 * Spawn data of a mob that starts with an effect. effectId is the id of that effect, 0 for none.
 */
public final class SpawnEffectData implements SpawnData {
    public int effectId;
}
