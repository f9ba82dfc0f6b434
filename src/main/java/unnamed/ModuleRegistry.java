package unnamed;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

import org.lwjgl.opengl.GL20;

/**
 * The two shader stages of a post-processing program. Each keeps the compiled shaders of its stage
 * by name, so BlockRef loads and compiles a given file only once, and knows the file suffix and
 * the GL shader type of its stage.
 */
public enum ModuleRegistry {
    VERTEX(GL20.GL_VERTEX_SHADER, ".vsh"),
    FRAGMENT(GL20.GL_FRAGMENT_SHADER, ".fsh");

    public final String name;
    public final String suffix;
    public final int type;
    public final Map entries = Maps.newHashMap();

    private ModuleRegistry(int type, String suffix) {
        this.name = this.name().toLowerCase(Locale.ROOT);
        this.type = type;
        this.suffix = suffix;
    }
}
