package unnamed;

public final class FileNameUtil {
	private ValueHolder4 dirtyCache;
	private SmallHouseStructure textCache;
	public static char[] forbiddenChars = new char[] { '/', '\n', '\r', '\t',
			'\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':' };

	public static String sanitize(String text) {
		StringBuilder builder = new StringBuilder();
		char[] chars = text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			if (!isAllowedChar(c)) {
				continue;
			}

			builder.append(c);
		}

		return builder.toString();
	}

	public static boolean isAllowedChar(char c) {
		if (c != '\u00a7' && c >= 32 && c != 127) {
			return true;
		}
		return false;
	}
}
