/*
 * Abstract source with no methods that holds the state for formatting times: a public DateFormat,
 * Date and FieldPosition that other code sets directly, plus private text fields and a relay.
 */
package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.util.Date;

public abstract class AbstractTimeFormatter extends AbstractSource {
    public DateFormat dateFormat;
    public Date timestamp;
    public FieldPosition fieldPosition;
    private String label;
    private String description;
    private AbstractRelay relay;
    private static String nullText = "NULL";
    private static String relativeName = "RELATIVE";
    private static String dateFormatName = "DateFormat";
    private static String timeZoneName = "TimeZone";
}
