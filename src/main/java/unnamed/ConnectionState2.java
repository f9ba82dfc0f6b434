/*
 * StructureHolder subclass with four private fields and a public connected flag, initially false.
 */
package unnamed;

public class ConnectionState2 extends StructureHolder {
    private DragonModel stateA;
    private ClampedSetting stateB;
    private GeneralUtils stateC;
    private IndexedCopyable stateD;
    public boolean connected = false;
}
