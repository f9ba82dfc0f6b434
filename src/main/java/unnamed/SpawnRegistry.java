/*
 * Builds a Biome variant whose constructor clears all four inherited spawn lists, then adds three
 * ClassRef2 entries to the monster list only, leaving creature, water and ambient lists empty.
 */
package unnamed;

public final class SpawnRegistry extends Biome {

    private AiTask spawnEntries;

    private BlockPatchGeneratorHelper overlayRenderer;

    private GlobalState spawnLimits;

    public SpawnRegistry(int id) {
        super(id);
        this.monsterSpawns.clear();
        this.creatureSpawns.clear();
        this.waterSpawns.clear();
        this.ambientSpawns.clear();

        this.monsterSpawns.add(new ClassRef2(WanderingCreature.class, 50, 4,4));
        this.monsterSpawns.add(new ClassRef2(WanderingSoundMob.class, 100, 4,4));
        this.monsterSpawns.add(new ClassRef2(WanderBehavior.class, 1, 4,4));
    }
}
