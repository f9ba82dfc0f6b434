/*
 * Declares a visitor with one visit overload per element type, plus an Object overload. The
 * overload that runs is chosen at compile time from the argument's static type, so an Object-typed
 * reference always reaches visit(Object).
 */
package unnamed;

public interface ElementVisitor extends EventHandler {
   void visit(SyncedState element);

   void visit(PlayerInfoPacket element);

   void visit(UuidStringsPacket element);

   void visit(StringNode element);

   void visit(UuidNameCache element);

   void visit(Object element);

   void visit(IdentifiedPayload element);

   void visit(PositionedProfile element);

   void visit(OwnerStatsPacket element);

   void visit(OwnedLevelData element);

   void visit(UuidComponent element);

   void visit(MapDataSnapshot element);

   void visit(OwnedEntityBase element);

   void visit(LongStringPacket element);

   void visit(OwnerDataRecord element);

   void visit(ElementNode element);

   void visit(ValueNode element);

   void visit(NetworkFlagData element);

   void visit(PlayerListPacket element);
}
