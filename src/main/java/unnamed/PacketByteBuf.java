package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufProcessor;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The buffer packets are written to and read from: a ByteBuf that hands every plain operation to
 * the wrapped buffer and adds the packet encodings: variable-length ints, length-prefixed UTF-8
 * strings, item stacks and compressed compound tags.
 */
public class PacketByteBuf extends ByteBuf {
   /**
    * Compressed compound tags may unpack to at most this many bytes.
    */
   private static final long TAG_SIZE_LIMIT = 2097152L;
   public ByteBuf delegate;

   public PacketByteBuf(ByteBuf delegate) {
      this.delegate = delegate;
   }

   /**
    * Bytes writeVarInt takes for the value: 7 bits per byte, so 1 to 5.
    */
   public static int varIntSize(int value) {
      return (value & -128) == 0 ? 1 : ((value & -16384) == 0 ? 2 : ((value & -2097152) == 0 ? 3 : ((value & -268435456) == 0 ? 4 : 5)));
   }

   /**
    * Low 7 bits first; the top bit of each byte says another byte follows.
    */
   public final void writeVarInt(int value) {
      while ((value & -128) != 0) {
         this.writeByte(value & 127 | 128);
         value >>>= 7;
      }
      this.writeByte(value);
   }

   public final int readVarInt() {
      int value = 0;
      int shift = 0;
      byte part;
      do {
         part = this.readByte();
         value |= (part & 127) << shift;
         shift += 7;
         if (shift > 35) {
            throw new DecoderException("VarInt longer than 5 bytes");
         }
      } while ((part & 128) == 128);
      return value;
   }

   /**
    * The UTF-8 bytes prefixed with their count as a VarInt; at most 32767 bytes.
    */
   public final void writeString(String text) {
      byte[] bytes = text.getBytes(Charsets.UTF_8);
      if (bytes.length > 32767) {
         throw new EncoderException("String of " + bytes.length + " bytes, more than 32767");
      }
      this.writeVarInt(bytes.length);
      this.writeBytes(bytes);
   }

   /**
    * Rejects a string whose encoded form is longer than four bytes per allowed character, or
    * whose text is longer than maxLength characters.
    */
   public final String readString(int maxLength) {
      int length = this.readVarInt();
      if (length > maxLength * 4) {
         throw new DecoderException("String of " + length + " bytes, more than " + maxLength * 4);
      }
      if (length < 0) {
         throw new DecoderException("String of negative length " + length);
      }
      byte[] bytes = new byte[length];
      this.readBytes(bytes);
      String text = new String(bytes, Charsets.UTF_8);
      if (text.length() > maxLength) {
         throw new DecoderException("String of " + text.length() + " characters, more than " + maxLength);
      }
      return text;
   }

   /**
    * A string of at most 32767 characters, as writeString writes it.
    */
   public final String readString() {
      return this.readString(32767);
   }

   /**
    * The id as two longs, the most significant bits first.
    */
   public final void writeUUID(UUID id) {
      this.writeLong(id.getMostSignificantBits());
      this.writeLong(id.getLeastSignificantBits());
   }

   public final UUID readUUID() {
      return new UUID(this.readLong(), this.readLong());
   }

   /**
    * A flag telling whether the value is there, then the value through the writer when it is.
    */
   public final <T> void writeOptional(T value, java.util.function.Consumer<? super T> writer) {
      this.writeBoolean(value != null);
      if (value != null) {
         writer.accept(value);
      }
   }

   /**
    * Reads the flag writeOptional wrote, then the value through the reader; null when it is absent.
    */
   public final <T> T readOptional(java.util.function.Supplier<T> reader) {
      return this.readBoolean() ? reader.get() : null;
   }

   /**
    * A null tag is written as length -1; otherwise the length of the compressed tag, then its
    * bytes.
    */
   public final void writeNbt(NBTTagCompound tag) {
      if (tag == null) {
         this.writeShort(-1);
      } else {
         byte[] bytes = NbtIo.toBytes(tag);
         if (bytes.length > 32767) {
            throw new EncoderException("Tag of " + bytes.length + " bytes, more than 32767");
         }
         this.writeShort((short)bytes.length);
         this.writeBytes(bytes);
      }
   }

   public final NBTTagCompound readNbt() {
      short length = this.readShort();
      if (length < 0) {
         return null;
      }
      byte[] bytes = new byte[length];
      this.readBytes(bytes);
      return NbtIo.fromBytes(bytes, new NBTSizeTracker(TAG_SIZE_LIMIT));
   }

