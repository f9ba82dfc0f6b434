/*
 * Abstract source whose subclasses supply a value read as a double, long, float, int, short or
 * byte.
 */
package unnamed;

public abstract class ValueSource extends Packet6 {
  private LeafNode source;

  public abstract double readDouble();

  public abstract long readLong();

  public abstract float readFloat();

  public abstract int readInt();

  public abstract short readShort();

  public abstract byte readByte();
}
