package unnamed;

/**
 * A texture held by its GL name: its id, its highest mipmap level and its release.
 */
public interface GlTexture
{
	void release();

	int getMaxMipLevel();

	int getTextureId();
}
