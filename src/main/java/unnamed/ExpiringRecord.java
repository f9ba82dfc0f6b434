package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A data entry that can expire automatically
 * after a date/time specified.
 */
public abstract class ExpiringRecord extends DataEntry {
    /**
     * Determines whether or not entry has
     * expired by returning true if expiry Date
     * is before the current date time or false
     * if a Date has not been set or it is in the future.
     */
    @Override
    public final boolean isReady() {
        return expiry != null && expiry.before(new Date());
    }

    /**
     * Despite its name, this writes the record into the given object under the same keys the JSON
     * constructor reads. A null expiry is written as a fixed placeholder string.
     */
    @Override
    public void loadFromJson(final JsonObject object) {
        object.addProperty(StringTable.strings[712], dateFormat.format(created));
        object.addProperty(LiteralStrings.strings[445], label);
        object.addProperty(StringConstants.stringTable[105], expiry == null ? StringTable.strings[714] : dateFormat.format(expiry));
        object.addProperty(StringTable.strings[713], name);
    }

    public ExpiringRecord(final Object identity, final JsonObject object) {
        super(identity, object);
        Date parsedDate;
        try {
            // A missing or unparseable creation date falls back to the current time.
            parsedDate = object.has(StringTable.strings[712]) ? dateFormat.parse(object.get(StringTable.strings[712]).getAsString()) : new Date();
        } catch (ParseException e) {
            parsedDate = new Date();
        }
        created = parsedDate;
        label = object.has(LiteralStrings.strings[445]) ? object.get(LiteralStrings.strings[445]).getAsString() : StringTable.strings[710];
        try {
            // A missing or unparseable expiry becomes null, so isReady() stays false.
            parsedDate = object.has(StringConstants.stringTable[105]) ? dateFormat.parse(object.get(StringConstants.stringTable[105]).getAsString()) : null;
        } catch (ParseException e) {
            parsedDate = null;
        }
        expiry = parsedDate;
        name = object.has(StringTable.strings[713]) ? object.get(StringTable.strings[713]).getAsString() : StringTable.strings[711];
    }

    public ExpiringRecord(final Object identity, final Date date, final String string, final Date date2, final String string2) {
        super(identity);
        // Null arguments fall back to now and to the default label and name. A null expiry is
        // kept, meaning the record is never ready.
        created = date == null ? new Date() : date;
        label = string == null ? StringTable.strings[710] : string;
        expiry = date2;
        name = string2 == null ? StringTable.strings[711] : string2;
    }
    public String name;

    private static SimpleDateFormat dateFormat = ProfileCache.dateFormat(StringTable.strings[571]);
    public Date expiry;

    /**
     * Timestamp when entry was originally created.
     */
    private Date created;

    /**
     * A String Label.
     */
    private String label;
}
