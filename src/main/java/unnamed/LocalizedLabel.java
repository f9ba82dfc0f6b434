/*
 * Names a world provider with a fixed entry from StringTable.
 */
package unnamed;

public final class LocalizedLabel extends WorldProvider {

    private ClassResource resource;

    @Override
    public final String getName() {
        return StringTable.strings[667];
    }
}
