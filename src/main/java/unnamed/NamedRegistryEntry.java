package unnamed;

import java.util.List;

/**
 * Constructing an entry adds it to ScoreCriterion.registry under its name, so entries are found by
 * name.
 */
public class NamedRegistryEntry implements ScoreCriterion {
    private String name;
    private StateHolder2 holder;
    private GlTextureImage texture;
    private EnumOrdinalMap5 ordinalMap;
    private Object tracker;

    @Override
    public boolean canUse() {
        return false;
    }

    @Override
    public int getCount(List list) {
        return 0;
    }
    
    public NamedRegistryEntry(String name) {
        this.name = name;
        // Registration happens inside the constructor, before any subclass constructor body has
        // run.
        ScoreCriterion.registry.put(name, this);
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
}
