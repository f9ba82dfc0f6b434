/*
 * Holds a Writer with indent and line count state, plus formatter, header and footer
 * collaborators; it defines no methods.
 */
package unnamed;

import java.io.Writer;

public final class TextReportWriter {
    private Projectile2 formatter;
    private int indent;
    private WaypointListScreen recordSource;
    private Writer output;
    private int lineCount;
    private WrappingTestThread headerWriter;
    private BaseHandle footerWriter;
}
