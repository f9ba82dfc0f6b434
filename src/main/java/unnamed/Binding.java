/*
 * Pairs a value with a ResourceLocation handler; the constructor stores only those two and does
 * not keep the String argument.
 */
package unnamed;

public final class Binding {
    public Binding(Object obj, String s, ResourceLocation modrmworker) {
        value = obj;
        handler = modrmworker;
    }

    // fields
    public Object value;
    public ResourceLocation handler;
    private ArrayLookupTask task;
    private String name;
    private Setting setting;
}
