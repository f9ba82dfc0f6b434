package unnamed;

/**
 * Holds only private fields and an empty constructor.
 */
public class StructureHolder {
	
    private SetBlockCommand command;
    private Packet5 packet;
    private RenderWrapper wrapper;
	private ItemEffectEmitter emitter;

	public StructureHolder() {
     
	}
}
