package unnamed;

public final class NibbleArray
{
	private Slot3 cache;
	private int shift;
	private int offset;
	private SetBlockCommand2 palette;
	public byte[] data;
	private Profiler owner;
	
	/**
	 * Returns the 4-bit value stored for the given coordinates; two values share one byte.
	 */
	public final int getNibble(int first, int second, int third)
	{
		// first sits above third, which sits above second. With bits 4, (1,2,3) gives 256|48|2 =
		// 306, byte 153.
		int index = first << shift | third << offset | second;
		int byteIndex = index >> 1;
		int half = index & 1;
		// Even indexes use the low four bits, odd indexes the high four.
		return half == 0 ? data[byteIndex] & 15 : data[byteIndex] >> 4 & 15;
	}

	public NibbleArray(byte[] bytes, int bits)
	{
		data = bytes;
		offset = bits;
		shift = bits + 4;
	}
}
