/*
 * Holds the state of a Swing application window: its frame, toolbar, canvas, the open file,
 * display settings and flags for running, modified and closed status. The only behaviour here is
 * close, which disposes the frame, marks the window closed and, when exitOnClose is set, ends the
 * JVM.
 */
package unnamed;
import javax.swing.JToolBar;
import java.awt.Canvas;

import java.awt.Dimension;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class MainWindow
{

    private boolean     running;
    private Object     uiLock;

    public int          zoom;
    public File         file;
    public String       fileName;
    public String       title;
    public String       format;
    public JToolBar    toolbar;
    private JLabel            statusLabel;
    public JFrame       frame;
    private JScrollPane  scrollPane;
    private JComboBox    detailComboBox;

    public Canvas             canvas;

    public List        files;

    private List         pending;

    private Map         properties;

    private List      listeners;

    public Settings        settings;
    public Map         options;

    private int          selectedMode;
    private int          lastIndex;

    private Dimension    windowSize;

    private boolean      modified;
    private boolean      closed;

    private MruFileManager            history;

    private String        label;

    /**
     * Defaults to false, so close leaves the JVM running unless a caller sets this first.
     */
    public boolean        exitOnClose = false;

    public Object exporter;
    public Renderer renderer;

    private static String        defaultDetail     = "Detailed";

    /**
     * Disposes the frame before setting closed, so closed is already true by the time System.exit
     * runs.
     */
    public final void close()
    {
        frame.dispose();
        closed = true;
        if (exitOnClose)
        {
            System.exit(0);
        }
    }
}
