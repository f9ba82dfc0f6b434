/*
 * Holds a private SettingsPanel3 and a private CaseInsensitiveTreeNode, with no methods.
 */
package unnamed;

public final class StateHolder2
{
    private SettingsPanel3 first;
    private CaseInsensitiveTreeNode second;
}
