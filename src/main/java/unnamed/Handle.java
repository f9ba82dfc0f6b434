package unnamed;

/**
 * Turns logged objects into the text that is written. No object types have their own form here,
 * so each is written as its toString.
 */
public class Handle {

	public String format(Object message) {
		return message == null ? null : message.toString();
	}
}
