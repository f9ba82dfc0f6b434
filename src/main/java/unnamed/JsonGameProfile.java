package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class JsonGameProfile extends DataEntry {

	/**
	 * Returns null when either key is missing or the id is not a valid UUID.
	 */
	private static GameProfile parseProfile(JsonObject object) {
		if (object.has(Strings.strings[183])
				&& object.has(Strings.strings[184])) {
			String uuid = object.get(Strings.strings[183]).getAsString();
			UUID id;
			try {
				id = UUID.fromString(uuid);
			} catch (Throwable e) {
				return null;
			}
			return new GameProfile(id, object.get(Strings.strings[184]).getAsString());
		}
		return null;
	}

	public JsonGameProfile(GameProfile profile) {
		super(profile);
	}

	public JsonGameProfile(JsonObject object) {
		super(parseProfile(object), object);
	}

	@Override
	public final void loadFromJson(JsonObject object) {
		// Writes into the given object; with no profile, nothing is written, not even the base
		// fields.
		if (value != null) {
			object.addProperty(Strings.strings[183],
					((GameProfile) value).getId() == null ? Strings.strings[3] : ((GameProfile) value).getId().toString());
			object.addProperty(Strings.strings[184], ((GameProfile) value).getName());
			super.loadFromJson(object);
		}
	}
}
