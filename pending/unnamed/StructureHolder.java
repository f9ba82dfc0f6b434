package unnamed;

/**
 * Holds only private fields and an empty constructor.
 */
public class StructureHolder {
	
    private SetBlockCommand command;
    private Packet2 packet;
    private RenderWrapper wrapper;
	private ItemEffectEmitter emitter;

	public StructureHolder() {
     
	}
}
