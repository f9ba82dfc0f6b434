/*
 * Encodes a living entity's spawn as a network message. The entity constructor turns position,
 * angles and velocity into compact integers, write and read move them in the same field order, and
 * handle passes the packet to a ClientPlayListener. Velocities are clamped before scaling so that
 * they fit a short, and getName divides the stored values back for a readable summary.
 */
package unnamed;

import java.util.List;

public final class MobSpawnPacket extends Packet2 {

    public AttributeStore dataWatcher;
    public int velocityX;
    public int velocityY;
    public int posY;
    public byte roll;
    private WaterBasinBlock extraData;
    public List metadata;
    public int posZ;
    public int entityId;
    public int velocityZ;
    public int posX;
    public byte pitch;
    public byte yaw;
    public int entityType;

    public MobSpawnPacket(LivingEntity entity) {
        this.entityId = entity.entityId;
        // Narrowed to a byte, so only the low eight bits of the registry id survive; write and
        // read mask them back to the range 0 to 255.
        this.entityType = (byte)EntityRegistry.getIdOf(entity);
        this.posX = entity.entitySize.floorDouble(entity.posX);
        // Y is stored as fixed point in 1/32 units, e.g. posY 64.5 becomes 2064.
        this.posY = MathHelper.floorDouble(entity.posY * 32.0D);
        this.posZ = entity.entitySize.floorDouble(entity.posZ);
        // Angles map 360 degrees onto 256 steps, e.g. 90 becomes 64, and 270 becomes 192, which
        // the byte cast wraps to -64.
        this.yaw = (byte)((int)(entity.rotationYaw * 256.0F / 360.0F));
        this.pitch = (byte)((int)(entity.rotationPitch * 256.0F / 360.0F));
        this.roll = (byte)((int)(entity.rotationYawHead * 256.0F / 360.0F));
        double motionX;
        // Each component is clamped to -3.9..3.9 so that the value times 8000, at most 31200,
        // stays within a short.
        if((motionX = entity.motionX) < -3.9D) {
            motionX = -3.9D;
        }

        double motionY;
        if((motionY = entity.motionY) < -3.9D) {
            motionY = -3.9D;
        }

        double motionZ;
        if((motionZ = entity.motionZ) < -3.9D) {
            motionZ = -3.9D;
        }

        if(motionX > 3.9D) {
            motionX = 3.9D;
        }

        if(motionY > 3.9D) {
            motionY = 3.9D;
        }

        if(motionZ > 3.9D) {
            motionZ = 3.9D;
        }

        this.velocityX = (int)(motionX * 8000.0D);
        this.velocityY = (int)(motionY * 8000.0D);
        this.velocityZ = (int)(motionZ * 8000.0D);
        this.dataWatcher = entity.dataWatcher;
    }

    /**
     * Empty constructor for received packets; read fills every field except dataWatcher.
     */
    public MobSpawnPacket() {
    }

    @Override
    public final void handle(PacketVisitor handler) {
        ((ClientPlayListener)handler).visit(this);
    }

    @Override
    public final void write(PacketByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.entityType & 255);
        buf.writeInt(this.posX);
        buf.writeInt(this.posY);
        buf.writeInt(this.posZ);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
        buf.writeByte(this.roll);
        buf.writeShort(this.velocityX);
        buf.writeShort(this.velocityY);
        buf.writeShort(this.velocityZ);
        this.dataWatcher.writeTo(buf);
    }

    @Override
    public final void read(PacketByteBuf buf) {
        this.entityId = buf.readVarInt();
        this.entityType = buf.readByte() & 255;
        this.posX = buf.readInt();
        this.posY = buf.readInt();
        this.posZ = buf.readInt();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.roll = buf.readByte();
        this.velocityX = buf.readShort();
        this.velocityY = buf.readShort();
        this.velocityZ = buf.readShort();
        // Metadata entries are parsed into this list here, while write sends them from
        // dataWatcher.
        this.metadata = AttributeStore.readEntries(buf);
    }

    @Override
    public final String getName() {
        return String.format(StringConstants2.constantStrings[575], new Object[]{Integer.valueOf(this.entityId), Integer.valueOf(this.entityType), Float.valueOf((float)this.posX / 32.0F), Float.valueOf((float)this.posY / 32.0F), Float.valueOf((float)this.posZ / 32.0F), Float.valueOf((float)this.velocityX / 8000.0F), Float.valueOf((float)this.velocityY / 8000.0F), Float.valueOf((float)this.velocityZ / 8000.0F)});
    }
}
