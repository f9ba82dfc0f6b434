/*
 * Packet sending an entity id, a Difficulty, an ArgumentHolder and a ModeType; the first two enums
 * travel as one unsigned byte each holding their id, and the ModeType travels as its label string.
 */
package unnamed;

public final class SpawnEntity extends Packet2{
	// constructors
    public SpawnEntity(int dontTouch, Difficulty i, ModeType worldtype, ArgumentHolder enumgamemode) {
        entityId = dontTouch;
        difficulty = i;
        argument = enumgamemode;
        worldType = worldtype;
    }

    public SpawnEntity() {
    }

    @Override
    // read and write packets
    public final void read(PacketByteBuf buf) {
        entityId = buf.readInt();
        // Ids are read as unsigned bytes, so only values 0 to 255 can arrive.
        difficulty = Difficulty.fromId(buf.readUnsignedByte());
        argument = ArgumentHolder.byId(buf.readUnsignedByte());
        worldType = ModeType.fromName(buf.readString(16));
        // When fromName gives null for the label that was read, worldType falls back to
        // ModeType.DEFAULT, so it is never null after read.
        if (worldType == null) {
            worldType = ModeType.DEFAULT;
        }
    }

    @Override
	public final void write(PacketByteBuf buf) {
        // write dereferences difficulty, argument and worldType, so they must be set by the
        // four-argument constructor or by read; the no-argument constructor leaves them null.
        buf.writeInt(entityId);
        buf.writeByte(difficulty.id);
        buf.writeByte(argument.id);
        buf.writeString(worldType.label);
    }

    @Override
    // handle packets
    public final void handle(PacketVisitor visitor) {
        ((ClientPlayListener)visitor).visit(this);
    }

    // public fields
    public int entityId;
	public Difficulty difficulty;
    public ArgumentHolder argument;
    public ModeType worldType;
    
    // unused private fields
    private ServerAddress address;
    private PlaceholderItem placeholder;
    private BlockWallMountedPlate plate;
    private FormattedPanel panel;
    private DynamicTexture texture;
}
