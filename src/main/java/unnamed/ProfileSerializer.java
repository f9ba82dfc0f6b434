/*
 * Converts a GameProfile to and from an NBT compound. writeProfile stores the name and UUID as
 * strings when present. If there are properties, it also stores a nested compound that maps each
 * property name to a list of compounds, each holding the value and, when signed, the signature.
 * readProfile reads the same keys back to rebuild the profile. The instance fields and
 * constructors play no part in this conversion.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Set;
import java.util.UUID;

public class ProfileSerializer {
    private Object owner;
    private String name;
    private NetConnection tags;
    private SyncListHolder context;
    private boolean ready;
    private EnumOrdinalMap13 visible;
    private StringifyTask listener;
    private SmokeParticle8 entries;
    private Object tooltip;

    /**
     * The first parameter is not stored.
     */
    public ProfileSerializer(final SyncListHolder visibleEntries, final Object owner, final NetConnection tags, final String name) {
        this.owner = owner;
        this.tags = tags;
        this.name = name;
        this.ready = false;
    }

    public ProfileSerializer() {
    }

    public static GameProfile readProfile(final NBTTagCompound compound) {
        String s = null;
        String s2 = null;
        // Each string is read only if its key exists with tag type 8; otherwise it stays null.
        if (compound.hasKeyOfType(Strings.strings[920], 8)) {
            s = compound.getString(Strings.strings[920]);
        }
        if (compound.hasKeyOfType(Strings.strings[23], 8)) {
            s2 = compound.getString(Strings.strings[23]);
        }
        // A compound with neither a name nor an id yields null rather than an empty profile.
        if (TextUtil.isEmpty(s) && TextUtil.isEmpty(s2)) {
            return null;
        }
        UUID uuid;
        // A missing or malformed id string makes fromString throw, so the profile gets a null id.
        // A compound holding only a name therefore gives GameProfile(null, name).
        try {
            uuid = UUID.fromString(s2);
        }
        catch (final Throwable e) {
            uuid = null;
        }
        final GameProfile gameprofile = new GameProfile(uuid, s);
        if (compound.hasKeyOfType(Strings.strings[781], 10)) {
            final NBTTagCompound nbttagcompound = compound.getCompound(Strings.strings[781]);
            for (final String s3 : (Set<String>) nbttagcompound.keySet()) {
                // Every entry in a name's list is added under that name, so several values for one
                // name are kept.
                final ListTag nbttaglist = nbttagcompound.getList(s3, 10);
                for (int i = 0; i < nbttaglist.size(); ++i) {
                    final NBTTagCompound nbttagcompound2 = nbttaglist.getCompound(i);
                    final String s4 = nbttagcompound2.getString(StringTable5.strings[133]);
                    // The signature is attached only when it was stored, matching writeProfile,
                    // which writes it only when hasSignature is true.
                    if (nbttagcompound2.hasKeyOfType(StringTable5.strings[953], 8)) {
                        gameprofile.getProperties().put(s3, new Property(s3, s4, nbttagcompound2.getString(StringTable5.strings[953])));
                    }
                    else {
                        gameprofile.getProperties().put(s3, new Property(s3, s4));
                    }
                }
            }
        }
        return gameprofile;
    }

    public static void writeProfile(final NBTTagCompound tagCompound, final GameProfile profile) {
        // Empty names and null ids are left out, and readProfile treats them as absent.
        if (!TextUtil.isEmpty(profile.getName())) {
            tagCompound.setString(Strings.strings[920], profile.getName());
        }
        if (profile.getId() != null) {
            tagCompound.setString(Strings.strings[23], profile.getId().toString());
        }
        // The properties compound is written only when at least one property exists, so
        // readProfile's key check skips it otherwise.
        if (!profile.getProperties().isEmpty()) {
            final NBTTagCompound nbttagcompound = new NBTTagCompound();
            for (final String s : profile.getProperties().keySet()) {
                final ListTag nbttaglist = new ListTag();
                for (final Property property : profile.getProperties().get(s)) {
                    final NBTTagCompound nbttagcompound2 = new NBTTagCompound();
                    nbttagcompound2.setString(StringTable5.strings[133], property.getValue());
                    if (property.hasSignature()) {
                        nbttagcompound2.setString(StringTable5.strings[953], property.getSignature());
                    }
                    nbttaglist.addTag(nbttagcompound2);
                }
                nbttagcompound.put(s, nbttaglist);
            }
            tagCompound.put(Strings.strings[781], nbttagcompound);
        }
    }
}
