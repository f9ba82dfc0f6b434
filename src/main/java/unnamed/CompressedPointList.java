/*
 * Packs an origin, a scale, a list of block positions and a three-float offset into a compact
 * packet. write stores the origin as floats and each point as three signed bytes relative to the
 * origin truncated to int. read rebuilds each position by adding those bytes back, and the
 * no-argument constructor exists for read to fill in. handle passes the packet to a
 * ClientPlayListener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompressedPointList extends Packet2 {
   private SetSpawnPointCommand commandPosition;
   public float offsetY;
   public double originZ;
   public float offsetZ;
   public double originY;
   public List points;
   public float offsetX;
   public double originX;
   public float scale;

   public CompressedPointList(double x, double y, double z, float scaleValue, List pointList, Vec3 offset) {
      this.originX = x;
      this.originY = y;
      this.originZ = z;
      this.scale = scaleValue;
      // Copies the list so later changes to the caller's list do not alter the packet.
      this.points = new ArrayList(pointList);
      // With a null offset all three offset fields stay 0.
      if(offset != null) {
         this.offsetX = (float)offset.x;
         // The vector's y goes to offsetZ and its z to offsetY; write and read both use the X, Z,
         // Y field order, so the values round-trip unchanged.
         this.offsetZ = (float)offset.y;
         this.offsetY = (float)offset.z;
      }

   }

   @Override
   public final void read(PacketByteBuf buf) {
      this.originX = (double)buf.readFloat();
      this.originY = (double)buf.readFloat();
      this.originZ = (double)buf.readFloat();
      this.scale = buf.readFloat();
      int count = buf.readInt();
      this.points = new ArrayList();
      // The int cast truncates toward zero, so an origin of 100.7 gives base 100; write uses the
      // same truncation.
      int baseX = (int)this.originX;
      int baseY = (int)this.originY;
      int baseZ = (int)this.originZ;

      // points are stored as byte offsets from the truncated origin
      for(int index = 0; index < count; ++index) {
         // readByte yields -128 to 127, so only points that close to the base on each axis are
         // rebuilt; a point at x 95 with base 100 travels as -5.
         int dx = buf.readByte() + baseX;
         int dy = buf.readByte() + baseY;
         int dz = buf.readByte() + baseZ;
         this.points.add(new BlockPos(dx, dy, dz));
      }

      this.offsetX = buf.readFloat();
      this.offsetZ = buf.readFloat();
      this.offsetY = buf.readFloat();
   }

   @Override
   public final void handle(PacketVisitor handler) {
      ((ClientPlayListener)handler).visit(this);
   }

   public CompressedPointList() {
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeFloat((float)this.originX);
      buf.writeFloat((float)this.originY);
      buf.writeFloat((float)this.originZ);
      buf.writeFloat(this.scale);
      // The count tells read how many three-byte triples follow.
      buf.writeInt(this.points.size());
      int baseX = (int)this.originX;
      int baseY = (int)this.originY;
      int baseZ = (int)this.originZ;
      Iterator pointIterator = this.points.iterator();

      while(pointIterator.hasNext()) {
         BlockPos point;
         int dx = (point = (BlockPos)pointIterator.next()).x - baseX;
         int dy = point.y - baseY;
         int dz = point.z - baseZ;
         buf.writeByte(dx);
         buf.writeByte(dy);
         buf.writeByte(dz);
      }

      buf.writeFloat(this.offsetX);
      buf.writeFloat(this.offsetZ);
      buf.writeFloat(this.offsetY);
   }
}
