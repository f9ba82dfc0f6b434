/*
 * Holds formatting-related references and a DateFormat and defines no methods of its own.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

public final class LogFormatter extends AbstractNode
{
    private ClientStateException messageBuilder;
    private GeneralUtils recordWriter;
    private LightEngine colorMap;
    private DateFormat dateFormat;
    private ClientContext source;
    private Date timestamp;
}
