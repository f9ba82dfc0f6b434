/*
 * Pairs a CaseInsensitiveTreeNode with a SettingsPanel3 in private fields without accessors.
 */
package unnamed;

public final class ChunkPair {
	private CaseInsensitiveTreeNode node;
	private SettingsPanel3 panel;
}
