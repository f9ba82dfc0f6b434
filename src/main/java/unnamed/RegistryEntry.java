package unnamed;

public final class RegistryEntry {
    public String key;
    public String description;
    public String displayName;
    private String extraLabel;
    private DyeColorBlocks owner;
    public ResourceLocation registryEntry;
    public String lookupKey;

    public RegistryEntry(String key, String label,
                    String displayName, String lookupKey,
                    String description) {
        this.key = key;
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.description = description;
        // Resolved once at construction, so the client must be available when an entry is
        // created.
        this.registryEntry = ClientContext.getInstance().iconFor(lookupKey);
    }
}
