/*
 * Holds one float as a tagged value with type id 5, written and read as four bytes through
 * DataOutput and DataInput. The numeric accessors convert it: int, short and byte floor it first,
 * long truncates toward zero and double widens it. Equality adds a float comparison to the
 * superclass check, and hashing XORs in the float's bit pattern.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NBTTagFloat extends ValueSource {
   private PointRelaxer tagType;
   private SurfacePlantGenerator stats;
   public float value;
   private ChasingCreature visitor;
   private ByteArrayTag encoder;

   public NBTTagFloat() {
   }

   public NBTTagFloat(float floatValue) {
      this.value = floatValue;
   }

   @Override
   public final void read(DataInput input, int depth, NBTSizeTracker sizeTracker) throws IOException {
      // Charges a fixed 32 to the size tracker for each read, whatever the depth.
      sizeTracker.addBytesRead(32L);
      this.value = input.readFloat();
   }

   @Override
   public final byte getId() {
      return 5;
   }

   @Override
   public final String toString() {
      return Strings.stringTable[3] + this.value + Strings.stringTable[176];
   }

   @Override
   public final Packet6 copy() {
      return new NBTTagFloat(this.value);
   }

   @Override
   public final boolean equals(Object o) {
      if (super.equals(o)) {
         NBTTagFloat other = (NBTTagFloat)o;
         // Compared with ==, so a NaN value never equals another NaN.
         return this.value == other.value;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return super.hashCode() ^ Float.floatToIntBits(this.value);
   }

   @Override
   public final int readInt() {
      return MathHelper.floorFloat(this.value);
   }

   @Override
   public final long readLong() {
      // Truncates toward zero: -1.5f gives -1 here but -2 from readInt.
      return (long)this.value;
   }

   @Override
   public final short readShort() {
      // Floors to an int, then narrows, so values outside short range wrap: 40000.5f gives 40000,
      // then -25536.
      return (short)MathHelper.floorFloat(this.value);
   }

   @Override
   public final byte readByte() {
      return (byte)MathHelper.floorFloat(this.value);
   }

   @Override
   public final double readDouble() {
      return (double)this.value;
   }

   @Override
   public final float readFloat() {
      return this.value;
   }

   @Override
   public final void write(DataOutput output) throws IOException {
      output.writeFloat(this.value);
   }
}
