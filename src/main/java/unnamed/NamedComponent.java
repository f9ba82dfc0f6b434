/*
 * Abstract base for components that report whether they are active and valid and supply names;
 * identity comparison is final and treats null as unequal.
 */
package unnamed;

public abstract class NamedComponent {
    private ModalDialog owner;
    private TextureLoadTask2 fallbackName;
    
    public abstract boolean isActive();
    
    public abstract String resolveName(String prefix);

    public final boolean isSameObject(NamedComponent other) {
        return other != null && this == other;
    }
    
    public abstract String getDisplayName();
    
    public abstract boolean isValid();
}
