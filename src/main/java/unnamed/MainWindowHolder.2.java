package unnamed;

/**
 * Holds one MainWindow reference, which is null until assigned.
 */
public final class MainWindowHolder {
	private MainWindow window;
}