   /**
    * A null stack is written as item id -1; otherwise the item id, the count, the damage and the
    * stack's tag.
    */
   public final void writeItemStack(ItemStack stack) {
      if (stack == null) {
         this.writeShort(-1);
      } else {
         this.writeShort(Item.idOf(stack.item));
         this.writeByte(stack.count);
         this.writeShort(stack.itemDamage);
         this.writeNbt(stack.tagCompound);
      }
   }

   public final ItemStack readItemStack() {
      short id = this.readShort();
      if (id < 0) {
         return null;
      }
      byte count = this.readByte();
      short damage = this.readShort();
      ItemStack stack = new ItemStack(Item.fromId(id), count, damage);
      stack.tagCompound = this.readNbt();
      return stack;
   }

@Override
   public ByteBufAllocator alloc() {
      return this.delegate.alloc();
   }

   @Override
   public byte[] array() {
      return this.delegate.array();
   }

   @Override
   public int arrayOffset() {
      return this.delegate.arrayOffset();
   }

   @Override
   public int bytesBefore(byte argument0) {
      return this.delegate.bytesBefore(argument0);
   }

   @Override
   public int bytesBefore(int argument0, byte argument1) {
      return this.delegate.bytesBefore(argument0, argument1);
   }

   @Override
   public int bytesBefore(int argument0, int argument1, byte argument2) {
      return this.delegate.bytesBefore(argument0, argument1, argument2);
   }

   @Override
   public int capacity() {
      return this.delegate.capacity();
   }

   @Override
   public ByteBuf capacity(int argument0) {
      this.delegate.capacity(argument0);
      return this;
   }

   @Override
   public ByteBuf clear() {
      this.delegate.clear();
      return this;
   }

   @Override
   public int compareTo(ByteBuf argument0) {
      return this.delegate.compareTo(argument0);
   }

   @Override
   public ByteBuf copy() {
      return this.delegate.copy();
   }

   @Override
   public ByteBuf copy(int argument0, int argument1) {
      return this.delegate.copy(argument0, argument1);
   }

   @Override
   public ByteBuf discardReadBytes() {
      this.delegate.discardReadBytes();
      return this;
   }

   @Override
   public ByteBuf discardSomeReadBytes() {
      this.delegate.discardSomeReadBytes();
      return this;
   }

   @Override
   public ByteBuf duplicate() {
      return this.delegate.duplicate();
   }

   @Override
   public int ensureWritable(int argument0, boolean argument1) {
      return this.delegate.ensureWritable(argument0, argument1);
   }

   @Override
   public ByteBuf ensureWritable(int argument0) {
      this.delegate.ensureWritable(argument0);
      return this;
   }

   @Override
   public boolean equals(Object argument0) {
      return this.delegate.equals(argument0);
   }

   @Override
   public int forEachByte(int argument0, int argument1, ByteBufProcessor argument2) {
      return this.delegate.forEachByte(argument0, argument1, argument2);
   }

   @Override
   public int forEachByte(ByteBufProcessor argument0) {
      return this.delegate.forEachByte(argument0);
   }

   @Override
   public int forEachByteDesc(int argument0, int argument1, ByteBufProcessor argument2) {
      return this.delegate.forEachByteDesc(argument0, argument1, argument2);
   }

   @Override
   public int forEachByteDesc(ByteBufProcessor argument0) {
      return this.delegate.forEachByteDesc(argument0);
   }

   @Override
   public boolean getBoolean(int argument0) {
      return this.delegate.getBoolean(argument0);
   }

   @Override
   public byte getByte(int argument0) {
      return this.delegate.getByte(argument0);
   }

   @Override
   public ByteBuf getBytes(int argument0, byte[] argument1, int argument2, int argument3) {
      this.delegate.getBytes(argument0, argument1, argument2, argument3);
      return this;
   }

