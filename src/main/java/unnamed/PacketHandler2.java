package unnamed;

/**
 * One overload per packet type; the argument's static type selects the handler.
 */
public interface PacketHandler2 {
   void handle(OwnedLevelData levelData);

   void handle(NamedStringPair pair);

   void handle(ConfigPacket packet);
}
