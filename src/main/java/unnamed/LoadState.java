package unnamed;

/**
 * Which kind of background music fits what the game shows: the title menu, the credits, the
 * Nether, the End with or without its boss, creative flight or plain play.
 */
public enum LoadState {
    MENU,
    GAME,
    CREATIVE,
    CREDITS,
    NETHER,
    END_BOSS,
    END
}
