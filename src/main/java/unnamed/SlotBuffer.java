/*
 * Gives a growth-stage block four icons and picks one per stage value. register fills slots from
 * names built out of the description id, so it must run before getSubItem reads the array. Both
 * drop methods return DropTypes.crop.
 */
package unnamed;

public final class SlotBuffer extends MushroomBlock {
	private BlockStateValue[] slots;
    private Object bufferA;
    private SlotBuffer bufferB;
    private Object lock;
    private Object sprite;
    private SlotBuffer cursor;
    private Object ticker;

    @Override
    public final void register(KeyedLookup iconRegister) {
    	// BlockStateValue names are the base name, a fixed string and the index 0 to 3.
    	this.slots = new BlockStateValue[4];

    	for (int i = 0; i < this.slots.length; i++) {
    		this.slots[i] = iconRegister.resolve(this.getDescriptionId() + LiteralStrings.strings[847] + i);
       }
    }

    @Override
    public final BlockStateValue getSubItem(int blockX, int blockY) {
        // Any value of 7 or more takes the final icon.
        if (blockY >= 7) {
           return this.slots[3];
        } else {
           // stages 6 and 7 share the last growing icon
           if (blockY == 6) {
              blockY = 5;
           }

           // Halving sends 0-1 to slot 0, 2-3 to slot 1 and 4-5 to slot 2; stage 6 becomes 5, and
           // 5 >> 1 gives 2.
           return this.slots[blockY >> 1];
        }
     }

    @Override
    public final Item getDefaultDrop() {
       return DropTypes.crop;
    }

    @Override
    public final Item getNoneDrop() {
       return DropTypes.crop;
    }
}
