package unnamed;

public class IntAttribute extends WorldTileEntity {
    private EnterKeyHider attributeSource;
    public int intValue;
    private ParticleEmitter attributeSink;

    @Override
    public final void updateLighting(NBTTagCompound nbt) {
        // Superclass data is written first; readFromNBT reads back in the same order under the same
        // key.
        super.updateLighting(nbt);
        nbt.setInteger(StringConstants.stringTable[981],
                intValue);
    }

    @Override
    public final void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        intValue = nbt.getInt(StringConstants.stringTable[981]);
    }
}
