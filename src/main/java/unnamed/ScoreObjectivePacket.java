package unnamed;

/**
 * Tells the client about a scoreboard objective: mode 0 adds it, 1 removes it and 2 changes its
 * title. The objective is sent by name; its title goes along for every mode.
 */
public final class ScoreObjectivePacket extends Packet2 {
   public String name;
   public String title;
   public int mode;

   public ScoreObjectivePacket() {
   }

   public ScoreObjectivePacket(ScoreObjective entry, int mode) {
      this.name = entry.displayName;
      this.title = entry.title;
      this.mode = mode;
   }

   /**
    * Field order must match write: name, title, mode.
    */
   @Override
   public final void read(PacketByteBuf buf) {
      this.name = buf.readString(16);
      this.title = buf.readString(32);
      this.mode = buf.readByte();
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeString(this.name);
      buf.writeString(this.title);
      buf.writeByte(this.mode);
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }
}
