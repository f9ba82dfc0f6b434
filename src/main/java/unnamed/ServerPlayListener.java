package unnamed;

/**
 * What the server side of a game connection does with each packet the client sends. Each packet
 * hands itself to the overload for its class.
 */
public interface ServerPlayListener extends PacketVisitor {
   void visit(BlockEntityData packet);

   void visit(BlockEntityData2 packet);

   void visit(BooleanSetting packet);

   void visit(BoundsPacket packet);

   void visit(BytePosition packet);

   void visit(CustomPayloadPacket packet);

   void visit(FlagsFloatsPacket packet);

   void visit(IntPacket packet);

   void visit(LiteralText packet);

   void visit(PacketState packet);

   void visit(PositionPacket packet);

   void visit(SteeringPacket packet);

   void visit(SaveData packet);

   void visit(SaveEntry packet);

   void visit(ShortItemPacket packet);

   void visit(ShortPacket packet);

   void visit(SpawnDataMessage packet);

   void visit(SyncPacket packet);

   void visit(TintedBlockData packet);

   void visit(TypedByteValue packet);

   void visit(UpdateSignPacket packet);

   /**
    * Called by BytePacket, which does not hand itself over.
    */
   void flush();
}
