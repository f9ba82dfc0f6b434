/*
 * Builds and returns one string: a leading 0, then six looked-up text entries joined by the digit
 * 0. The constructor ignores its window argument.
 */
package unnamed;

import java.util.concurrent.Callable;

final public class CallableStringBuilder implements Callable {

	final public Object call() {
		StringBuilder sb3 = new StringBuilder("0");
		sb3.append(Strings.values[791]).append(0);
		sb3.append(CrashMessages.values[447]).append(0);
		sb3.append(CrashMessages.values[448]).append(0);
		sb3.append(Strings.values[791]).append(0);
		sb3.append(CrashMessages.values[447]).append(0);
		sb3.append(CrashMessages.values[449]);
		return sb3.toString();
	}

	public CallableStringBuilder(final DisplayWindow displayWindow) {
	}

}
