/*
 * Final class holding one private MainWindow field and no methods.
 */
package unnamed;

public final class SectionHolder {
    private MainWindow blockSource;
}
