/*
 * Record built from explicit fields, from a name alone, or from a JSON object. The JSON
 * constructor reads one string property as the name, and loadFromJson writes value back under that
 * same key before delegating.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Date;

public final class VersionRecord extends ExpiringRecord
{
	public VersionRecord(String lname, Date firstDate, String labelNoContext, Date secondDate, String firstVerified)
	{
		super(lname, firstDate, labelNoContext, secondDate, firstVerified);
	}

	public VersionRecord(final JsonObject jsonObject)
	{
		// A missing key yields a null name rather than an exception.
		super(jsonObject.has(StringTable2.strings[148]) ? jsonObject.get(StringTable2.strings[148]).getAsString() : null, jsonObject);
	}

	@Override
	public final void loadFromJson(final JsonObject jsonObject)
	{
		// When value is null, nothing is written and the superclass method is not called.
		if (this.value != null)
		{
			jsonObject.addProperty(StringTable2.strings[148], (String) this.value);
			super.loadFromJson(jsonObject);
		}
	}

	public VersionRecord(String lname)
	{
		this(lname, null, null, null, null);
	}
}