   @Override
   public ByteBuf getBytes(int argument0, byte[] argument1) {
      this.delegate.getBytes(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf getBytes(int argument0, ByteBuf argument1, int argument2, int argument3) {
      this.delegate.getBytes(argument0, argument1, argument2, argument3);
      return this;
   }

   @Override
   public ByteBuf getBytes(int argument0, ByteBuf argument1, int argument2) {
      this.delegate.getBytes(argument0, argument1, argument2);
      return this;
   }

   @Override
   public ByteBuf getBytes(int argument0, ByteBuf argument1) {
      this.delegate.getBytes(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf getBytes(int argument0, OutputStream argument1, int argument2) throws IOException {
      this.delegate.getBytes(argument0, argument1, argument2);
      return this;
   }

   @Override
   public ByteBuf getBytes(int argument0, ByteBuffer argument1) {
      this.delegate.getBytes(argument0, argument1);
      return this;
   }

   @Override
   public int getBytes(int argument0, GatheringByteChannel argument1, int argument2) throws IOException {
      return this.delegate.getBytes(argument0, argument1, argument2);
   }

   @Override
   public char getChar(int argument0) {
      return this.delegate.getChar(argument0);
   }

   @Override
   public double getDouble(int argument0) {
      return this.delegate.getDouble(argument0);
   }

   @Override
   public float getFloat(int argument0) {
      return this.delegate.getFloat(argument0);
   }

   @Override
   public int getInt(int argument0) {
      return this.delegate.getInt(argument0);
   }

   @Override
   public long getLong(int argument0) {
      return this.delegate.getLong(argument0);
   }

   @Override
   public int getMedium(int argument0) {
      return this.delegate.getMedium(argument0);
   }

   @Override
   public short getShort(int argument0) {
      return this.delegate.getShort(argument0);
   }

   @Override
   public short getUnsignedByte(int argument0) {
      return this.delegate.getUnsignedByte(argument0);
   }

   @Override
   public long getUnsignedInt(int argument0) {
      return this.delegate.getUnsignedInt(argument0);
   }

   @Override
   public int getUnsignedMedium(int argument0) {
      return this.delegate.getUnsignedMedium(argument0);
   }

   @Override
   public int getUnsignedShort(int argument0) {
      return this.delegate.getUnsignedShort(argument0);
   }

   @Override
   public boolean hasArray() {
      return this.delegate.hasArray();
   }

   @Override
   public boolean hasMemoryAddress() {
      return this.delegate.hasMemoryAddress();
   }

   @Override
   public int hashCode() {
      return this.delegate.hashCode();
   }

   @Override
   public int indexOf(int argument0, int argument1, byte argument2) {
      return this.delegate.indexOf(argument0, argument1, argument2);
   }

   @Override
   public ByteBuffer internalNioBuffer(int argument0, int argument1) {
      return this.delegate.internalNioBuffer(argument0, argument1);
   }

   @Override
   public boolean isDirect() {
      return this.delegate.isDirect();
   }

   @Override
   public boolean isReadable() {
      return this.delegate.isReadable();
   }

   @Override
   public boolean isReadable(int argument0) {
      return this.delegate.isReadable(argument0);
   }

   @Override
   public boolean isWritable() {
      return this.delegate.isWritable();
   }

   @Override
   public boolean isWritable(int argument0) {
      return this.delegate.isWritable(argument0);
   }

   @Override
   public ByteBuf markReaderIndex() {
      this.delegate.markReaderIndex();
      return this;
   }

   @Override
   public ByteBuf markWriterIndex() {
      this.delegate.markWriterIndex();
      return this;
   }

   @Override
   public int maxCapacity() {
      return this.delegate.maxCapacity();
   }

   @Override
   public int maxWritableBytes() {
      return this.delegate.maxWritableBytes();
   }

   @Override
   public long memoryAddress() {
      return this.delegate.memoryAddress();
   }

   @Override
   public ByteBuffer nioBuffer() {
      return this.delegate.nioBuffer();
   }

   @Override
   public ByteBuffer nioBuffer(int argument0, int argument1) {
      return this.delegate.nioBuffer(argument0, argument1);
   }

   @Override
   public int nioBufferCount() {
      return this.delegate.nioBufferCount();
   }

   @Override
   public ByteBuffer[] nioBuffers() {
      return this.delegate.nioBuffers();
   }

   @Override
   public ByteBuffer[] nioBuffers(int argument0, int argument1) {
      return this.delegate.nioBuffers(argument0, argument1);
   }

   @Override
   public ByteOrder order() {
      return this.delegate.order();
   }

   @Override
   public ByteBuf order(ByteOrder argument0) {
      return this.delegate.order(argument0);
   }

   @Override
   public boolean readBoolean() {
      return this.delegate.readBoolean();
   }

   @Override
   public byte readByte() {
      return this.delegate.readByte();
   }

   @Override
   public ByteBuf readBytes(byte[] argument0, int argument1, int argument2) {
      this.delegate.readBytes(argument0, argument1, argument2);
      return this;
   }

   @Override
   public ByteBuf readBytes(byte[] argument0) {
      this.delegate.readBytes(argument0);
      return this;
   }

   @Override
   public ByteBuf readBytes(ByteBuf argument0, int argument1, int argument2) {
      this.delegate.readBytes(argument0, argument1, argument2);
      return this;
   }

   @Override
   public ByteBuf readBytes(ByteBuf argument0, int argument1) {
      this.delegate.readBytes(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf readBytes(ByteBuf argument0) {
      this.delegate.readBytes(argument0);
      return this;
   }

   @Override
   public ByteBuf readBytes(OutputStream argument0, int argument1) throws IOException {
      this.delegate.readBytes(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf readBytes(ByteBuffer argument0) {
      this.delegate.readBytes(argument0);
      return this;
   }

   @Override
   public ByteBuf readBytes(int argument0) {
      return this.delegate.readBytes(argument0);
   }

   @Override
   public int readBytes(GatheringByteChannel argument0, int argument1) throws IOException {
      return this.delegate.readBytes(argument0, argument1);
   }

   @Override
   public char readChar() {
      return this.delegate.readChar();
   }

   @Override
   public double readDouble() {
      return this.delegate.readDouble();
   }

   @Override
   public float readFloat() {
      return this.delegate.readFloat();
   }

   @Override
   public int readInt() {
      return this.delegate.readInt();
   }

   @Override
   public long readLong() {
      return this.delegate.readLong();
   }

   @Override
   public int readMedium() {
      return this.delegate.readMedium();
   }

   @Override
   public short readShort() {
      return this.delegate.readShort();
   }

   @Override
   public ByteBuf readSlice(int argument0) {
      return this.delegate.readSlice(argument0);
   }

   @Override
   public short readUnsignedByte() {
      return this.delegate.readUnsignedByte();
   }

   @Override
   public long readUnsignedInt() {
      return this.delegate.readUnsignedInt();
   }

   @Override
   public int readUnsignedMedium() {
      return this.delegate.readUnsignedMedium();
   }

   @Override
   public int readUnsignedShort() {
      return this.delegate.readUnsignedShort();
   }

   @Override
   public int readableBytes() {
      return this.delegate.readableBytes();
   }

   @Override
   public int readerIndex() {
      return this.delegate.readerIndex();
   }

   @Override
   public ByteBuf readerIndex(int argument0) {
      this.delegate.readerIndex(argument0);
      return this;
   }

   @Override
   public ByteBuf resetReaderIndex() {
      this.delegate.resetReaderIndex();
      return this;
   }

   @Override
   public ByteBuf resetWriterIndex() {
      this.delegate.resetWriterIndex();
      return this;
   }

   @Override
   public ByteBuf retain() {
      this.delegate.retain();
      return this;
   }

   @Override
   public ByteBuf retain(int argument0) {
      this.delegate.retain(argument0);
      return this;
   }

   @Override
   public ByteBuf setBoolean(int argument0, boolean argument1) {
      this.delegate.setBoolean(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setByte(int argument0, int argument1) {
      this.delegate.setByte(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setBytes(int argument0, byte[] argument1, int argument2, int argument3) {
      this.delegate.setBytes(argument0, argument1, argument2, argument3);
      return this;
   }

   @Override
   public ByteBuf setBytes(int argument0, byte[] argument1) {
      this.delegate.setBytes(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setBytes(int argument0, ByteBuf argument1, int argument2, int argument3) {
      this.delegate.setBytes(argument0, argument1, argument2, argument3);
      return this;
   }

   @Override
   public ByteBuf setBytes(int argument0, ByteBuf argument1, int argument2) {
      this.delegate.setBytes(argument0, argument1, argument2);
      return this;
   }

   @Override
   public ByteBuf setBytes(int argument0, ByteBuf argument1) {
      this.delegate.setBytes(argument0, argument1);
      return this;
   }

   @Override
   public int setBytes(int argument0, InputStream argument1, int argument2) throws IOException {
      return this.delegate.setBytes(argument0, argument1, argument2);
   }

   @Override
   public ByteBuf setBytes(int argument0, ByteBuffer argument1) {
      this.delegate.setBytes(argument0, argument1);
      return this;
   }

   @Override
   public int setBytes(int argument0, ScatteringByteChannel argument1, int argument2) throws IOException {
      return this.delegate.setBytes(argument0, argument1, argument2);
   }

   @Override
   public ByteBuf setChar(int argument0, int argument1) {
      this.delegate.setChar(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setDouble(int argument0, double argument1) {
      this.delegate.setDouble(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setFloat(int argument0, float argument1) {
      this.delegate.setFloat(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setIndex(int argument0, int argument1) {
      this.delegate.setIndex(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setInt(int argument0, int argument1) {
      this.delegate.setInt(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setLong(int argument0, long argument1) {
      this.delegate.setLong(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setMedium(int argument0, int argument1) {
      this.delegate.setMedium(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setShort(int argument0, int argument1) {
      this.delegate.setShort(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf setZero(int argument0, int argument1) {
      this.delegate.setZero(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf skipBytes(int argument0) {
      this.delegate.skipBytes(argument0);
      return this;
   }

   @Override
   public ByteBuf slice() {
      return this.delegate.slice();
   }

   @Override
   public ByteBuf slice(int argument0, int argument1) {
      return this.delegate.slice(argument0, argument1);
   }

   @Override
   public String toString() {
      return this.delegate.toString();
   }

   @Override
   public String toString(Charset argument0) {
      return this.delegate.toString(argument0);
   }

   @Override
   public String toString(int argument0, int argument1, Charset argument2) {
      return this.delegate.toString(argument0, argument1, argument2);
   }

   @Override
   public ByteBuf unwrap() {
      return this.delegate.unwrap();
   }

   @Override
   public int writableBytes() {
      return this.delegate.writableBytes();
   }

   @Override
   public ByteBuf writeBoolean(boolean argument0) {
      this.delegate.writeBoolean(argument0);
      return this;
   }

   @Override
   public ByteBuf writeByte(int argument0) {
      this.delegate.writeByte(argument0);
      return this;
   }

   @Override
   public ByteBuf writeBytes(byte[] argument0, int argument1, int argument2) {
      this.delegate.writeBytes(argument0, argument1, argument2);
      return this;
   }

   @Override
   public ByteBuf writeBytes(byte[] argument0) {
      this.delegate.writeBytes(argument0);
      return this;
   }

   @Override
   public ByteBuf writeBytes(ByteBuf argument0, int argument1, int argument2) {
      this.delegate.writeBytes(argument0, argument1, argument2);
      return this;
   }

   @Override
   public ByteBuf writeBytes(ByteBuf argument0, int argument1) {
      this.delegate.writeBytes(argument0, argument1);
      return this;
   }

   @Override
   public ByteBuf writeBytes(ByteBuf argument0) {
      this.delegate.writeBytes(argument0);
      return this;
   }

   @Override
   public int writeBytes(InputStream argument0, int argument1) throws IOException {
      return this.delegate.writeBytes(argument0, argument1);
   }

   @Override
   public ByteBuf writeBytes(ByteBuffer argument0) {
      this.delegate.writeBytes(argument0);
      return this;
   }

   @Override
   public int writeBytes(ScatteringByteChannel argument0, int argument1) throws IOException {
      return this.delegate.writeBytes(argument0, argument1);
   }

   @Override
   public ByteBuf writeChar(int argument0) {
      this.delegate.writeChar(argument0);
      return this;
   }

   @Override
   public ByteBuf writeDouble(double argument0) {
      this.delegate.writeDouble(argument0);
      return this;
   }

   @Override
   public ByteBuf writeFloat(float argument0) {
      this.delegate.writeFloat(argument0);
      return this;
   }

   @Override
   public ByteBuf writeInt(int argument0) {
      this.delegate.writeInt(argument0);
      return this;
   }

   @Override
   public ByteBuf writeLong(long argument0) {
      this.delegate.writeLong(argument0);
      return this;
   }

   @Override
   public ByteBuf writeMedium(int argument0) {
      this.delegate.writeMedium(argument0);
      return this;
   }

   @Override
   public ByteBuf writeShort(int argument0) {
      this.delegate.writeShort(argument0);
      return this;
   }

   @Override
   public ByteBuf writeZero(int argument0) {
      this.delegate.writeZero(argument0);
      return this;
   }

   @Override
   public int writerIndex() {
      return this.delegate.writerIndex();
   }

   @Override
   public ByteBuf writerIndex(int argument0) {
      this.delegate.writerIndex(argument0);
      return this;
   }

   @Override
   public int refCnt() {
      return this.delegate.refCnt();
   }

   @Override
   public boolean release() {
      return this.delegate.release();
   }

   @Override
   public boolean release(int argument0) {
      return this.delegate.release(argument0);
   }
}
