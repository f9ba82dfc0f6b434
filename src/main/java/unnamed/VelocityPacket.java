/*
 * Moves one entity's velocity as scaled integers. The constructors store it, write and read pass
 * an int id and three shorts in the same order, and getName divides by 8000 to show the stored
 * values.
 */
package unnamed;

public class VelocityPacket extends Packet2 {

    // x, y, z velocity is clamped to +-3.9, multiplied by 8000.
    public int motionZ;
    public int motionY;
    public int motionX;
    
    public int entityId;

    public VelocityPacket(Entity entity) {
        this(entity.entityId, entity.motionX,
        		entity.motionY, entity.motionZ);

    }

    public VelocityPacket() {}

    /**
     * The handler must be a ClientPlayListener; any other type throws ClassCastException.
     */
    @Override
    public final void handle(PacketVisitor handler) {
            ((ClientPlayListener)handler).visit(this);
    }

    @Override
    public final String getName() {
        return String.format(ClientStringTable.strings[924], Integer.valueOf(this.entityId), Float.valueOf((float)this.motionX / 8000.0F), Float.valueOf((float)this.motionY / 8000.0F), Float.valueOf((float)this.motionZ / 8000.0F));
    }

    /**
     * Clamping comes first, so each scaled value stays within 31200 in size and fits a short when
     * written; e.g. 5.0 becomes 3.9 and then 31200.
     */
    @SuppressWarnings("hiding")
	public VelocityPacket(int entityId, double motionX, double motionY, double motionZ) {
        this.entityId = entityId;
        if (motionX < -3.9D) {
            motionX = -3.9D;
        }

        if (motionY < -3.9D) {
            motionY = -3.9D;
        }

        if (motionZ < -3.9D) {
            motionZ = -3.9D;
        }

        if (motionX > 3.9D) {
            motionX = 3.9D;
        }

        if (motionY > 3.9D) {
            motionY = 3.9D;
        }

        if (motionZ > 3.9D) {
            motionZ = 3.9D;
        }

        // The cast truncates toward zero; e.g. 0.00012 * 8000 = 0.96 becomes 0.
        this.motionX = (int)(motionX * 8000.0D);
        this.motionY = (int)(motionY * 8000.0D);
        this.motionZ = (int)(motionZ * 8000.0D);
    }

	@Override
	public final void write(PacketByteBuf friendlybytebuf) {
		
        friendlybytebuf.writeInt(this.entityId);
        friendlybytebuf.writeShort(this.motionX);
        friendlybytebuf.writeShort(this.motionY);
        friendlybytebuf.writeShort(this.motionZ);
	}

	@Override
	public final void read(PacketByteBuf friendlybytebuf) {
		
        // Fields are read in the same order that write puts them.
        this.entityId = friendlybytebuf.readInt();
        this.motionX = friendlybytebuf.readShort();
        this.motionY = friendlybytebuf.readShort();
        this.motionZ = friendlybytebuf.readShort();
		
	}
    
}
