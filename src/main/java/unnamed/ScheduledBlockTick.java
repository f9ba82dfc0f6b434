/*
 * Pending block update at a position, ordered to run by scheduled time, then priority, then
 * creation sequence. Equality and hash use only position and block, so entries for the same spot
 * are equal whatever their time, while compareTo still tells them apart through the sequence.
 */
package unnamed;

public final class ScheduledBlockTick
  implements Comparable
{
  /**
   * Shared counter; each constructor call takes the next value, so later entries get higher
   * sequences.
   */
  private static long nextSequence;
  public Block3 block;
  public long scheduledTime;
  public int priority;
  private long sequence;
  public int x;
  public int y;
  public int z;
  private SoundResourceLoader world;
  private MobSpawnerRenderer tickType;
  
  public boolean equals(Object other)
  {
    if (!(other instanceof ScheduledBlockTick)) {
      return false;
    }
    ScheduledBlockTick entry = (ScheduledBlockTick)other;
    if ((this.x == entry.x) && (this.y == entry.y) && (this.z == entry.z) && (Block3.isSameBlock(this.block, entry.block))) {
      return true;
    }
    return false;
  }
  
  public int hashCode()
  {
    // Shift binds looser than +, so the whole sum is shifted left by 8: x=1, y=0, z=0 gives
    // (1<<20)<<8 = 268435456.
    return (this.x << 10 << 10) + (this.z << 10) + this.y << 8;
  }
  
  public String toString()
  {
    return Block3.getIdFromBlock(this.block) + StringTableAccess.strings[911] + this.x
      + StringTableAccess.strings[56] + this.y
      + StringTableAccess.strings[56] + this.z
      + StringTableAccess.strings[912] + this.scheduledTime
      + StringTableAccess.strings[56] + this.priority
      + StringTableAccess.strings[56] + this.sequence;
  }
  
  public int compareTo(Object other)
  {
    ScheduledBlockTick entry = (ScheduledBlockTick)other;
    if (this.scheduledTime < entry.scheduledTime) {
      return -1;
    }
    if (this.scheduledTime > entry.scheduledTime) {
      return 1;
    }
    if (this.priority != entry.priority) {
      // The difference gives the sign, so a lower priority value sorts first.
      return this.priority - entry.priority;
    }
    // Ties fall back to creation order: the earlier-built entry sorts first.
    if (this.sequence < entry.sequence) {
      return -1;
    }
    if (this.sequence > entry.sequence) {
      return 1;
    }
    return 0;
  }
  
  public ScheduledBlockTick(int x, int y, int z, Block3 block)
  {
    this.sequence = (nextSequence++);
    this.x = x;
    this.y = y;
    this.z = z;
    this.block = block;
  }
}
