package unnamed;

/**
 * One entry of a sound event's list as read from a sound list file. Fields a file entry leaves out
 * keep these values: full volume (alpha) and pitch (scale), a weight (count) of 1, a FILE entry,
 * not streamed (visible).
 */
public class Slot2 {
    public String label;
    public SideType layer = SideType.FILE;
    public float alpha = 1.0F;
    public float scale = 1.0F;
    public int count = 1;
    public boolean visible;
}
