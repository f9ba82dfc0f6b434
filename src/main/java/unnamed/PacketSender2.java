package unnamed;

public interface PacketSender2
   extends PacketVisitor{
   void visit(ProfilePacket arg0);
   void visit(EncryptionResponse arg0);
}
