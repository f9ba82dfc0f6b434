/*
 * Pairs two private fields, first and second; it declares no methods.
 */
package unnamed;

public final class PathPair {
    private SettingsPanel3 first;
    private CaseInsensitiveTreeNode second;
 
}
