/*
 * Maps a profile record to a JSON object with name, id and date keys and back again, with both
 * directions formatting dates through the cache's shared DATE_FORMAT. deserialize only forwards to
 * parseProfile, which builds each record against the cache passed to the constructor, so the
 * adapter is tied to that one cache.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/** Gson adapter that converts profile cache records to and from JSON. */
public final class GameProfileAdapter implements JsonDeserializer, JsonSerializer
{

	private ProfileCache context;

	/**
	 * Returns null when the element is not an object, lacks the name or id key, or has an id that
	 * UUID.fromString rejects; the date is the only optional key.
	 */
	private ProfileRecord parseProfile(JsonElement element)
	{
		if (element.isJsonObject())
		{
			JsonObject jsonObject = element.getAsJsonObject();
			JsonElement nameElement = jsonObject.get(StringTable2.stringTable[184]);
			JsonElement idElement = jsonObject.get(StringTable2.stringTable[183]);
			JsonElement dateElement = jsonObject.get(StringConstants.stringTable[220]);
			Date date = null;
			if ((nameElement != null) && (idElement != null))
			{
				String idString = idElement.getAsString();
				String nameString = nameElement.getAsString();
				// A missing or unparseable date leaves date null and does not reject the record.
				if (dateElement != null)
					try
					{
						date = ProfileCache.DATE_FORMAT.parse(dateElement.getAsString());
					} catch (ParseException e)
					{
						date = null;
					}
				if ((nameString != null) && (idString != null))
				{
					UUID uuid;
					try
					{
						uuid = UUID.fromString(idString);
					} catch (Throwable e)
					{
						return null;
					}
					ProfileCache cache = this.context;
					// Throws NullPointerException here if the adapter holds no cache, before any
					// record is created.
					cache.getClass();
					ProfileRecord record;
					return record = new ProfileRecord(cache, new GameProfile(uuid, nameString), date, null);
				} else
					return null;
			} else
				return null;
		} else
			return null;
	}

	public final JsonElement serialize(Object obj, Type typeName, JsonSerializationContext jsonSerializationContext)
	{
		ProfileRecord record = (ProfileRecord) obj;
		JsonObject result;
		JsonObject result1 = result = new JsonObject();
		String nameKey = StringTable2.stringTable[184];
		ProfileRecord record1 = record;
		result1.addProperty(nameKey, record.profile.getName());
		ProfileRecord record2 = record;
		UUID id = record.profile.getId();
		// A profile without an id is written with a fixed table string in place of the id, so the
		// id key is always present in the output.
		result.addProperty(StringTable2.stringTable[183], (id == null) ? StringTable2.stringTable[3] : id.toString());
		String dateKey = StringConstants.stringTable[220];
		SimpleDateFormat format = ProfileCache.DATE_FORMAT;
		ProfileRecord record3 = record;
		result.addProperty(dateKey, format.format(record.date));
		return result;
	}

	public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext deserializationContext)
	{
		return this.parseProfile(element);
	}

	/**
	 * Ignores its second argument and delegates to the one-argument constructor.
	 */
	public GameProfileAdapter(ProfileCache cache, Object unused)
	{
		this(cache);
	}

	public GameProfileAdapter(ProfileCache cache)
	{
		super();
		this.context = cache;
	}
}
