package unnamed;

public final class MazeTile {
   private NotificationManager manager;
   public long createdAt = System.currentTimeMillis();
   public int right;
   private ChestContainer2 chest;
   public int left;
   private NotificationManager cloudTexture;
   public int margin;
   public int depth = 0;
   public TileKind kind;
   public String label;
   public long stamp;

   public MazeTile(NotificationManager owner, NotificationManager secondaryOwner, DownscaleCalculator calculator, TileKind kind, String label, long stamp) {
      this.kind = kind;
      this.label = label;
      this.stamp = stamp;
      // INFO tiles use a margin of 16, others 20. For example, with height 100, an INFO tile gets
      // left 70 and right 116.
      this.margin = kind == TileKind.INFO?16:20;
      this.left = calculator.height - 14 - this.margin;
      this.right = calculator.height + this.margin;
   }
}
