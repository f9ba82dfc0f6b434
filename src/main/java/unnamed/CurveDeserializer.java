/*
 * Turns a JSON object into three parallel 256-entry float tables and wraps them in a VectorData.
 * Every value comes from one named section of the root. An optional defaults object inside that
 * section sets the fallback for each table, and keys "0" through "255" can override single
 * indexes. Each value read must lie between 0 and Float.MAX_VALUE, so one negative number aborts
 * the whole parse. When the section is missing, all three tables stay at 0.0 rather than at the
 * defaults of 1, 0 and 0.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public final class CurveDeserializer extends KeyedSerializer
{
    private Slot3 curveOne;
    private KeyBindingPoller curveTwo;
    private SynchronizedResultHandler curveThree;
    private ByteValueType curveFour;
    private SettingsPanel3 curveFive;
    
    @Override
    public final String getSectionName()
    {
        // The section name is entry 528 of the shared string table.
        return ClientStrings.stringTable[528];
    }
    
    /**
     * The root must be a JSON object; Gson's getAsJsonObject throws IllegalStateException for any
     * other element.
     */
    public final Object deserialize(JsonElement curveJson, Type type, JsonDeserializationContext context)
    {
        JsonElement rootObj = curveJson;

        JsonObject rootJson = rootObj.getAsJsonObject();
        // The arrays start zeroed; only the section branch below fills them.
        float[] fc1 = new float[256];
        float[] fc2 = new float[256];
        float[] fc3 = new float[256];
        
        float f0 = 1.0F;
        float f1 = 0.0F;
        float f2 = 0.0F;

        if (rootJson.has(ClientStrings.stringTable[515]))
        {
            if (!rootJson.get(ClientStrings.stringTable[515]).isJsonObject())
            {
                throw new JsonParseException(ClientStrings.stringTable[516] + rootJson.get(ClientStrings.stringTable[515]));
            }
            
            JsonObject sectionJson;

            // The defaults object is optional; without it the fallbacks stay 1, 0 and 0.
            if ((sectionJson = rootJson.getAsJsonObject(ClientStrings.stringTable[515])).has(Strings.strings[756]))
            {
                if (!sectionJson.get(Strings.strings[756]).isJsonObject())
                {
                    throw new JsonParseException(ClientStrings.stringTable[517] + sectionJson.get(Strings.strings[756]));
                }
                
                JsonObject defaultObj = sectionJson.getAsJsonObject(Strings.strings[756]);
                f0 = JsonHelper.getFloat(defaultObj, ClientStrings.stringTable[518], 1.0F);
                // Validate.inclusiveBetween throws IllegalArgumentException for a value below 0.
                Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f0, ClientStrings.stringTable[519], new Object[0]);
                f1 = JsonHelper.getFloat(defaultObj, ClientStrings.stringTable[520], 0.0F);
                Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f1, ClientStrings.stringTable[521], new Object[0]);
                // A missing third field copies the second: a defaults object holding only the
                // second field as 0.5 gives f1 = f2 = 0.5.
                f2 = JsonHelper.getFloat(defaultObj, ClientStrings.stringTable[522], f1);
                Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f2, ClientStrings.stringTable[523], new Object[0]);
            }
            
            // Only decimal keys 0 to 255 are looked up, so any other key in the section is
            // ignored.
            for (int i = 0; i < 256; ++i)
            {
                JsonElement elem = sectionJson.get(Integer.toString(i));
                float f3 = f0;
                float f4 = f1;
                float f5 = f2;
                
                if (elem != null)
                {
                    JsonObject entryObj = JsonHelper.asJsonObject(elem, ClientStrings.stringTable[524] + i + Strings.strings[689]);
                    f3 = JsonHelper.getFloat(entryObj, ClientStrings.stringTable[518], f0);
                    Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f3, ClientStrings.stringTable[525], new Object[0]);
                    f4 = JsonHelper.getFloat(entryObj, ClientStrings.stringTable[520], f1);
                    Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f4, ClientStrings.stringTable[526], new Object[0]);
                    f5 = JsonHelper.getFloat(entryObj, ClientStrings.stringTable[522], f2);
                    Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f5, ClientStrings.stringTable[527], new Object[0]);
                }

                fc1[i] = f3;
                fc2[i] = f4;
                fc3[i] = f5;
            }
        }
        
        // The third table is passed second and the second table third.
        return new VectorData(fc1, fc3, fc2);
    }
}
