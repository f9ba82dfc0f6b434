package unnamed;

/**
 * Follows which kind of background music fits the game from tick to tick. The tracks each kind
 * plays are not part of this build, so it only keeps the current kind and how long it has lasted.
 */
public final class MusicTicker {
    private DisplayWindow game;
    public LoadState current;
    public int ticksInState;

    public MusicTicker(DisplayWindow game) {
        this.game = game;
    }

    public void update() {
        LoadState state = this.game.getLoadState();
        if (state != this.current) {
            this.current = state;
            this.ticksInState = 0;
        } else {
            ++this.ticksInState;
        }
    }
}
