/*
 * Backs a Swing table with six fixed column headers and rows looked up from a list of records.
 * Column classes are loaded by name on first request and cached in static fields, and a missing
 * class surfaces as NoClassDefFoundError.
 */
package unnamed;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public final class StatusTableModel extends AbstractTableModel {

    private static DateFormat dateFormat;
    private static Class dateClass;
    private static String[] columnNames;
    private static Class valueClass;
    /**
     * Initialized before the static block below, since static initializers run in source order; it
     * loads and caches dateClass on the way.
     */
    private static ClassWrapper classHandle = ClassWrapper.forClass((dateClass == null ? ( dateClass = loadClass(ModStrings.entries[170]) ) : dateClass));
    private static Class otherClass;
    private static ModMetadata[] metadata;
    /**
     * The log records shown, one a row.
     */
    private final List records = new ArrayList();

    static {
        new EmptyMarker();
        columnNames = new String[]{Strings.strings[301], ModStrings.entries[171], ModStrings.entries[172], StringTable.strings[9], StringTable.strings[8], Strings.strings[100]};
        metadata = new ModMetadata[0];
        // Styles 3 and 2 are DateFormat.SHORT for the date and DateFormat.MEDIUM for the time.
        dateFormat = DateFormat.getDateTimeInstance(3, 2);
    }

    public final int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Valid columns are 0 to 5; any other index throws ArrayIndexOutOfBoundsException.
     */
    public final String getColumnName(int column) {
        return columnNames[column];
    }

    private static Class loadClass(String name) {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // A missing class becomes NoClassDefFoundError, keeping the original exception as
                // its cause.
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    public final BaseRecord getRecord(int row) {
        return (BaseRecord)records.get(row);
    }

    public final Object getValueAt(int row, int column) {
        throw null;
    }

    public final Class getColumnClass(int column) {
        // Column 2 gets its own class and every other column shares one; each is loaded once and
        // then cached.
        if (column == 2) {
            if (valueClass == null) {
                return valueClass = loadClass(ModStrings.entries[166]);
            } else {
                return valueClass;
            }
        } else if (otherClass == null) {
            return otherClass = loadClass(StringTable5.strings[769]);
        } else {
            return otherClass;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

    @Override
    public int getRowCount() {
        throw null;
    }
}
