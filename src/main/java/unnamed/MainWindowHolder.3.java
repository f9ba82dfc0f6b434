package unnamed;

// Holds a MainWindow reference
public final class MainWindowHolder
{
    // Reference to MainWindow
    private MainWindow window;
}
