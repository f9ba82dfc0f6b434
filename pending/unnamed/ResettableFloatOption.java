package unnamed;

public final class ResettableFloatOption extends ShaderUniform
{
    public float value = -1.0F;
    
    private PositionStatePacket positionState;

    /**
     * Any program change puts the cached value back to its initial -1.
     */
    public ResettableFloatOption(String name)
    {
        super(name);
    }

    @Override
    public final void onProgramChanged()
    {
        this.value = -1.0F;
    }
}
