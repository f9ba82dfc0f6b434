/*
 * Lets Gson handle any enum type through a lookup table from each constant's lowercased name to
 * that constant. Non-enum types get null, so Gson moves on to its other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Locale;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {
	private Packet6 serializer;
	private IdentityFilter delegate;

	private static String toSerializedName(Object value) {
		// Enums use name(), so any toString override is ignored for them. Locale.US keeps the
		// lowercasing the same whatever the default locale is.
		return value instanceof Enum ? ((Enum) value).name().toLowerCase(Locale.US) : value.toString().toLowerCase(Locale.US);
	}

	public static String serializedNameOf(EnumTypeAdapterFactory factory, Object value) {
		return toSerializedName(value);
	}

	public TypeAdapter create(Gson gson, TypeToken token) {
		Class rawType;
		if (!(rawType = token.getRawType()).isEnum()) {
			return null;
		} else {
			HashMap byName = new HashMap();
			Object[] constants;
			int length = (constants = rawType.getEnumConstants()).length;

			for (int i = 0; i < length; ++i) {
				Object constant = constants[i];
				// Constants whose names differ only in case map to one key, and the later constant
				// replaces the earlier one.
				byName.put(toSerializedName(constant), constant);
			}

			return new EnumMapAdapter(this, byName);
		}
	}
}
