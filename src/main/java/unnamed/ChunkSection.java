/*
 * Packs a list of changed block positions from one chunk into bytes, and sends or receives them
 * with the chunk's coordinates and the entry count. The constructor reads each position's current
 * block id and metadata from the chunk. write emits X, Z, the count and then a length-prefixed
 * byte blob. read restores the same fields and rejects a blob longer than four bytes per entry.
 * handle casts its visitor to ClientPlayListener, so the visitor must be of that type.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ChunkSection extends Packet2 {
   private ChunkSection sectionPos;
   private ChannelHolder sectionSize;
   private static Logger LOGGER = LogManager.getLogger();
   public IntPair origin;
   public byte[] blockData;
   private Object lightData;
   public int blockCount;
   private Object palette;

   public ChunkSection(int var1, short[] var2, Chunk var3) {
      this.origin = new IntPair(var3.chunkX, var3.chunkZ);
      this.blockCount = var1;
      // Each entry takes four bytes, the raw position short and then the id/metadata short, so 3
      // entries expect 12 bytes.
      int var4 = 4 * var1;

      try {
         ByteArrayOutputStream var5 = new ByteArrayOutputStream(var4);
         DataOutputStream var6 = new DataOutputStream(var5);

         // each entry is followed by 12 bits of block id and 4 bits of metadata
         for(int var7 = 0; var7 < var1; ++var7) {
            // Translations 4 bits give the first coordinate, the next 4 the third, and the low 8 the height
            // argument. For example, 0x3A40 reads getBlock(3, 64, 10).
            int var8 = var2[var7] >> 12 & 15;
            int var9 = var2[var7] >> 8 & 15;
            int var10 = var2[var7] & 255;
            var6.writeShort(var2[var7]);
            var6.writeShort((Block3.getIdFromBlock(var3.getBlockState(var8, var10, var9)) & 4095) << 4 | var3.getBlockMetadata(var8, var10, var9) & 15);
         }

         this.blockData = var5.toByteArray();
         // Construction is aborted unless the stream produced exactly four bytes per entry.
         if(this.blockData.length != var4) {
            throw new RuntimeException(LiteralStrings.strings[473] + var4 + LiteralStrings.strings[474] + this.blockData.length);
         }
      } catch (IOException var11) {
         LOGGER.error(LiteralStrings.strings[475], var11);
         // When the stream fails, the packet keeps no data, and write then sends a length of zero.
         this.blockData = null;
      }

   }

   @Override
   public final void write(PacketByteBuf var1) {
      var1.writeInt(this.origin.first);
      var1.writeInt(this.origin.second);
      // The count is cast to short and read masks it back to 0..65535, so a count above that range
      // does not survive the round trip.
      var1.writeShort((short)this.blockCount);
      if(this.blockData != null) {
         var1.writeInt(this.blockData.length);
         var1.writeBytes(this.blockData);
      } else {
         var1.writeInt(0);
      }

   }

   @Override
   public final void handle(PacketVisitor var1) {
      ((ClientPlayListener)var1).visit(this);
   }

   public ChunkSection() {}

   @Override
   public final String getName() {
      return String.format(LiteralStrings.strings[476], new Object[]{Integer.valueOf(this.origin.first), Integer.valueOf(this.origin.second), Integer.valueOf(this.blockCount)});
   }

   @Override
   public final void read(PacketByteBuf var1) {
      this.origin = new IntPair(var1.readInt(), var1.readInt());
      this.blockCount = var1.readShort() & '\uffff';
      int var2 = var1.readInt();
      if(var2 > 4 * this.blockCount) {
         throw new IllegalStateException("Block data length " + var2 + " exceeds " + 4 * this.blockCount);
      }

      // A zero or negative length allocates nothing and leaves blockData as it was, which is null
      // on an instance from the no-argument constructor.
      if(var2 > 0) {
         this.blockData = new byte[var2];
         var1.readBytes(this.blockData);
      }

   }
}
