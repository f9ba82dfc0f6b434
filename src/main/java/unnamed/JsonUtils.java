/*
 * Static helpers for reading typed values from Gson JSON elements. When an element is absent they
 * return a default, and when an array has the wrong size they throw JsonParseException. The scalar
 * getters rely on JsonObject.get returning null for a missing key. A key present with JSON null
 * yields JsonNull, not null, so it reaches the getAs call instead of the default.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public final class JsonUtils
{
    public static float getFloat(JsonObject json, String name, float dflt)
    {
        JsonElement elem = json.get(name);
        return elem == null ? dflt : elem.getAsFloat();
    }

    // Always expects six elements; len is not used
    public static float[] getFloatArray(JsonElement elem, int len)
    {
        return getFloatArray(elem, 6, (float[])null);
    }

    /**
     * A null element returns dflt unchanged. getAsJsonArray throws if the element is not an array.
     */
    public static float[] getFloatArray(JsonElement elem, int len, float[] dflt)
    {
        if (elem == null)
        {
            return dflt;
        }
        else
        {
            JsonArray jsonarray = elem.getAsJsonArray();

            // The size must match exactly. For len 6, a five-element array throws, with a message
            // built from the actual size, the expected size and the array itself.
            if (jsonarray.size() != len)
            {
                throw new JsonParseException(JsonStringTable.literals[61] + jsonarray.size() + JsonStringTable.literals[62] + len + JsonStringTable.literals[63] + jsonarray);
            }
            else
            {
                float[] afloat = new float[jsonarray.size()];

                for (int i = 0; i < afloat.length; ++i)
                {
                    afloat[i] = jsonarray.get(i).getAsFloat();
                }

                return afloat;
            }
        }
    }

    // Always expects two elements; the passed len is overridden
    public static int[] getIntArray(JsonElement elem, int len)
    {
        int[] aint = (int[])null;
        len = 2;

        // Unlike getFloatArray, a missing element always yields null, because there is no default
        // parameter here.
        if (elem == null)
        {
            return aint;
        }
        else
        {
            JsonArray jsonarray = elem.getAsJsonArray();

            if (jsonarray.size() != len)
            {
                throw new JsonParseException(JsonStringTable.literals[61] + jsonarray.size() + JsonStringTable.literals[62] + len + JsonStringTable.literals[63] + jsonarray);
            }
            else
            {
                int[] aint1 = new int[jsonarray.size()];

                for (int i = 0; i < aint1.length; ++i)
                {
                    // Each element goes through getAsInt, so [3,4] gives {3,4}.
                    aint1[i] = jsonarray.get(i).getAsInt();
                }

                return aint1;
            }
        }
    }

    public static String getString(JsonObject json, String name, String dflt)
    {
        JsonElement elem = json.get(name);
        return elem == null ? dflt : elem.getAsString();
    }

    /**
     * Delegates with a null default, so a missing key returns null.
     */
    public static String getString(JsonObject json, String name)
    {
        return getString(json, name, (String)null);
    }

    public static boolean getBoolean(JsonObject json, String name, boolean dflt)
    {
        JsonElement elem = json.get(name);
        return elem == null ? dflt : elem.getAsBoolean();
    }
}
