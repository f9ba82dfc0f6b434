/*
 * Holds the location of a named uniform in a shader program and queries it again only when
 * setProgram receives a different program handle. onProgramChanged then lets subclasses react.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public abstract class ShaderUniform {
    public int uniformLocation;
    public String uniformName;
    private ShaderEffect shaderProgram;
    /**
     * Starts at -1 so the first setProgram call always queries the location.
     */
    private int cachedProgram = -1;
    private SourceHolder locationCache;

    public final void setProgram(int program) {
        if (this.cachedProgram != program) {
            this.cachedProgram = program;
            this.uniformLocation = ARBShaderObjects.glGetUniformLocationARB(program, this.uniformName);
            this.onProgramChanged();
        }
    }

    public final boolean isLocated() {
        // glGetUniformLocationARB returns -1 when the name is not an active uniform.
        return this.uniformLocation >= 0;
    }

    public abstract void onProgramChanged();

    public ShaderUniform(String name) {
        this.uniformLocation = -1;
        this.uniformName = name;
    }
}
