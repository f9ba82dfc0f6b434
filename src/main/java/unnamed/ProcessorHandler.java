/*
 * Reacts to a value change by calling doPostAttack on the given BlockType with the public
 * livingEntity and entity fields and the new value, so it passes whatever those fields hold at the
 * time of the call.
 */
package unnamed;

public final class ProcessorHandler implements StateListener{
	// constructors
	public ProcessorHandler() {

	}

	// the argument is ignored
	public ProcessorHandler(Object obj) {
		this();
	}
	
    @Override
    public final void onValueChanged(BlockType blockbed, int value) {
    	blockbed.doPostAttack(livingEntity, entity, value);
    }
    
    // unused fields
    private ProtocolConstants protocol;
    private AbstractTimedEffect effect;
    private Object options;
    private AbstractTimedEffect timedEffect;
    private HopperScreen gui;
    private HelpCommand command; 
    public Entity entity;
    public LivingEntity livingEntity;
}
