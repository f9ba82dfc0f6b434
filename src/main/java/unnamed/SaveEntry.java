/*
 * A packet carrying a display name, version id, game type, hardcore flag, difficulty and cheats
 * flag. read and write handle the fields in the same order, so a change to one must be mirrored in
 * the other. getName formats every field into a string, and handle passes the packet to a
 * ServerPlayListener.
 */
package unnamed;

public final class SaveEntry extends Packet2
{
    private GeneralUtils trackingData;
    public boolean hardcore;
    private SessionInfo sessionInfo;
    public String displayName;
    public boolean cheatsEnabled;
    public ArgumentHolder gameType;
    public Difficulty difficulty;
    public int versionId;
    private Creeper cachedKey;

    /**
     * Leaves every field unset, for read to fill in from the stream.
     */
    public SaveEntry() {}

    @Override
    public void read(PacketByteBuf stream)
    {
        displayName = stream.readString(7);
        versionId = stream.readByte();
        // The game type travels as its id byte and is turned back into an object through byId,
        // matching write.
        gameType = ArgumentHolder.byId(stream.readByte());
        hardcore = stream.readBoolean();
        difficulty = Difficulty.fromId(stream.readByte());
        cheatsEnabled = stream.readBoolean();
    }

    @Override
    public String getName()
    {
        return String.format(StringConstants2.constantStrings[554],
            displayName, versionId, gameType, hardcore, difficulty, cheatsEnabled);
    }

    @Override
    public void handle(PacketVisitor visitor)
    {
        ((ServerPlayListener)visitor).visit(this);
    }

    @Override
    public void write(PacketByteBuf stream)
    {
        stream.writeString(displayName);
        stream.writeByte(versionId);
        ArgumentHolder _gt = gameType;
        // gameType and difficulty must be non-null here, because their id fields are read
        // directly.
        stream.writeByte(_gt.id);
        stream.writeBoolean(hardcore);
        Difficulty _d = difficulty;
        stream.writeByte(_d.id);
        stream.writeBoolean(cheatsEnabled);
    }

    public SaveEntry(String name, int versionId, ArgumentHolder gameType, boolean hardcore,
        Difficulty difficulty, boolean cheatsEnabled)
    {
        this.displayName = name;
        this.versionId = versionId;
        this.gameType = gameType;
        this.hardcore = hardcore;
        this.difficulty = difficulty;
        this.cheatsEnabled = cheatsEnabled;
    }
}
