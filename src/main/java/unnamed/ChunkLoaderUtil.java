/*
 * Static helpers for one GL shader program kept in a ShaderEffect: getting a program id, attaching
 * both shaders and linking, and releasing both shaders and deleting the program. Link failure is
 * only logged, so callers keep going with the unlinked program. The logger is set in the static
 * initializer, while the shared instance exists only after initInstance.
 */
package unnamed;

import lombok.SneakyThrows;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ChunkLoaderUtil
{
    
    private static ChunkLoaderUtil instance;
    private static Logger logger;
    
    /**
     * Returns a new program from GLState.createProgram only when its id is positive; zero or a negative value throws, with
     * the value in the message.
     */
    @SneakyThrows
    public static int findPositive() {
        final int i = GLState.createProgram();
        if (i > 0) {
            return i;
        }
        throw new ChainedMessageException(String.valueOf(StringTable5.strings[364]) + i + StringTable2.strings[22]);
    }
    
    /**
     * Releases the fragment shader, then the vertex shader, then deletes the program by id;
     * programId itself is left unchanged on the effect.
     */
    public static void cleanUp(final ShaderEffect training) {
        training.fragmentShader.release();
        training.vertexShader.release();
        GLState.deleteProgram(training.programId);
    }
    
    public static void flushAndWarn(final ShaderEffect effect) {
        // Both shaders get acquire2 with the effect before linkProgram, so their setup is done
        // when the link runs.
        effect.fragmentShader.acquire2(effect);
        effect.vertexShader.acquire2(effect);
        GLState.linkProgram(effect.programId);
        final int linkStatus;
        // A zero link status means failure: two warnings are logged (shader names, then the info
        // log) and nothing is thrown.
        if ((linkStatus = GLState.getProgramParam(effect.programId, GLState.linkStatus)) == 0) {
            ChunkLoaderUtil.logger.warn(String.valueOf(StringTable5.strings[365]) + effect.vertexShader.name + StringTable5.strings[366] + effect.fragmentShader.name + StringTable5.strings[367]);
            // The info log is read with a limit of 32768 characters.
            ChunkLoaderUtil.logger.warn(GLState.getProgramInfoLog(effect.programId, 32768));
        }
    }
    
    public static void initInstance() {
        ChunkLoaderUtil.instance = new ChunkLoaderUtil();
    }
    
    /**
     * Returns null until initInstance has been called.
     */
    public static ChunkLoaderUtil getInstance() {
        return ChunkLoaderUtil.instance;
    }
    
    static {
        ChunkLoaderUtil.logger = LogManager.getLogger();
    }
}
