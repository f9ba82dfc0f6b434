/*
 * Holds a player's skin, cape and listed record, along with its field-of-view factor. The
 * constructor hands this object to a texture load task as its callback, and onTextureLoaded later
 * fills skinLocation or capeLocation. It then strips colour codes from the profile name and
 * searches two client lists for an enabled record titled with this player's UUID. It also adds the
 * UUID once to the shared skin source list. Finally it picks customCape, either from a listed
 * record or from a cape texture it downloads by name.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.io.File;
import java.util.Iterator;

import org.apache.commons.io.FilenameUtils;

public abstract class AbstractSkinPlayer extends AbstractCombatEntity implements TextureLoadCallback
{
    /**
     * Profile name with colour codes removed; stays null when the profile has none.
     */
    public String profileName;
    private LayerStack profileTextures;
    /**
     * Stays null unless the constructor finds a record or an already loaded downloaded texture.
     */
    public ResourceLocation customCape = null;
    public static ResourceLocation defaultSkinLocation = new ResourceLocation(TextStrings.strings[837]);
    public ResourceLocation skinLocation;
    public ResourceLocation capeLocation;
    private Object skinDownloader;
    private Object capeDownloader;
    private CacheEntry skinCacheEntry;
    private Object elytraDownloader;
    public ResourceLocation elytraLocation;
    /** The record of the second list whose title is this player's UUID, once one was found. */
    public ItemRecord playerRecord;
    
   /**
    * The factor the camera's field of view eases toward: 1.0 when walking, wider while flying and
    * the faster the player moves.
    */
   public float getFovModifier()
   {
      float modifier = 1.0F;
      if (this.abilities.isFlying)
      {
         modifier *= 1.1F;
      }
      // At move speed 0.1 this factor is (1 + 1) / 2 = 1.0, and at 0.2 it is 1.5, so a flying
      // player at 0.2 gets 1.1 × 1.5 = 1.65.
      modifier *= (this.getAIMoveSpeed() / 0.1F + 1.0F) / 2.0F;
      // A NaN or infinite speed would carry through the product, so 1.0 is used instead.
      return Float.isNaN(modifier) || Float.isInfinite(modifier) ? 1.0F : modifier;
   }

   /**
    * Returns the shared default until a load task reports a skin through onTextureLoaded.
    */
   public final ResourceLocation getSkinLocation()
   {

      return skinLocation == null ? defaultSkinLocation : skinLocation;
   }

   /**
    * Only SKIN and CAPE results are stored; any other texture type falls through the switch and is
    * ignored.
    */
   @Override
   public final void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location)
   {
      switch (type)
      {
      case SKIN:
         skinLocation = location;
         break;
      case CAPE:
         capeLocation = location;
      }

   }

    public AbstractSkinPlayer(final AbstractWorld world3, final GameProfile profile) {
        super(world3, profile);
        this.profileName = null;

        // No load task is submitted for an empty name, so the skin stays the default.
        final String localName = this.getName();
        if (!localName.isEmpty()) {
            final TextureCache textureManager = DisplayWindow.getInstance().textureCache;
            final GameProfile gameProfile = profile;
            // The task runs on the shared executor and reports back through this object's
            // onTextureLoaded.
            TextureCache.executor.submit(new TextureLoadTask2(textureManager, gameProfile, true, this));
        }
        profileName = profile.getName();
        if((profileName != null) && !profileName.isEmpty()) {
            profileName = TextUtil.stripColors(profileName);
        }

        // first usable record in each list whose title is this player's UUID
        ItemRecord itemRecord = null;
        final Iterator iterator = ClientContext.getInstance().playerEntities.iterator();
        while (iterator.hasNext()) {
            final ItemRecord infoItem = (ItemRecord)iterator.next();
            if (infoItem.enabled && uuid.toString().equals(infoItem.title)) {
                itemRecord = infoItem;
                break;
            }
        }
        ItemRecord itemRecord2 = null;
        final Iterator iterator2 = ClientContext.getInstance().activeChunkKeys.iterator();
        while (iterator2.hasNext()) {
            final ItemRecord playerInfo = (ItemRecord)iterator2.next();
            if (playerInfo.enabled && uuid.toString().equals(playerInfo.title)) {
                itemRecord2 = playerInfo;
                break;
            }
        }

        final SkinSourceList skinSources = ClientContext.getInstance().playerTextures;
        // Nothing is registered while the source list has no lookup handle.
        if (this.gameProfile != null && skinSources.sourceTexture.lookupHandle != null) {
            final String s = this.uuid.toString();
            // The contains check keeps the UUID from being added twice, and the handle's own id is
            // never added.
            if (!skinSources.names.contains(s) && !s.equals(skinSources.sourceTexture.lookupHandle.getId().toString())) {
                skinSources.names.add(s);
                skinSources.queueAddedName(new StringHolder2(s));
            }
        }

        // A listed record takes precedence; a downloaded cape is tried only when there is no
        // record or that option is off, and the show-capes option is on.
        if (itemRecord != null && (Boolean)ClientContext.getInstance().state.messageFilterToggle.value) {
            customCape = itemRecord.model;
        } else if ((Boolean)ClientContext.getInstance().state.messagesToggle.value && Config.getOptions().getOptionBoolean(Config.option(672))) {
            this.gameProfile.getId();
            final String name = this.profileName;
            // Names containing that fixed string get no downloaded cape.
            if (name != null && !name.isEmpty() && !name.contains(StringConstants2.constantStrings[494])) {
                // The address is built from the name between two fixed strings, and its base name
                // keys the resource location, so each name maps to one texture entry.
                final String s = StringConstants2.constantStrings[495] + name + TextStrings.strings[557];
                final String baseName = FilenameUtils.getBaseName(s);
                final ResourceLocation resourcelocation = new ResourceLocation(StringConstants2.constantStrings[496] + baseName);
                final TextureManager2 textureManager = DisplayWindow.getInstance().textureManager;
                final DataSerializable existing = textureManager.findTexture(resourcelocation);
                // Reused only once its image exists and is loaded; an image still loading is left
                // alone, and customCape stays unset.
                if (existing != null && existing instanceof DownloadedImageTexture && ((DownloadedImageTexture)existing).image != null) {
                    // A texture whose image exists but is not yet loaded leaves customCape unset
                    // for this player.
                    if (((DownloadedImageTexture)existing).loaded) {
                        customCape = resourcelocation;
                    }
                }
                else {
                    // not downloaded yet: register a texture that fetches it
                    final DownloadedImageTexture texture = new DownloadedImageTexture((File)null, s, (ResourceLocation)null, new TextureDownloadJob(null, null, this, MinecraftProfileTexture.Type.CAPE, resourcelocation));
                    texture.downloadEnabled = true;
                    // Storing it under the same location lets a later player with this name find
                    // it through findTexture above.
                    textureManager.storeTexture(resourcelocation, texture);
                }
            }
        }

        // Without a match, playerRecord keeps its previous value.
        if (itemRecord2 != null) {
            playerRecord = itemRecord2;
        }
    }
}
