package unnamed;

/**
 * The client side of a login: the refusal (handleMouseEvent), the encryption request
 * (handleKeyEvent) and the login success (update).
 */
public interface InputListener extends PacketVisitor  
{
	void handleMouseEvent(LoginDisconnectPacket event);
   
	void handleKeyEvent(EncryptionRequest event);
   
	void update();
}
