/*
 * Builds a label by joining constant strings, with propertyValue appended after the first two of
 * them. isReady always returns false, and resolveName always throws NullPointerException whatever
 * record it is given.
 */
package unnamed;

public final class LocationInfoPanel extends AbstractSource {

	private static String locationInfoTag = "LocationInfo";
	private FileListScreen locationStore;
	private StringTag2 locationDetails;
	private int locationIndex;
	private static String titleTag = "Title";
	private String title;
	private static String defaultTitle = StringConstants2.constantStrings[215];
	private boolean hasTitle;
	private Object titleRecord;
	private StringBuffer textBuffer;
	private WorldChunkTracker locationSource;
	private int locationCount;
	
	public final String getLabel() {
		final StringBuffer stringBuffer = new StringBuffer();
		// propertyValue appears twice in the label, each time after a different prefix, and the
		// label ends with a fixed suffix.
		stringBuffer.append(StringConstants2.constantStrings[213] + this.propertyValue);
		stringBuffer.append(StringConstants2.constantStrings[205] + this.propertyValue);
		stringBuffer.append(StringConstants2.constantStrings[214]);
		return stringBuffer.toString();
	}

	public final boolean isReady() {
		return false;
	}

	public final String resolveName(final LogRecord logRecord) {
		throw new NullPointerException();
	}

}
