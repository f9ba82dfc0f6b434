package unnamed;

import java.nio.ByteBuffer;

/**
 * Declares the callbacks a connection supplies: access to its input and output objects, buffer
 * writing, two packet overloads, messages and error reporting.
 */
public interface PacketHandler
{
	SessionDefaults getInputStream();
	Named getOutputStream();
	void writeBuffer(ByteBuffer iostream);
	void handlePacket(ResourceLoader2 packet);
	void handlePacket(WireListener listener, ImageResource resource);
	void sendMessage(int i, String s, boolean flag);
	void onError(String s);
	void onException(Exception exception);
}
