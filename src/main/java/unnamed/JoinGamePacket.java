package unnamed;

/**
 * The first play packet the server sends a joining player: the player's entity id, game mode and
 * hardcore flag, the dimension, the difficulty, the most players and the world type, from which
 * the client builds its world.
 */
public final class JoinGamePacket extends Packet2 {
    public int entityId;
    public boolean hardcore;
    public ArgumentHolder gameType;
    public int dimension;
    public Difficulty difficulty;
    public int maxPlayers;
    public ModeType worldType;

    public JoinGamePacket(int entityId, ArgumentHolder gameType, boolean hardcore, int dimension, Difficulty difficulty, int maxPlayers, ModeType worldType) {
        this.entityId = entityId;
        this.gameType = gameType;
        this.hardcore = hardcore;
        this.dimension = dimension;
        this.difficulty = difficulty;
        this.maxPlayers = maxPlayers;
        this.worldType = worldType;
    }

    public JoinGamePacket() {
    }

    @Override
    public final void read(PacketByteBuf buf) {
        this.entityId = buf.readInt();
        // The hardcore flag travels as bit 8 of the game mode byte.
        int mode = buf.readUnsignedByte();
        this.hardcore = (mode & 8) == 8;
        this.gameType = ArgumentHolder.byId(mode & -9);
        this.dimension = buf.readByte();
        this.difficulty = Difficulty.fromId(buf.readUnsignedByte());
        this.maxPlayers = buf.readUnsignedByte();
        this.worldType = ModeType.fromName(buf.readString(16));
        if (this.worldType == null) {
            this.worldType = ModeType.DEFAULT;
        }
    }

    @Override
    public final void write(PacketByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeByte(this.gameType.id | (this.hardcore ? 8 : 0));
        buf.writeByte(this.dimension);
        buf.writeByte(this.difficulty.id);
        buf.writeByte(this.maxPlayers);
        buf.writeString(this.worldType.label);
    }

    @Override
    public final void handle(PacketVisitor visitor) {
        ((ClientPlayListener) visitor).visit(this);
    }
}
