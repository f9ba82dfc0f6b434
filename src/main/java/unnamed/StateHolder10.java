/*
 * Holds one private MainWindow reference and declares no methods.
 */
package unnamed;

public final class StateHolder10
{
    
    private MainWindow frame;
    
}
