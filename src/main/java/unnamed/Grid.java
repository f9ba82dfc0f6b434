/*
 * Holds a DownscaleCalculator given at construction in a public field.
 */
package unnamed;

public class Grid extends StructureHolder {
	private StructureHolder holder;
	public DownscaleCalculator calculator;
	
	public Grid(DownscaleCalculator calculator) {
		this.calculator = calculator;
	}
}
