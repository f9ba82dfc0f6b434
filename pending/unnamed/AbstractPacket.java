package unnamed;

public abstract class AbstractPacket {
   private CryptHandler encoder;
   private FallbackLogger logger;
   private IContainer protocolProvider;
   private ChannelConverter channelConverter;
   private IDecoder decoder;
   /**
    * This is static and not final, so one value of 2048 is shared by all instances.
    */
   private static int MAX_STRING_LENGTH = 2048;
   private StreamHandler streamHandler;
   private PacketQueue packetQueue;
}
