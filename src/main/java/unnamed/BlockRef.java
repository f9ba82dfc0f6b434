/*
 * Loads, compiles and caches named GL objects per ModuleRegistry, and counts their uses. acquire
 * reads the named resource into a direct buffer, hands it to GLState to create and compile, and
 * stores the result in the registry's entries map under the name. acquire2 attaches the object to
 * a ShaderEffect's program and counts one use. release drops one use and, at zero or below,
 * deletes the object and removes it from the map, so the next acquire rebuilds it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.lwjgl.BufferUtils;

public final class BlockRef
{
	/**
	 * Starts at 0 and acquire does not raise it, so a release with no prior acquire2 already
	 * deletes the object.
	 */
	private int refCount;
	public String name;
	private int index;
	private ModuleRegistry registry;
	
	public BlockRef(final ModuleRegistry texturemanager, final int i, final String s)
	{
		this.refCount = 0;
		this.registry = texturemanager;
		this.index = i;
		this.name = s;
	}
	
	@SneakyThrows
	public static BlockRef acquire(final DataSource2 texturemanager, final ModuleRegistry itextureobject, final String s)
	{
		// Object hit returns the existing handle, so each name is loaded and uploaded only once per
		// registry.
		BlockRef texture = (BlockRef) itextureobject.entries.get(s);
		if (texture == null)
		{
			final ResourceLocation location = new ResourceLocation(LiteralStrings.strings[518] + s + itextureobject.suffix);
			final byte[] bytes;
			try (final BufferedInputStream inputstream = new BufferedInputStream(texturemanager.getSource(location).openStream()))
			{
				bytes = IOUtils.toByteArray(inputstream);
			}
			final ByteBuffer bytebuffer = BufferUtils.createByteBuffer(bytes.length);
			bytebuffer.put(bytes);
			// Rewinds after put so the source is read from its first byte.
			bytebuffer.position(0);
			final int i = GLState.createShader(itextureobject.type);
			GLState.setShaderSource(i, bytebuffer);
			GLState.compileShader(i);
			if (GLState.getShaderParam(i, GLState.nodes) == 0)
			{
				final BlockError error = new BlockError(StringTable5.strings[460] + itextureobject.name + StringTable5.strings[461] + StringUtils.trim(GLState.getShaderInfoLog(i, 32768)));
				error.setPath(location.path);
				GLState.deleteShader(i);
				throw error;
			}
			texture = new BlockRef(itextureobject, i, s);
			itextureobject.entries.put(s, texture);
		}
		return texture;
	}
	
	public final void acquire2(final ShaderEffect texture)
	{
		++this.refCount;
		GLState.attachShader(texture.programId, this.index);
	}
	
	public final void release()
	{
		--this.refCount;
		if (this.refCount <= 0)
		{
			GLState.deleteShader(this.index);
			this.registry.entries.remove(this.name);
		}
	}
}
