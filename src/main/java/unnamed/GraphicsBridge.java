/*
 * Routes rendering and world hooks through a single static Listener delegate shared by the whole
 * process. Each hook does nothing when no delegate is installed. setDelegate calls onUpdate on the
 * outgoing delegate before replacing it. safeInvoke clears the delegate after any exception from
 * canPass. createContext builds a plain ChunkRenderList when no delegate is set, and otherwise
 * lets the delegate build it.
 */
package unnamed;

import java.util.List;

public final class GraphicsBridge {
	private BlockType primaryHandler;
	private GeneralUtils fallbackHandler;
	private DiscordRpcConnection overlayHandler;
	private static Listener activeDelegate = null;

	public static void setDelegate(Listener delegate) {
		if (activeDelegate != null) {
			activeDelegate.onUpdate();
		}

		activeDelegate = delegate;
		if (delegate != null) {
			return;
		}

	}

	public static void flushDelegate() {
		if (activeDelegate != null) {
			activeDelegate.onBreak();
		}

	}

	public static boolean safeInvoke(DisplayListRenderer2 renderer, LivingEntity entity, boolean flag) {
		try {
			// With no delegate installed this throws a NullPointerException, which the catch below
			// turns into false.
			return activeDelegate.canPass(renderer, entity, flag);
		} catch (Exception e) {
			e.printStackTrace();
			// Drops the failing delegate so later hooks skip it; setDelegate still calls its
			// onUpdate before clearing it.
			setDelegate((Listener) null);
			return false;
		}
	}

	public static void onTick() {
		if (activeDelegate != null) {
			activeDelegate.onNeighborChanged();

		}
	}

	public static void onRender() {
		if (activeDelegate != null) {
			activeDelegate.onInteract();
		}

	}

	public static void onClose() {
		if (activeDelegate != null) {
			activeDelegate.onPlace();

		}
	}

	public static void onInit() {
		if (activeDelegate != null) {
			activeDelegate.onReset();

		}
	}

	public static ChunkRenderList createContext(AbstractWorld world, List list, int x, int y, int z, int w) {
		return activeDelegate == null ? new ChunkRenderList(world, list, x, y, z, w) : activeDelegate.spawn(world,
				list, x, y, z, w);
	}

	public static boolean isActive() {
		return activeDelegate != null;
	}

	public static void dispatch(DisplayListRenderer2 renderer, LivingEntity entity) {
		if (activeDelegate != null) {
			activeDelegate.onCollide(renderer, entity);
		}

	}

}
