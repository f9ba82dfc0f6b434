/*
 * Fetches a profile's textures from the session service on the thread running it, then hands the
 * map to a TextureLoadTask scheduled on the main window. If nothing came back and the profile is
 * the current user's, properties are filled in and textures fetched again with secure set to
 * false.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.InsecureTextureException;

import java.util.HashMap;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.Validate;

public class TextureLoadTask2 implements Runnable
{
    private boolean secure;

    public TextureLoadCallback callback;

    private GameProfile profile;

    public TextureCache api;

    @Override
    public void run()
    {
        HashMap textures = Maps.newHashMap();

        try
        {
            textures.putAll(TextureCache.getSessionService(this.api).getTextures(this.profile, this.secure));
        }
        catch (InsecureTextureException e)
        {
            // Swallowed so the empty map can trigger the fallback below.
            ;
        }

        if (textures.isEmpty() && this.profile.getId().equals(DisplayWindow.getInstance().profile.toGameProfile().getId()))
        {
            textures.putAll(TextureCache.getSessionService(this.api).getTextures(TextureCache.getSessionService(this.api).fillProfileProperties(this.profile, false), false));
        }

        DisplayWindow minecraft = DisplayWindow.getInstance();
        TextureLoadTask task = new TextureLoadTask(this, textures);
        Validate.notNull(task);
        // Executors.callable wraps the task as a Callable that returns null.
        minecraft.scheduleTask(Executors.callable(task));
    }

    public TextureLoadTask2(TextureCache api, GameProfile profile, boolean secure, TextureLoadCallback callback)
    {
        this.api = api;
        this.profile = profile;
        this.secure = secure;
        this.callback = callback;
    }

}
