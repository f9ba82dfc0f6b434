/*
 * Base type for packets, with abstract hooks for client, server and event-sink processing. It also
 * holds a static two-way map between packet classes and numeric ids, and helpers that read and
 * write byte arrays prefixed by a 16-bit length.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import io.netty.buffer.ByteBuf;

public abstract class Packet3 extends StructureHolder { public Packet3() {}
   /**
    * Being a BiMap, it can be looked up from class to id or from id to class, and put rejects a
    * second class with an id already taken.
    */
   public static BiMap<Class<? extends Packet3>, Integer> idRegistry;
   public abstract void processClient(PacketByteBuf buffer);

   public abstract void processOther(EventSink handler);

   /**
    * Reads a signed short length, then that many bytes. A negative length prints a message and
    * returns an empty array without reading further.
    */
   public static byte[] readByteArray(ByteBuf buf) {
     short length = buf.readShort();
     if (length < 0) {
       System.out.println(LocaleStrings.strings[85]);
       return new byte[0];
     }
     // A length of 0 gives an empty array, and readBytes then reads nothing.
     byte[] bytes = new byte[length];

     buf.readBytes(bytes);
     return bytes;
   }

   static {
     (Packet3.idRegistry = HashBiMap.create()).put(EncryptionResponsePacket.class, 0);
     Packet3.idRegistry.put(EncryptedLoginPacket.class, 1);
     Packet3.idRegistry.put(StringHolder.class, 2);
     Packet3.idRegistry.put(StringPacket.class, 3);
     Packet3.idRegistry.put(UuidIndexPacket.class, 4);
     Packet3.idRegistry.put(StringPairPacket.class, 5);
     Packet3.idRegistry.put(StringPairPacket2.class, 6);
     Packet3.idRegistry.put(JsonResource.class, 7);
     Packet3.idRegistry.put(EntryListPacket.class, 8);
     Packet3.idRegistry.put(TextPairPacket.class, 9);
     Packet3.idRegistry.put(StringPairPacket3.class, 16);
     Packet3.idRegistry.put(StringTag3.class, 17);
     Packet3.idRegistry.put(SessionInfo.class, 18);
     Packet3.idRegistry.put(StringTag.class, 19);
     Packet3.idRegistry.put(EntryListTag.class, 20);
     Packet3.idRegistry.put(NamedFlagPacket.class, 21);
     Packet3.idRegistry.put(BooleanToggle.class, 22);
     Packet3.idRegistry.put(TextPacket.class, 23);
     Packet3.idRegistry.put(NumberHolder.class, 24);
     Packet3.idRegistry.put(RawBytesPacket.class, 25);
     Packet3.idRegistry.put(RsaSecretPacket.class, 32);
     Packet3.idRegistry.put(EmptyPacketHandler.class, 33);
     Packet3.idRegistry.put(NullPacketListener.class, 34);
     Packet3.idRegistry.put(CommandOutputReader.class, 35);
     Packet3.idRegistry.put(StringListPacket.class, 36);
     Packet3.idRegistry.put(EmptyEventHandler.class, 37);
     Packet3.idRegistry.put(NameListEntry.class, 38);
     Packet3.idRegistry.put(ContainerMenuPacket.class, 39);
   }

   /**
    * Mirrors readByteArray, with a short length followed by the raw bytes, so a 3-byte array takes
    * 5 bytes in the buffer.
    */
   public static void writeByteArray(ByteBuf buf, byte[] bytes) {
     buf.writeShort(bytes.length);
     buf.writeBytes(bytes);
   }

   public abstract void processServer(PacketByteBuf buffer);
}
