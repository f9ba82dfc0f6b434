/*
 * Extends EntityState with private entry fields: start and end times, an index, a state object,
 * and collaborators.
 */
package unnamed;

public class TrackedEntry extends EntityState {
	private LinkPromptScreen container;
	private ColoredTextRenderer listener;
	private GlStateUtil layout;
	private long startTime;
	private int index;
	private Object state;
	private long endTime;
	private HitResult handler;
}
