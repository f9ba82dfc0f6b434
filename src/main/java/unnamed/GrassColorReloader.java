/*
 * Reloads a colour table whenever the resource source updates, reading the image at a fixed
 * resource location into LightLookup; an IOException skips setTable and leaves the table
 * unchanged.
 */
package unnamed;

import java.io.IOException;

public final class GrassColorReloader implements Callback2
{
    private SpawnChunkGenerator channel;
    private static ResourceLocation packetPrefix;
    private MinecraftServer encoder;

    static {
        packetPrefix = new ResourceLocation(Strings.strings[614]);
    }

    @Override
    public final void onUpdate(DataSource2 source)
    {
        try
        {
            LightLookup.setTable(TextureUtils.readImageData(source, packetPrefix));
        }
        catch (IOException e)
        {
        }
    }
}
