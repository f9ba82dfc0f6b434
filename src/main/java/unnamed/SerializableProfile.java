package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

/**
 * A ban of one player profile, stored under the profile's id and name keys that JsonGameProfile
 * uses, with the ban's dates, source and reason from ExpiringRecord.
 */
public final class SerializableProfile extends ExpiringRecord {

	public SerializableProfile(GameProfile profile, Date created, String source, Date expiry, String reason) {
		super(profile, created, source, expiry, reason);
	}

	public SerializableProfile(JsonObject object) {
		super(parseProfile(object), object);
	}

	/**
	 * Returns null when either key is missing or the id is not a valid UUID.
	 */
	private static GameProfile parseProfile(JsonObject object) {
		if (object.has(Strings.strings[183]) && object.has(Strings.strings[184])) {
			UUID id;
			try {
				id = UUID.fromString(object.get(Strings.strings[183]).getAsString());
			} catch (Throwable e) {
				return null;
			}
			return new GameProfile(id, object.get(Strings.strings[184]).getAsString());
		}
		return null;
	}

	@Override
	public final void loadFromJson(JsonObject object) {
		// With no profile, nothing is written, not even the ban fields.
		if (this.value != null) {
			GameProfile profile = (GameProfile) this.value;
			object.addProperty(Strings.strings[183], profile.getId() == null ? Strings.strings[3] : profile.getId().toString());
			object.addProperty(Strings.strings[184], profile.getName());
			super.loadFromJson(object);
		}
	}
}
