/*
 * Mutable holder pairing a string with an integer count.
 */
package unnamed;

public class TextCount {

	public String text;
	public int count;
	
	public TextCount(String text, int count) {
		this.text = text;
		this.count = count;
	}

}
