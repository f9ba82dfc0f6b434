/*
 * Extends the ordered comparator with a tile type, a root flag, two level-threshold bounds and a
 * material.
 */
package unnamed;

public final class CaveBlock extends OrderedComparator {
  private EntityCreator tileType;
  private boolean isRoot;
  private LevelThreshold minPos;
  private LevelThreshold maxPos;
  private AccountListModel material;

  public final int compare(LogRecord candidate) {
	  throw null;
  }
}
