package unnamed;

/**
 * A queued look-up of one player, by the text form of the player's id.
 */
public final class StringHolder2 {
    public final String value;

    public StringHolder2(String value) {
        this.value = value;
    }
}
