package unnamed;

/**
 * The nether's undead that walks in groups: a zombie that fire does not harm.
 */
public class WanderingSoundMob extends ZombieEntity {
   public WanderingSoundMob(AbstractWorld world) {
      super(world);
      this.isImmuneToFire = true;
   }
}
