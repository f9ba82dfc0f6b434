/*
 * Holds a pair of integer coordinates that is sent as a packet: read and write use the same order,
 * and handling passes it to a ClientPlayListener.
 */
package unnamed;

public final class CoordPair extends Packet2 {
   public int posZ;
   public int posX;

   @Override
   public final void read(PacketByteBuf input) {
      // Reads posX before posZ, the same order write uses, so both sides agree on the byte layout.
      this.posX = input.readInt();
      this.posZ = input.readInt();
   }

   @Override
   public final void write(PacketByteBuf output) {
      output.writeInt(this.posX);
      output.writeInt(this.posZ);
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   public CoordPair() {}

   public CoordPair(int x, int z) {
      this.posX = x;
      this.posZ = z;
   }
}
