/*
 * A toggleable filter over integer ids: while unselected it returns the caller's fallback, and
 * while selected it accepts only ids in its list. Registering or unregistering listeners also
 * flushes the shared display window's list renderer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntegerListFilter extends LabelledComponent {
	public List<Integer> allowedIds;
	public Setting idFilterSetup;

	/**
	 * Example: unselected, accepts(99, true) returns true; selected, accepts(56, false) returns
	 * true because 56 is in the default list.
	 */
	public final boolean accepts(int id, boolean fallback) {
		if (!this.selected) {
			return fallback;
		} else {
			return this.allowedIds.contains(id);
		}
	}

	@Override
	public final void registerListeners() {
		super.registerListeners();
		DisplayWindow.getInstance().listRenderer.flush();
	}

	public IntegerListFilter(String name) {
		super(name);
		this.enabled = true;
		this.allowedIds = new ArrayList<>();
		Collections.addAll(this.allowedIds, 14, 15, 16, 15, 56, 129, 52);
		Setting setting = new Setting(this, StringTable2.strings[897]);
		Integer defaultValue = 45;
		// The setting defaults to 45 and is bounded to 15 through 255.
		this.idFilterSetup = setting.setValue(defaultValue, true).range(Integer.valueOf(15), Integer.valueOf(255));
	}

	@Override
	public final void unregisterListeners() {
		super.unregisterListeners();
		DisplayWindow.getInstance().listRenderer.flush();
	}
}
