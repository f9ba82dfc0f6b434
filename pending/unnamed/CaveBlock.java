package unnamed;

public final class CaveBlock extends OrderedComparator {
  private EntityCreator tileType;
  private boolean isRoot;
  private LevelThreshold minPos;
  private LevelThreshold maxPos;
  private WidgetScreen2 material;

  public final int compare(Candidate candidate) {
	  throw null;
  }
}
