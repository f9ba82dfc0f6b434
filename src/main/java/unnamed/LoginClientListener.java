package unnamed;

/**
 * The client side of a login: the refusal (handleDisconnect), the encryption request
 * (handleEncryptionRequest) and the login success (handleLoginSuccess).
 */
public interface LoginClientListener extends PacketVisitor  
{
	void handleDisconnect(LoginDisconnectPacket event);
   
	void handleEncryptionRequest(EncryptionRequest event);
   
	void handleLoginSuccess();
}
