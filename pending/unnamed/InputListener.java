package unnamed;

/**
 * Receives mouse and key events plus an update call.
 */
public interface InputListener extends PacketVisitor  
{
	void handleMouseEvent(LoginSuccessPacket event);
   
	void handleKeyEvent(EncryptionRequest event);
   
	void update();
}
