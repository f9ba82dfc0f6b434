package unnamed;

/**
 * The group a living entity belongs to for damage bonuses. DEFAULT is the group of most entities;
 * FIRST_KIND takes the extra damage of the level 1 bonus and SECOND_KIND that of the level 2 bonus
 * (see CombatStyle). The other names are the names callers use for the same three groups: NONE is
 * the group of the kind that seeks every entity outside its own group (SeekingEntity).
 */
public enum EntityType {
    DEFAULT,
    FIRST_KIND,
    SECOND_KIND;

    public static final EntityType NONE = FIRST_KIND;
    public static final EntityType CREATURE = FIRST_KIND;
    public static final EntityType UNDEAD = FIRST_KIND;
    public static final EntityType DIGGING_MOB = SECOND_KIND;
}
