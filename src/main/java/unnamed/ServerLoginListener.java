/*
 * Extends PacketVisitor with visit overloads for ProfilePacket and EncryptionResponse.
 */
package unnamed;

public interface ServerLoginListener
   extends PacketVisitor{
   void visit(ProfilePacket arg0);
   void visit(EncryptionResponse arg0);
}
