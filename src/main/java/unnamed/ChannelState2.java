package unnamed;

/**
 * The toast that slides in at the top right when an achievement is taken: what it shows and
 * when it started. DisplayWindow draws it each frame while it lasts, 3 seconds, or halfway in
 * and then held when permanent. A startTime of 0 means nothing is shown.
 */
public class ChannelState2 {
   /**
    * The toast's background texture. No table entry of the first commit names it, so this is a
    * placeholder location.
    */
   public static ResourceLocation TEXTURE = new ResourceLocation("ChannelState2.TEXTURE");
   public DisplayWindow client;
   public EntityItemRenderer itemRenderer = new EntityItemRenderer();
   public AtlasSprite achievement;
   public String title;
   public String description;
   public long startTime;
   public boolean permanent;
   /**
    * The scaled screen size while drawing.
    */
   public int width;
   public int height;

   public ChannelState2(DisplayWindow client) {
      this.client = client;
   }

   /** Starts the toast for an achievement the player has just taken, under its name. */
   public void show(AtlasSprite achievement) {
      this.title = TaskHub.format("ChannelState2.text.0");
      this.description = achievement.buildChain().getKey();
      this.achievement = achievement;
      this.startTime = DisplayWindow.getSystemTimeMillis();
      this.permanent = false;
   }
}
