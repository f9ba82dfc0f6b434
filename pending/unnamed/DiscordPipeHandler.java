package unnamed;

import com.jagrosh.discordipc.entities.pipe.Pipe;

public final class DiscordPipeHandler extends Biome {
   private Pipe pipe;
   private Feature feature;
   private SpawnEntity slotPacket;

   public DiscordPipeHandler(int id) {
      super(id);
      // Anything super(id) put into creatureSpawns is discarded.
      this.creatureSpawns.clear();
      this.pieceHolder = Blocks.NONE;
      this.ordinalMap = Blocks.NONE;
      // Resets the inherited mouse state, with lastX at -999 and the rest at zero.
      this.mouseState.lastX = -999;
      this.mouseState.lastY = 0;
      this.mouseState.wheel = 0;
      this.mouseState.button = 0;
   }
}
