/*
 * Widget that starts disabled and head-anchored, with a 42x42 texture, a tooltip and one label. On
 * every render event it reads settings from its own RequestContext's data queue: cachedY picks the
 * anchor and sizeMode picks a square size and offset, both divided by the client scale factor.
 * Each event also points the context's dispatcher at the DisplayWindow instance.
 */
package unnamed;

public final class Accessor extends Widget2 {
   public RequestContext connection;
   public static ConnectionState3 cachedY = ConnectionState3.IDLE;

   public Accessor() {
      super(StringConstants2.constantStrings[1002]);
      this.setEnabled(false);
      this.dirty = false;
      this.setAnchor(Anchor.HEAD);
      this.connection = new RequestContext(true);
      this.setTexture(new ResourceLocation(StringConstants2.constantStrings[1003]), 42, 42);
      this.tooltip = StringConstants2.constantStrings[1004];
      this.setLabels(new String[]{StringConstants2.constantStrings[1005]});
      this.addListener(RenderEvent.class, this::handleEvent);
   }

   public final void handleEvent(RenderEvent event) {
      // Dividing by the scale factor keeps the on-screen size fixed. At factor 2, scale is 0.5, so
      // size mode 0 gives (int)67.5 = 67 and offset (int)-2.5 = -2, because the casts truncate
      // toward zero.
      float scale = 1.0F / ClientContext.getScaleFactor();
      // Values outside 0 to 3 leave the anchor unchanged, and setAnchor runs only when the
      // anchor actually differs.
      switch(this.connection.dataQueue.cachedY) {
      case 0:
         if (this.anchor != Anchor.CHEST) {
            this.setAnchor(Anchor.CHEST);
         }
         break;
      case 1:
         if (this.anchor != Anchor.HEAD) {
            this.setAnchor(Anchor.HEAD);
         }
         break;
      case 2:
         if (this.anchor != Anchor.ARMS) {
            this.setAnchor(Anchor.ARMS);
         }
         break;
      case 3:
         if (this.anchor != Anchor.bottom) {
            this.setAnchor(Anchor.bottom);
         }
      }

      // Modes -1, 0 and 1 give 100, 135 and 175 before scaling, all with the same offset. Any
      // other mode keeps the previous size and offset.
      switch(this.connection.dataQueue.sizeMode) {
      case -1:
         this.setOffset((int)(-5.0F * scale), (int)(5.0F * scale));
         this.setSize((int)(100.0F * scale), (int)(100.0F * scale));
         break;
      case 0:
         this.setOffset((int)(-5.0F * scale), (int)(5.0F * scale));
         this.setSize((int)(135.0F * scale), (int)(135.0F * scale));
         break;
      case 1:
         this.setOffset((int)(-5.0F * scale), (int)(5.0F * scale));
         this.setSize((int)(175.0F * scale), (int)(175.0F * scale));
      }

      this.connection.dispatcher.setTarget(DisplayWindow.getInstance());
   }

   @Override
   public final void registerListeners() {
      super.registerListeners();
      // This cachedY is the static field shared by every Accessor, not the queue value read in
      // handleEvent. The notification is posted only when it is ACTIVE.
      if (cachedY == ConnectionState3.ACTIVE) {
         ClientContext.getInstance().modules.notificationManager.addNotification(StringTable3.literals[495], StringConstants2.constantStrings[1006], 4000L);
      }

   }
}
