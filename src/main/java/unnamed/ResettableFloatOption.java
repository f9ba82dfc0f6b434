package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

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

    public final void setValue(float v)
    {
        // Skips the GL call when the uniform has no location or the value is unchanged.
        if(this.uniformLocation >= 0 && this.value != v)
        {
            ARBShaderObjects.glUniform1fARB(this.uniformLocation, v);
            GameEngine.flush(this.uniformName);
            this.value = v;
        }
    }

    @Override
    public final void onProgramChanged()
    {
        this.value = -1.0F;
    }
}
