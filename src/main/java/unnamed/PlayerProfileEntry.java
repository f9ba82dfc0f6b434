/*
 * Holds a player's name, uuid text and access token and turns them into an authlib GameProfile.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import java.util.UUID;

public class PlayerProfileEntry {

    public String name;
    public String uuid;
    public String accessToken;
    private PanelTheme properties;
    private PropertiesConfigLoader signatureStore;
    private FieldLookup2 extraData;

    public PlayerProfileEntry(String name, String uuid, String accessToken,
            String signature) {
        this.name = name;
        this.uuid = uuid;
        this.accessToken = accessToken;
        // The signature goes to PanelTheme.parseSignature, and nothing from the result is kept.
        PanelTheme.parseSignature(signature);
    }

    public final GameProfile toGameProfile() {
        UUID uid;
        try {
            // A uuid that UUIDTypeAdapter cannot parse gives a profile with a null id and only the
            // name.
            uid = UUIDTypeAdapter.fromString(uuid);
        } catch (IllegalArgumentException ex) {
            uid = null;
        }
        final GameProfile profile = new GameProfile(uid, name);
        return profile;
    }
}
