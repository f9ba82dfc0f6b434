/*
 * Carries four boolean flags and two floats, packed by write as one byte with the flags in bits 1,
 * 2, 4 and 8, followed by yaw and then pitch as floats; read unpacks the same layout in the same
 * order, so the two must change together. getName formats all six fields and handle passes the
 * packet to a ServerPlayListener.
 */
package unnamed;

public final class FlagsFloatsPacket extends Packet2 {
    private RandomVariantPicker parent;
    public boolean hasRotation;
    private boolean hasPosition;
    private float yaw;
    private float pitch;
    private boolean sneaking;
    private boolean onGround;

    @Override
    public final void read(PacketByteBuf buf) {
        byte flags = buf.readByte();
        // Each flag tests its own bit, so a byte of 5 sets onGround and hasPosition and clears the
        // other two.
        boolean flag = (flags & 1) > 0;
        FlagsFloatsPacket packet;
        (packet = this).onGround = flag;
        flag = (flags & 2) > 0;
        (packet = this).hasRotation = flag;
        flag = (flags & 4) > 0;
        (packet = this).hasPosition = flag;
        flag = (flags & 8) > 0;
        (packet = this).sneaking = flag;
        packet = this;
        float value = buf.readFloat();
        (packet = this).yaw = value;
        packet = this;
        value = buf.readFloat();
        (packet = this).pitch = value;
    }

    @Override
    public final String getName() {
        return String.format(Strings.values[668],
                this.onGround, this.hasRotation, this.hasPosition,
                this.sneaking, this.yaw, this.pitch);
    }

    /**
     * The visitor is cast without a check, so any visitor that is not a ServerPlayListener throws
     * ClassCastException.
     */
    @Override
    public final void handle(PacketVisitor visitor) {
        ((ServerPlayListener) visitor).visit(this);
    }

    @Override
    public final void write(PacketByteBuf buf) {
        // the four flags go into the low bits of one byte
        byte flags = 0;
        FlagsFloatsPacket packet;
        if ((packet = this).onGround) {
            // Plain assignment is enough for the first flag because flags is still zero here.
            flags = 1;
        }

        if ((packet = this).hasRotation) {
            flags |= 2;
        }

        if ((packet = this).hasPosition) {
            flags |= 4;
        }

        if ((packet = this).sneaking) {
            flags |= 8;
        }

        buf.writeByte(flags);
        // Yaw must precede pitch to match read.
        buf.writeFloat(this.yaw);
        buf.writeFloat(this.pitch);
    }

    public FlagsFloatsPacket() {
    }

    /**
     * Maps invulnerable, isFlying, allowFlying and creative onto the four flags in bit order, and
     * flySpeed and walkSpeed onto yaw and pitch.
     */
    public FlagsFloatsPacket(PlayerAbilities settings) {
        boolean flag = settings.invulnerable;
        FlagsFloatsPacket packet;
        (packet = this).onGround = flag;
        flag = settings.isFlying;
        (packet = this).hasRotation = flag;
        flag = settings.allowFlying;
        (packet = this).hasPosition = flag;
        flag = settings.creative;
        (packet = this).sneaking = flag;
        packet = this;
        float value = settings.flySpeed;
        (packet = this).yaw = value;
        packet = this;
        value = settings.walkSpeed;
        (packet = this).pitch = value;
    }

}
