package unnamed;

public final class ExtendedEntry extends WorldChunkTracker {

	public ExtendedEntry(MinecraftServer server, ResourceStorage side, String id, int header, WorldSettings entity, IntegratedServerWorld tracker, Profiler profiler) {
		super(server, side, id, header, entity, profiler);
		this.savedDataStore    = tracker.savedDataStore;
		this.dataHolder = tracker.dataHolder;
		// savedDataStore and dataHolder are shared with tracker, while worldInfo is wrapped in a new
		// ForwardingSettings.
		this.worldInfo   = new ForwardingSettings(tracker.worldInfo);
	}

	public final void update() {
		
	}
}
