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
      this.topBlock = Blocks.groundBlock;
      this.fillerBlock = Blocks.groundBlock;
      // Resets the inherited decorator counts, with the tree count at -999 and the rest at zero.
      this.chunkDecorator.mushroomBrownCount = -999;
      this.chunkDecorator.vineCount = 0;
      this.chunkDecorator.gravelCount = 0;
      this.chunkDecorator.dungeonCount = 0;
   }
}
