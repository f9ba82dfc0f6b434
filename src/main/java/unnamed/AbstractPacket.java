/*
 * Declares an abstract packet base holding untyped handler fields and a static maximum string
 * length of 2048.
 */
package unnamed;

public abstract class AbstractPacket {
   private Object encoder;
   private Object logger;
   private Object protocolProvider;
   private Object channelConverter;
   private Object decoder;
   private static int MAX_STRING_LENGTH = 2048;
   private Object streamHandler;
   private Object packetQueue;
}
