package unnamed;

import com.google.common.collect.ImmutableList;
import java.io.File;
import java.util.Iterator;
import org.lwjgl.opengl.Display;

public class DisplayWindow implements EntityListener {

	public CacheFile integratedServer;
	public File gameDir;
	public LanHost activeLayer;
	public Screen screen;
	public static int ready;
	public String label;
	public boolean allowDebug;
	public ClipRegion resolver;
	public GameOptions inputHandler;

	/**
	 * Registers this window's details in the given crash report.
	 */
	private CrashReport addCrashDetails(CrashReport report) {
		report.contextData.addDetail(LocaleStrings.stringTable[952], new CallableTask(this));
		report.contextData.addDetail(LocaleStrings.stringTable[953], new VersionQuery(this));
		report.contextData.addDetail(LocaleStrings.stringTable[954], new GlInfo(this));
		report.contextData.addDetail(LocaleStrings.stringTable[955], new DeferredCallable(this));
		report.contextData.addDetail(JsonKeys.stringTable[253], new SignatureCheckTask(this));
		report.contextData.addDetail(Strings.stringTable[782], new CallableInfo(this));
		report.contextData.addDetail(LocaleStrings.stringTable[956], new DetailCallable(this));
		report.contextData.addDetail(LocaleStrings.stringTable[957], new ToStringCallable(this));
		report.contextData.addDetail(CrashMessages.stringTable[921], new ValueCallable(this));
		report.contextData.addDetail(CrashMessages.stringTable[922], new CallableStringBuilder(this));
		report.contextData.addDetail(LocaleStrings.stringTable[896], new CountReportTask(this));

		// Without a resolver, the report carries only the fixed details above. The same report
		// object is returned for chaining.
		if (this.resolver != null)
			this.resolver.fillCrashReport(report);

		return report;
	}
	
	public final void setWorld(ClipRegion region)
	{
		this.setWorld(region, Strings.stringTable[3]);
	}

	/**
	 * Adds this window's details to the given metrics.
	 */
	@Override
	public final void onDetach(MetricsReporter metrics) {
		metrics.putCustomData(LocaleStrings.stringTable[958], Integer.valueOf(ready));
		// inputHandler and integratedServer must be non-null here, or this method throws.
		metrics.putCustomData(LocaleStrings.stringTable[959], Boolean.valueOf(this.inputHandler.hideGui));
		metrics.putCustomData(LocaleStrings.stringTable[960], Integer
				.valueOf(Display.getDisplayMode().getFrequency()));
		metrics.putCustomData(LocaleStrings.stringTable[961],
				this.allowDebug ? JsonKeys.stringTable[457] : LocaleStrings.stringTable[962]);
		metrics.putCustomData(CrashMessages.stringTable[934], Long.valueOf((MinecraftServer.getSystemTime() - metrics.interval)
				/ 60L * 1000L));
		metrics.putCustomData(LocaleStrings.stringTable[963],
				Integer.valueOf(ImmutableList.copyOf(this.integratedServer.entries).size()));
		int index = 0;
		// A fresh immutable copy is iterated, so entries added or removed meanwhile don't disturb
		// the loop. The copy holds a second snapshot, and its size can differ from the count
		// stored above. Guava's copyOf throws on a null element.
		Iterator iterator = ImmutableList.copyOf(this.integratedServer.entries).iterator();

		while (iterator.hasNext()) {
			FileEntry2 entry = (FileEntry2) iterator.next();
			// One key per entry, numbered from 0 in snapshot order: prefix, index, suffix.
			metrics.putCustomData(LocaleStrings.stringTable[964] + index++ + Strings.stringTable[689], entry.getSourceName());
		}

		// The session id is written only when both the layer and its metrics exist. Otherwise the
		// key is left out.
		if (this.activeLayer != null && this.activeLayer.metrics != null)
			metrics.putCustomData(JsonKeys.stringTable[254], this.activeLayer.metrics.sessionId);
	}

	public final boolean isLoaded() {
		return ResourceEntryMap.isReady() || this.inputHandler.ambientOcclusion4;
	}

	/**
	 * Checks whether any of the listed system properties contains the marker value.
	 */
	private static boolean hasDebugProperty() {
		final String[] keys = new String[] { Messages.stringTable[823], Messages.stringTable[824], Strings.stringTable[697] };
		final int count = keys.length;

		for (int i = 0; i < count; ++i) {
			final String key = keys[i];
			final String value = System.getProperty(key);

			// This is a case-sensitive substring match, and it returns at the first hit.
			// Properties that are not set are skipped.
			if (value != null && value.contains(Messages.stringTable[825]))
				return true;
		}

		return false;
	}
}
