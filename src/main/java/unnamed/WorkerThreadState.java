/*
 * Groups a worker thread, its running flag, a vector queue and a pending count with related
 * references, and declares no methods.
 */
package unnamed;

import java.util.Vector;

public final class WorkerThreadState
{
	private StateHolder stateHolder;
	private OptionRegistry registry;
	private Vector queue;
	private Thread workerThread;
	private boolean running;
	private InventorySlotPacket2 slotPacket;
	private TextureLoadTask2 loadTask;
	private StructureStart2 structure;
	private int pendingCount;
	private ProjectileDispenseBehavior dispenser;
}
