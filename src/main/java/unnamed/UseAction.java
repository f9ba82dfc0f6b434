package unnamed;

/**
 * What a player does to an entity they click: use it or attack it.
 */
public enum UseAction {
    INTERACT,
    ATTACK;
}
