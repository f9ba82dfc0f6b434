package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The receiving end of the Packet3 protocol: each packet hands itself to one of these methods in
 * processOther, and replies go out through sendPacket.
 */
public abstract class EventSink {
   /**
    * Names that NameListEntry packets add and take out.
    */
   public Set<String> removedNames = new HashSet<>();

   public abstract void sendPacket(Packet3 packet);

   public abstract void visit(EntryListPacket packet);

   public abstract void handle(StringPacket packet);

   public abstract void handleMap(TextPairPacket packet, boolean flag);

   public abstract void processOther(StringHolder packet);

   public abstract void routeFlag(NamedFlagPacket packet);

   public abstract void applyPageUpdate(StringPairPacket2 packet);

   public abstract void dispatchPacket(StringPairPacket3 packet, boolean flag);

   public abstract void logPageEntry(StringPairPacket packet);

   public abstract void writeDebugFile();

   public abstract void logStartup();

   public abstract void playEmote(UuidIndexPacket packet);
}
