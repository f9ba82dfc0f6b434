/*
 * Final GregorianCalendar subclass with no members, so it offers only a default constructor.
 */
package unnamed;

import java.util.GregorianCalendar;

public final class SimpleCalendar extends GregorianCalendar
{
}
