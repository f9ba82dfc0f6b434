package unnamed;

public final class ExtendedEntry extends WorldChunkTracker {

	public ExtendedEntry(MinecraftServer server, ResourceStorage side, String id, int header, WorldSettings entity, ConfigSource tracker, Profiler profiler) {
		super(server, side, id, header, entity, profiler);
		this.cache    = tracker.cache;
		this.settings = tracker.settings;
		// cache and settings are shared with tracker, while bottom is wrapped in a new
		// ForwardingSettings.
		this.bottom   = new ForwardingSettings(tracker.bottom);
	}

	@Override
	public final void update() {
		
	}
}
