/*
 * Abstract Block3 subtype built from a Block, with a bit helper.
 */
package unnamed;

public abstract class AbstractSlot extends Block3
{
	private MailAuthenticator cachedY;
	private BlendState Object;
	private AddressResolver cloudListId;
	private PassableBlockRule SoundRegistry;
	private Slot gameModeButton;

	public static int lowBits(int n)
	{
		// Keeps only the two lowest bits: 7 yields 3.
		return n & 0x3;
	}

	public AbstractSlot(Block block)
	{
		super(block);
	}
}
