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
      // Pruning runs before lastTick is refreshed, so the timeout measures the gap since the
      // previous entry.
      this.pruneEntries();
      this.updateStatus();
      final CombatEntry pathNode = new CombatEntry(expression, this.world.tickCount, value, amount, this.status, this.world.gameTime);
      this.entries.add(pathNode);
      this.lastTick = this.world.tickCount;
      this.dirty = true;
      // A special entry raises the prune timeout from 100 to 300 ticks.
      if (pathNode.isSpecial() && !this.active && this.world.isReady()) {
         this.active = true;
         this.lastUpdateTime = this.world.tickCount;
      }
   }

   public final void pruneEntries() {
      final int timeout = (this.active ? 300 : 100);
      // Clears only after additions; inactive with lastTick 1000, the list clears from tick 1101.
      if (this.dirty && (!this.world.isReady() || this.world.tickCount - this.lastTick > timeout)) {
         this.dirty = false;
         this.active = false;
         this.entries.clear();
      }
   }

   private void updateStatus() {
      // A non-air block other than SKIP leaves status null.
      this.status = null;
      if (this.world.isServerSide()) {
         // Samples the block at the floored position of the entity's lower bound.
         final Block3 blockAt = this.world.world.getBlockStateAt(MathHelper.floorDouble(this.world.posX), MathHelper.floorDouble(this.world.boundingBox.minY), MathHelper.floorDouble(this.world.posZ));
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

   /**
    * Returns null when empty; ties keep the earlier entry. With best cost 9, a combat entry
    * costing 3 still wins.
    */
   public final LivingEntity findBestEntry() {
      LivingEntity entry = null;
      AbstractCombatEntity combatEntry = null;
      float bestCost = 0.0f;
      float bestCombatCost = 0.0f;
      for (final CombatEntry pathNode : (List<CombatEntry>) this.entries) {
         if (pathNode.type.getEntry() instanceof AbstractCombatEntity) {
            if (combatEntry == null || pathNode.cost > bestCombatCost) {
               bestCombatCost = pathNode.cost;
               combatEntry = (AbstractCombatEntity)pathNode.type.getEntry();
            }
         }
         if (pathNode.type.getEntry() instanceof LivingEntity && (entry == null || pathNode.cost > bestCost)) {
            bestCost = pathNode.cost;
            entry = (LivingEntity)pathNode.type.getEntry();
         }
      }
      // a combat entry wins if it reaches at least a third of the best overall cost
      if (combatEntry != null && bestCombatCost >= bestCost / 3.0f) {
         return combatEntry;
      }
      return entry;
   }
}
