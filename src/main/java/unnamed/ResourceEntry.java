/*
 * Pairs a public name with a byte array, both stored as passed to the constructor.
 */
package unnamed;

public class ResourceEntry extends StructureHolder {
	public String name;
	private GridWidget grid;
	public byte[] data;
	private LabeledCoordinate coordinate;
	private CommandRegistry registry;

	public ResourceEntry(String par1Str, byte[] par2ArrayOfByte) {
		this.name = par1Str;
		this.data = par2ArrayOfByte;
	}
}
