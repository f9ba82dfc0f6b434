/*
 * Carries a player's spawn state between endpoints. The constructor snapshots a live player into
 * fixed-point coordinates, byte angles and the held item's id. write serializes those fields after
 * the profile, and read restores them in the same order. handle passes the filled packet to a
 * client play listener, and getName turns the fields back into readable units.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class PlayerSpawnData extends Packet2 {
    public int entityId;
    private SparkParticle2 cloudTexture;
    private BlockPatternPiece extraData;
    public List entries;
    private Object inventory;
    public int posX;
    public int durability;
    public byte yaw;
    private EndPortalRenderer metadata;
    private FormattedText watcher;
    public GameProfile profile;
    public AttributeStore equipment;
    private SortableSlotList stats;
    public int entityId2;
    public int posY;
    public byte pitch;

    /**
     * Divides each stored coordinate by 32 to undo the scaling, so a posX of 336 prints as 10.5;
     * the third coordinate is the one held in entityId.
     */
    @Override
    public final String getName() {
        return String.format(
                ClientStrings.stringTable[513],
                Integer.valueOf(entityId2), profile, Float.valueOf(posX / 32F), Float.valueOf(posY / 32F), Float.valueOf(entityId / 32F), Integer.valueOf(durability)
        );
    }

    public PlayerSpawnData() {
    }

    public PlayerSpawnData(AbstractCombatEntity player) {
        AbstractCombatEntity abstractCombatEntity = player;
        entityId2 = player.entityId;
        AbstractCombatEntity abstractCombatEntity1 = player;
        profile = player.gameProfile;
        // positions are sent as fixed-point values scaled by 32
        posX = MathHelper.floorDouble(player.posX * 32.0D);
        posY = MathHelper.floorDouble(player.posY * 32.0D);
        // The Z coordinate goes into the field named entityId, which write and read treat as the
        // third coordinate.
        entityId = MathHelper.floorDouble(player.posZ * 32.0D);
        // Maps 360 degrees onto 256 steps, so a yaw of 90 becomes 64, while 180 becomes 128 and
        // the byte cast wraps that to -128.
        yaw = (byte) (int) ((player.rotationYaw * 256F) / 360F);
        pitch = (byte) (int) ((player.rotationPitch * 256F) / 360F);
        ItemStack heldItem = player.inventory2.getCurrentItem();
        int i;
        // An empty hand is sent as 0; otherwise the held item's numeric id goes into durability,
        // which is written as a short.
        if (heldItem == null) {
            i = 0;
        } else {
            ItemStack heldItem1 = heldItem;
            i = Item.idOf(heldItem.item);
        }
        durability = i;
        AbstractCombatEntity abstractCombatEntity2 = player;
        equipment = player.dataWatcher;
    }

    /**
     * The cast throws ClassCastException if the visitor is not a ClientPlayListener.
     */
    @Override
    public final void handle(PacketVisitor parPacketListener) {
        ((ClientPlayListener) parPacketListener).visit(this);
    }

    @Override
    public final void write(PacketByteBuf par1BinPacketWriter) {
        par1BinPacketWriter.writeVarInt(entityId2);
        // A profile with no id writes a fixed table string instead of calling toString on null.
        UUID uuid = profile.getId();
        par1BinPacketWriter.writeString(uuid == null ? StringTable2.values[3] : uuid.toString());
        par1BinPacketWriter.writeString(profile.getName());
        // The count comes first so read knows how many name, value and signature triples to
        // consume.
        par1BinPacketWriter.writeVarInt(profile.getProperties().size());
        for (Iterator iterator = profile.getProperties().values().iterator(); iterator.hasNext(); ) {
            Property property = (Property) iterator.next();
            par1BinPacketWriter.writeString(property.getName());
            par1BinPacketWriter.writeString(property.getValue());
            par1BinPacketWriter.writeString(property.getSignature());
        }

        // Field order must match read exactly, since the buffer carries no field tags.
        par1BinPacketWriter.writeInt(posX);
        par1BinPacketWriter.writeInt(posY);
        par1BinPacketWriter.writeInt(entityId);
        par1BinPacketWriter.writeByte(yaw);
        par1BinPacketWriter.writeByte(pitch);
        par1BinPacketWriter.writeShort(durability);
        equipment.writeTo(par1BinPacketWriter);
    }

    @Override
    public final void read(PacketByteBuf parBinPacketReader) {
        entityId2 = parBinPacketReader.readVarInt();
        // The id is capped at 36 characters and parsed by UUID.fromString, which throws
        // IllegalArgumentException on a malformed value; the name is capped at 16.
        UUID uuid = UUID.fromString(parBinPacketReader.readString(36));
        profile = new GameProfile(uuid, parBinPacketReader.readString(16));
        int i = parBinPacketReader.readVarInt();
        for (int j = 0; j < i; j++) {
            String s = parBinPacketReader.readString(32767);
            String s1 = parBinPacketReader.readString(32767);
            String s2 = parBinPacketReader.readString(32767);
            profile.getProperties().put(s, new Property(s, s1, s2));
        }

        posX = parBinPacketReader.readInt();
        posY = parBinPacketReader.readInt();
        entityId = parBinPacketReader.readInt();
        yaw = parBinPacketReader.readByte();
        pitch = parBinPacketReader.readByte();
        durability = parBinPacketReader.readShort();
        entries = AttributeStore.readEntries(parBinPacketReader);
    }
}
