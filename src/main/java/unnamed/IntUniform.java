package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public final class IntUniform extends ShaderUniform
{
	private int cachedValue;

	public IntUniform(String s)
	{
		super(s);
		// -1 is the cache marker, so the first set of any other value uploads.
		cachedValue = -1;
	}

	public final void setValue(int i)
	{
		IntUniform IntUniform1 = this;
		int i1 = i;
		// Skips the GL call when the uniform has no location or the value is unchanged.
		if(IntUniform1.uniformLocation >= 0 && IntUniform1.cachedValue != i1)
		{
			IntUniform IntUniform2 = IntUniform1;
			int j2 = i1;
			ARBShaderObjects.glUniform1iARB(IntUniform2.uniformLocation, j2);
			IntUniform IntUniform3 = IntUniform2;
			GameEngine.flush(IntUniform3.uniformName);
			IntUniform2.cachedValue = j2;
		}
	}

	@Override
	public final void onProgramChanged()
	{
		// After a program change the next set uploads again.
		cachedValue = -1;
	}
}
