/*
 * Receives name, title and message strings, an int level, and resets.
 */
package unnamed;

public interface StatusSink {
	void setName(String string);

	void setTitle(String string);

	void setMessage(String string);

	void setLevel(int i);

	void reset();
}
