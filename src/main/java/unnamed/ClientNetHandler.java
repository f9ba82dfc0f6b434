package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's side of a game connection once play has begun: it sends the client's packets and
 * applies the server's packets to the client world.
 */
public final class ClientNetHandler implements PacketVisitor {
   private static Logger logger = LogManager.getLogger();
   public NetConnection connection;
   public List playerInfoList = new ArrayList();
   public int maxPlayers = 20;
   /** The client world the handler applies the packets to; null once the world is left. */
   public ServerWorld world;
   /**
    * The client's saved data (maps), kept by the connection so that each new client world takes
    * it over and map data outlives a change of dimension; nothing is written to disk.
    */
   public PersistentStatsStore timeOffset = new PersistentStatsStore((ResourceStorage) null);

   public ClientNetHandler(NetConnection connection) {
      this.connection = connection;
   }

   public final void sendPacket(Packet2 packet) {
      this.connection.sendPacket(packet);
   }

   /**
    * Moves the entity to the sent position, given in 1/32 of a block, and turns it to the sent
    * angles, given in 1/256 of a turn. An unknown entity id is ignored.
    */
   public final void handleEntityTeleport(EntityTeleportPacket packet) {
      Entity entity = DisplayWindow.getInstance().world.getChunkByIndex(packet.entityId);
      if (entity != null) {
         entity.setPositionAndRotationDirect(packet.x / 32.0D, packet.y / 32.0D, packet.z / 32.0D, packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F, 3);
      }
   }

   /**
    * Play is the last state of a connection, so any change of state is an error.
    */
   @Override
   public final void onStateChange(ResourceType oldState, ResourceType newState) {
      throw new IllegalStateException("ClientNetHandler.text.0");
   }

   @Override
   public final void flushPending() {
   }

   @Override
   public final void onDisconnect(FluentNodeList reason) {
      logger.info("ClientNetHandler.text.1");
   }
}
