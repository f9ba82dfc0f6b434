package unnamed;
import com.jagrosh.discordipc.entities.pipe.Pipe;

import com.jagrosh.discordipc.IPCClient;

/**
 * AtlasStitcher entry that holds a Discord {@link IPCClient} and its connection state.
 *
 * @see IPCClient
 * @see Emote
 */
public final class DiscordIpcHandler extends Emote
{
    /** The name and the animation pass straight on to the entry. */
    public DiscordIpcHandler(String name, TimedAnimation animation)
    {
        super(name, animation);
    }


    /**
     * Neither argument is read and no field changes before the throw.
     */
    @Override
    public final void execute(AbstractSkinPlayer player, ModelPart2 part) {
        float alpha = 1.0F;
        // Always fails with a NullPointerException.
        throw null;
    }

    private Pipe pipe;
    private EasedTimer retryTimer;
    private EasedTimer timer;
    private int retryCount;
    private boolean connected;
    private IPCClient client;
    private CryptoUtil settings;
    private GameOptions logger;
    private OptionGroup listener;
    private PackEntryHolder eventQueue;
    private PlaceholderBlock presence;
}
