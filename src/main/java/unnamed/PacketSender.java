/*
 * Holds a set of references and a running flag. Both methods end by throwing, but start sets
 * running to true first, so the flag stays true after the failed call.
 */
package unnamed;

public final class PacketSender extends Object {
	private GeneralUtils channel;
	private ItemEffectEmitter pipeline;
	private static Class sessionClass;
	private StatusHolder listener;
	private Block3 state;
	private GameContext context;
	private boolean running;

	public final void process(final Object guiContext) {
		// always throws a NullPointerException
		throw null;
	}

	public final void start() {
		this.running = true;
		// always throws a NullPointerException
		throw null;
	}
}
