package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class RegionTally {
   private TextBox renderer;
   public int totalCount;
   public List trackedBlocks;
   public TreeMap countByName = new TreeMap();
   public AbstractWorld world;
   public int weight;
   public int snapshotCapacity;
   public int capacity;
   public int lastBlockId;
   public List entries = new ArrayList();
   public BlockPosition3 origin = new BlockPosition3(0, 0, 0);
   public int gridSize;
   public BlockPosition3 sum = new BlockPosition3(0, 0, 0);

   public final int getCountByName(String name) {
      Integer count = (Integer)this.countByName.get(name);
      return count != null?count.intValue():0;
   }

   public final boolean isUnderCapacity(int x, int y, int z) {
      // Compares squared values, so no square root is needed. The comparison is strict, so a point
      // exactly gridSize away is outside.
      return this.origin.distanceSq(x, y, z) < this.gridSize * this.gridSize;
   }

   public RegionTally() {
      this.trackedBlocks = new ArrayList();
   }

   public RegionTally(AbstractWorld world) {
      this.trackedBlocks = new ArrayList();
      this.world = world;
   }

   public final int computeAndStore(String name, int delta) {
      int current = this.getCountByName(name);
      int updated = current + delta;
      // Stored counts stay within -30 to 10. For example, 8 plus 5 stores and returns 10.
      int clamped = MathHelper.clampInt(updated, -30, 10);
      this.countByName.put(name, Integer.valueOf(clamped));
      return clamped;
   }

   // Recomputes the center as the average of all entries and the radius from the farthest one.
   public final void updateBounds() {
      int count = this.entries.size();
      // With no entries the radius is 0, so isUnderCapacity is false for every point.
      if(count == 0) {
         this.origin.set(0, 0, 0);
         this.gridSize = 0;
      } else {
         // Integer division truncates toward zero, so the centre is rounded toward 0.
         this.origin.set(this.sum.x / count, this.sum.y / count, this.sum.z / count);
         int maxDistance = 0;

         VillageDoorInfo entry;
         for(Iterator iterator = this.entries.iterator(); iterator.hasNext(); maxDistance = Math.max(entry.distanceSquared(this.origin.x, this.origin.y, this.origin.z), maxDistance)) {
            entry = (VillageDoorInfo)iterator.next();
         }

         // The largest distanceSquared result is square-rooted and the radius is at least 32. A maximum
         // of 2500 gives 51.
         this.gridSize = Math.max(32, (int)Math.sqrt((double)maxDistance) + 1);
      }

   }

   public final int getEntryCount() {
      return this.entries.size();
   }

   public final void addEntry(VillageDoorInfo entry) {
      this.entries.add(entry);
      // Running sums of the door positions let updateBounds average without re-adding. It still scans
      // every entry, so each add costs time linear in the entry count.
      this.sum.x += entry.x;
      this.sum.y += entry.y;
      this.sum.z += entry.z;
      this.updateBounds();
      this.lastBlockId = entry.activeState;
   }

   public final void saveCapacity() {
      this.snapshotCapacity = this.capacity;
   }
}
