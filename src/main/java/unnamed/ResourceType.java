package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The phase of a network connection, which the handshake packet (ResourceTag) names by id for the
 * phase that follows it: HANDSHAKE first, then STATUS for a server list ping or LOGIN and then
 * PLAY for a game session.
 */
public enum ResourceType {
    HANDSHAKE(-1),
    PLAY(0),
    STATUS(1),
    LOGIN(2);

    /** The phase each registered packet class is sent in. */
    private static final Map<Class, ResourceType> stateByPacket = new HashMap<>();
    public final int id;
    /** The packet classes the client sends in this phase, by packet id. */
    private final BiMap<Integer, Class> serverbound = HashBiMap.create();
    /** The packet classes the server sends in this phase, by packet id. */
    private final BiMap<Integer, Class> clientbound = HashBiMap.create();

    private ResourceType(int id) {
        this.id = id;
    }

    static {
        HANDSHAKE.registerPacket(true, 0, ResourceTag.class);
        STATUS.registerPacket(true, 0, NoOpHandler.class).registerPacket(true, 1, LongValueMessage.class);
        STATUS.registerPacket(false, 0, JsonPacket.class).registerPacket(false, 1, LongTag.class);
        LOGIN.registerPacket(false, 0, LoginDisconnectPacket.class).registerPacket(false, 1, EncryptionRequest.class).registerPacket(false, 2, LoginSuccessPacket.class);
        LOGIN.registerPacket(true, 0, ProfilePacket.class).registerPacket(true, 1, EncryptionResponse.class);
        Class[] clientbound = {IntTag.class, JoinGamePacket.class, BoolValuePacket.class, LongPair.class, SlotPacket.class, PositionData.class,
            PosDataTag.class, SpawnEntity.class, PositionStatePacket.class, BytePacket3.class, StatePacket2.class, AnimationPacket.class,
            PlayerSpawnData.class, CoordPair.class, EntitySpawnPacket.class, MobSpawnPacket.class, StructureEntry.class, ScaledPosition.class,
            VelocityPacket.class, RemoveEntitiesPacket.class, FlagRecord.class, BytePacket2.class, DualByteTileEntity.class, ByteMessage.class,
            EntityTeleportPacket.class, IntBytePacket.class, EntityStatusPacket.class, InventorySlotPacket2.class, IdListPacket.class, ItemStackData.class,
            PipePacket.class, PacketVelocity.class, PlayerEntryList.class, CompressedChunkData.class, ChunkSection.class, BlockChange.class,
            PlacedBlock2.class, IntDataPacket.class, SpriteFrameSet.class, CompressedPointList.class, StatePacket.class, BoxPacket.class,
            null, AnglePacket.class, WorldPointTag.class, OpenWindowPacket.class, UserStatePacket.class, SlotUpdatePacket.class,
            MapTrackerPacket.class, WindowPropertyPacket.class, SettingsPacket.class, SignUpdate.class, ByteArrayPacket2.class, PlacedBlock.class,
            BlockPosition.class, IntegerMapData.class, NamedFlagEntry.class, StateSnapshot.class, StringArrayPacket.class, ScoreObjectivePacket.class,
            SerializableTag.class, TaggedEntry.class, ListMessage.class, NamedBytesPacket.class, PacketItemStack.class};
        Class[] serverbound = {IntPacket.class, LiteralText.class, SyncPacket.class, BooleanSetting.class, BoundsPacket.class, PositionPacket.class,
            null, SpawnDataMessage.class, TintedBlockData.class, ShortPacket.class, SaveData.class, BlockEntityData.class,
            SteeringPacket.class, BytePacket.class, BlockEntityData2.class, PacketState.class, ShortItemPacket.class, BytePosition.class,
            UpdateSignPacket.class, FlagsFloatsPacket.class, null, SaveEntry.class, TypedByteValue.class, CustomPayloadPacket.class};
        for (int id = 0; id < clientbound.length; ++id) {
            if (clientbound[id] != null) {
                PLAY.registerPacket(false, id, clientbound[id]);
            }
        }
        for (int id = 0; id < serverbound.length; ++id) {
            if (serverbound[id] != null) {
                PLAY.registerPacket(true, id, serverbound[id]);
            }
        }
    }

    /**
     * Adds a packet class to this phase under the given id of its direction; a class stands in one
     * phase only. A null in the tables above is an id no class of this program sends.
     */
    public final ResourceType registerPacket(boolean toServer, int id, Class packetClass) {
        BiMap<Integer, Class> packets = toServer ? this.serverbound : this.clientbound;
        if (packets.containsKey(Integer.valueOf(id)) || packets.containsValue(packetClass) || stateByPacket.containsKey(packetClass)) {
            throw new IllegalArgumentException("ResourceType.text.0" + packetClass);
        }
        packets.put(Integer.valueOf(id), packetClass);
        stateByPacket.put(packetClass, this);
        return this;
    }

    /**
     * The packets this side reads, by id: for a client those the server sends. The decoder reads
     * it from the channel.
     */
    public final BiMap<Integer, Class> getRegistry(boolean clientSide) {
        return clientSide ? this.clientbound : this.serverbound;
    }

    /**
     * The packets this side writes, by id: for a client those it sends to the server. The encoder
     * looks the id of a packet's class up in its inverse.
     */
    public final BiMap<Integer, Class> getFlags(boolean clientSide) {
        return clientSide ? this.serverbound : this.clientbound;
    }

    /** The phase the packet's class was registered in, or null. */
    public static ResourceType getStateFor(Object packet) {
        return stateByPacket.get(packet.getClass());
    }

    /** The phase with this id, or null. */
    public static ResourceType byId(int id) {
        for (ResourceType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
