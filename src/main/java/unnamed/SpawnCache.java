/*
 * Remembers per entity whether world.canEntityBeSeen returned true, so each entity is checked once
 * until a caller clears the public lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SpawnCache {

   public List acceptedItems;
   public List rejectedItems;
   private KeyedSetView biomeData;
   private StructureRoomPiece4 spawnRules;
   private ArraySortTask lightData;
   private CreatureEntity2 world;


   public final boolean canSpawn(Entity entity) {
      if(this.acceptedItems.contains(entity)) {
         return true;
      } else if(this.rejectedItems.contains(entity)) {
         return false;
      } else {
         // The profiler section brackets only the uncached check; lookups in either list compare
         // with equals and scan linearly.
         this.world.world.profiler.startSection(ModStrings.entries[165]);
         boolean allowed = this.world.canEntityBeSeen(entity);
         this.world.world.profiler.endSection();
         if(allowed) {
            this.acceptedItems.add(entity);
         } else {
            this.rejectedItems.add(entity);
         }

         return allowed;
      }
   }

   public SpawnCache(CreatureEntity2 creature) {
      this.acceptedItems = new ArrayList();
      this.rejectedItems = new ArrayList();
      this.world = creature;
   }
}
