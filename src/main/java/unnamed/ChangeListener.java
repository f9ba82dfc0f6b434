/*
 * Packet visitor with two extra callbacks, one taking a JsonPacket and one taking a LongTag.
 */
package unnamed;

public interface ChangeListener extends PacketVisitor {

	void onTileHit(JsonPacket packet);
	
	void onEntityHit(LongTag longTag);

}
