package unnamed;

/**
 * Receives mouse and key events plus an update call.
 */
public interface InputListener extends PacketVisitor  
{
	void handleMouseEvent(MouseEventInfo event);
   
	void handleKeyEvent(EncryptionRequest event);
   
	void update();
}
