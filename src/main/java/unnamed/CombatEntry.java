package unnamed;

/**
 * One hit a CombatTracker recorded: its source, when it came, the health before it and the damage
 * it did.
 */
public class CombatEntry {
   public final DamageSource source;
   public final int time;
   public final float health;
   public final float damage;
   /**
    * What the victim was climbing or standing in when hit, for the fall messages; null for none.
    */
   public final String fallLocation;
   /**
    * How far the victim had fallen when hit.
    */
   public final float fallDistance;

   public CombatEntry(DamageSource source, int time, float health, float damage, String fallLocation, float fallDistance) {
      this.source = source;
      this.time = time;
      this.health = health;
      this.damage = damage;
      this.fallLocation = fallLocation;
      this.fallDistance = fallDistance;
   }

   public final float getDamage() {
      return this.damage;
   }

   /**
    * Whether a living entity dealt the hit; such a hit starts a fight, which the tracker keeps
    * longer.
    */
   public final boolean isSpecial() {
      return this.source.getParent() instanceof LivingEntity;
   }

   /**
    * The name of the entity behind the hit, or null when no entity dealt it.
    */
   public final FluentNodeList getAttackerName() {
      Entity attacker = this.source.getParent();
      return attacker == null ? null : attacker.getDisplayName();
   }
}
