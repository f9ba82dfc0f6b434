/*
 * Pairs a SettingsPanel3 and a CaseInsensitiveTreeNode in two private fields.
 */
package unnamed;

public final class GeneratorPair 
	{
	private SettingsPanel3 first;
	
	private CaseInsensitiveTreeNode second;
	}
