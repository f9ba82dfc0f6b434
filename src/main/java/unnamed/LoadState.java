package unnamed;

/**
 * Which kind of background music fits what the game shows: the title menu, the credits, the
 * Nether, the End with or without its boss, creative flight or plain play.
 */
public enum LoadState {
    MENU(StringTable4.constants[158]),
    GAME(StringTable4.constants[160]),
    CREATIVE(StringTable4.constants[161]),
    CREDITS(StringTable4.constants[163]),
    NETHER(StringTable4.constants[165]),
    END_BOSS(StringTable4.constants[167]),
    END(StringTable4.constants[168]);

    /** The sound of the music this kind plays. */
    public final ResourceLocation music;

    LoadState(String music) {
        this.music = new ResourceLocation(music);
    }
}
