/*
 * Passes its name and size straight to LabeledCoordinate and returns fixed table strings as label
 * and display name.
 */
package unnamed;

public final class SoundProfile extends LabeledCoordinate {
	public SoundProfile(String name, float width, float height) {
		super(name, width, height);
	}

	@Override
	public final String getLabel() {
		return ClientStrings.stringTable[983];
	}

	@Override
	public final String getDisplayName() {
		return StringConstants.stringTable[284];
	}
}
