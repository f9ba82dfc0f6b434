/*
 * Keeps a running list of damage entries for one entity and picks the source entity behind the
 * largest damage. addEntry first prunes stale entries and then stores the current tick, status and
 * fall distance with each new entry. pruneEntries clears the whole list once the entity is dead or
 * no entry has come in within a timeout. findBestEntry scans the list and prefers
 * AbstractCombatEntity sources over other LivingEntity sources when their damage is close enough.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EntryTracker {
   public List entries;
   private int startTime;
   private NativeFileIo holder;
   private RedstoneWire7 timer;
   private String status;
   public LivingEntity world;
   private boolean active;
   private int lastTick;
   private int lastUpdateTime;
   private NullLogger snapshot;
   private boolean dirty;

   public EntryTracker(final LivingEntity world) {
      this.entries = new ArrayList();
      this.world = world;
   }

   public final void addEntry(final DamageSource expression, final float value, final float amount) {
      this.pruneEntries();
      this.updateStatus();
      // The status is refreshed just before this line, so the entry records where the entity is on
      // this tick.
      final CombatEntry pathNode = new CombatEntry(expression, this.world.ticksExisted, value, amount, this.status, this.world.fallDistance);
      this.entries.add(pathNode);
      this.lastTick = this.world.ticksExisted;
      this.dirty = true;
      // A special entry while the entity is alive switches the tracker to active, which stretches
      // the prune timeout from 100 to 300 ticks; later special entries do not reset
      // lastUpdateTime.
      if (pathNode.isSpecial() && !this.active && this.world.isEntityAlive()) {
         this.active = true;
         this.lastUpdateTime = this.world.ticksExisted;
      }
   }

   public final void pruneEntries() {
      final int timeout = (this.active ? 300 : 100);
      // Example: inactive, lastTick 1000 and current tick 1101 give 101 > 100, so the list is
      // cleared; at tick 1100 it is kept.
      if (this.dirty && (!this.world.isEntityAlive() || this.world.ticksExisted - this.lastTick > timeout)) {
         this.dirty = false;
         this.active = false;
         this.entries.clear();
      }
   }

   private void updateStatus() {
      this.status = null;
      if (this.world.isOnLadder()) {
         final Block3 blockAt = this.world.world.getBlockStateAt(MathHelper.floorDouble(this.world.posX), MathHelper.floorDouble(this.world.boundingBox.minY), MathHelper.floorDouble(this.world.posZ));
         // On a ladder block that is neither AIR nor SKIP, the status stays null and the water
         // check is skipped.
         if (blockAt != Blocks.AIR) {
            if (blockAt == Blocks.SKIP) {
               this.status = StringConstants2.constantStrings[30];
            }
            return;
         }
         this.status = RedstoneWire4.strings[376];
      }
      else if (this.world.isInWater()) {
         this.status = RedstoneWire4.strings[318];
      }
   }

   public final LivingEntity findBestEntry() {
      LivingEntity entry = null;
      AbstractCombatEntity combatEntry = null;
      float bestCost = 0.0f;
      float bestCombatCost = 0.0f;
      for (final CombatEntry pathNode : (List<CombatEntry>) this.entries) {
         if (pathNode.source.getParent() instanceof AbstractCombatEntity) {
            // Because the comparison is strict, the earliest entry wins on equal damage; a source
            // of both types counts toward both bests.
            if (combatEntry == null || pathNode.damage > bestCombatCost) {
               bestCombatCost = pathNode.damage;
               combatEntry = (AbstractCombatEntity)pathNode.source.getParent();
            }
         }
         if (pathNode.source.getParent() instanceof LivingEntity && (entry == null || pathNode.damage > bestCost)) {
            bestCost = pathNode.damage;
            entry = (LivingEntity)pathNode.source.getParent();
         }
      }
      // a combat entry wins if it reaches at least a third of the best overall cost
      if (combatEntry != null && bestCombatCost >= bestCost / 3.0f) {
         // Example: a best overall damage of 9 and a best combat damage of 3 give 3 >= 3, so the
         // combat source is returned.
         return combatEntry;
      }
      return entry;
   }
}
