package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the hits a living entity took during one fight, for its death message and for who
 * is credited with the kill. A fight ends 100 ticks after the last hit, or 20 ticks after death.
 */
public class CombatTracker {
   public final LivingEntity fighter;
   public final List entries = new ArrayList();
   private int lastHitTime;

   public CombatTracker(LivingEntity fighter) {
      this.fighter = fighter;
   }

   /**
    * Records a hit that took damage from the given health. No climbing location is known to this
    * tracker, so fallLocation stays null.
    */
   public final void trackDamage(DamageSource source, float health, float damage) {
      this.update();
      this.entries.add(new CombatEntry(source, this.fighter.ticksExisted, health, damage, null, this.fighter.fallDistance));
      this.lastHitTime = this.fighter.ticksExisted;
   }

   /**
    * The living attacker behind the hardest hit of this fight; a player's hit counts before any
    * other entity's, whatever the damage.
    */
   public final LivingEntity getBestAttacker() {
      LivingEntity bestLiving = null;
      float bestLivingDamage = 0.0F;
      AbstractCombatEntity bestPlayer = null;
      float bestPlayerDamage = 0.0F;
      for (Object object : this.entries) {
         CombatEntry entry = (CombatEntry)object;
         Entity attacker = entry.source.getParent();
         if (attacker instanceof AbstractCombatEntity && (bestPlayer == null || entry.damage > bestPlayerDamage)) {
            bestPlayer = (AbstractCombatEntity)attacker;
            bestPlayerDamage = entry.damage;
         }
         if (attacker instanceof LivingEntity && (bestLiving == null || entry.damage > bestLivingDamage)) {
            bestLiving = (LivingEntity)attacker;
            bestLivingDamage = entry.damage;
         }
      }
      return bestPlayer != null ? bestPlayer : bestLiving;
   }

   /**
    * Ends the fight once it has been quiet long enough.
    */
   public final void update() {
      int quiet = this.fighter.isEntityAlive() ? 100 : 20;
      if (!this.entries.isEmpty() && this.fighter.ticksExisted - this.lastHitTime > quiet) {
         this.reset();
      }
   }

   public final void reset() {
      this.entries.clear();
   }
}
