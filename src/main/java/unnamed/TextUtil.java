package unnamed;
import java.time.Clock;

import java.util.regex.Pattern;

public final class TextUtil {
	private Clock clock;
	private Object handler;
	private static Pattern codePattern;
	private WeightAccumulator world;
	/**
	 * The formatting put before each of the three parts of the saved-screenshot message, and the
	 * one put after each part's prefix; the codes are not told, so each holds a placeholder.
	 */
	public static String prefixOne = "TextUtil.text.1";
	public static String prefixTwo = "TextUtil.text.2";
	public static String prefixThree = "TextUtil.text.3";
	public static String bottom = "TextUtil.text.4";

	static {
		TextUtil.codePattern = Pattern.compile(LocaleStrings.strings[234]);
	}

	public static String formatTime(int p0) {
		// Input over 20 gives seconds. For example, 2500 becomes 125 seconds, shown as minute 2,
		// second 5.
		int i = p0 / 20;
		final int n = i / 60;
		i %= 60;
		// Seconds below 10 use a different separator string.
		return (i < 10) ? (String.valueOf(n) + LocaleStrings.strings[233] + i) : (String.valueOf(n) + Strings.strings[653] + i);
	}

	public static boolean isEmpty(String text) {
		// Null counts as empty too.
		return text == null || Strings.strings[3].equals(text);
	}

	public static String stripColors(String text) {
		// A null text throws from matcher.
		return TextUtil.codePattern.matcher(text).replaceAll(Strings.strings[3]);
	}
}
