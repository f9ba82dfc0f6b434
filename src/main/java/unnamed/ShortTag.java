/*
 * Wraps a single 16-bit value as a tag with type id 2. It writes and reads the value as a two-byte
 * short, copies into a new tag, and hands the value out widened or narrowed through the numeric
 * accessors.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class ShortTag extends ValueSource {
   public short value;
   private Object typeInfo;

   public ShortTag() {
   }

   public ShortTag(short value) {
      this.value = value;
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeShort(this.value);
   }

   @Override
   public void read(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
      // The size tracker is charged 16 before reading, whatever number of bytes the read actually
      // consumes.
      tracker.addBytesRead(16L);
      this.value = input.readShort();
   }

   @Override
   public byte getId() {
      return 2;
   }

   @Override
   public String toString() {
      return Strings.values[3] + this.value + Strings.values[506];
   }

   @Override
   public Packet6 copy() {
      return new ShortTag(this.value);
   }

   @Override
   public boolean equals(Object o) {
      if (super.equals(o)) {
         ShortTag shorttag = (ShortTag)o;
         return this.value == shorttag.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The short is sign-extended before the XOR, so a value of -1 flips every bit of the parent
      // hash.
      return super.hashCode() ^ this.value;
   }

   @Override
   public long readLong() {
      return (long)this.value;
   }

   @Override
   public int readInt() {
      return this.value;
   }

   @Override
   public short readShort() {
      return this.value;
   }

   @Override
   public byte readByte() {
      // Narrowing keeps only the low 8 bits, so 300 becomes 44.
      return (byte)this.value;
   }

   @Override
   public double readDouble() {
      return (double)this.value;
   }

   @Override
   public float readFloat() {
      return (float)this.value;
   }
}
