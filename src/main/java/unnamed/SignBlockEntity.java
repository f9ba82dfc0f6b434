/*
 * Keeps formatter, handler, text and flag fields for a block entity; handleUpdatePacket casts the
 * record's marker to LevelThreshold and returns early when checkThreshold rejects it, and
 * invalidate sets the inherited invalidated flag.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class SignBlockEntity extends AbstractLoader {
   private SimpleDateFormat dateFormat;
   private StubWriter packetHandler;
   private boolean locked;
   private ProfileSerializer blockEntityContext;
   private String messageText;
   private String signOwner;
   private PipelineInitializer initializer;
   private String signText;
   private ListenerBroadcaster broadcaster;
   private OverworldBiome blockAccess;
   private boolean modified;
   private boolean flagged;
   private int signLines;

   public final void handleUpdatePacket(LogRecord record) {
      if (!this.checkThreshold((LevelThreshold)record.marker)) {
         return;
      }
      throw null;
   }

   public final void invalidate() {
      this.invalidated = true;
      throw null;
   }
}
