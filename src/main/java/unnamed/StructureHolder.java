/*
 * Holds four Object fields and a no-argument constructor, nothing else.
 */
package unnamed;

public class StructureHolder {
	
    private Object command;
    private Object packet;
    private Object wrapper;
	private Object emitter;

	public StructureHolder() {
     
	}
}
