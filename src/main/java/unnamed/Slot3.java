/*
 * Records a slot's index, set by the constructor, next to private model, texture, bounds, color
 * and state references.
 */
package unnamed;

public class Slot3 {
    private TexturedBox model;
    private SliderButton3 texture;
    private AbstractRollingLog bounds;
    public int slotIndex;
    private ResourceLoader4 color;
    private ShortPacket state;

    public Slot3(int index) {
        this.slotIndex = index;
    }
}
