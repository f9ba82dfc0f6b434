/*
 * An axis-aligned box kept as six public double bounds. Some methods change the box in place and
 * return it for chaining (offsetInPlace, setBounds), and set copies another box into it. The rest
 * build a new box through create and leave this one as it was. The three calculate*Offset methods
 * shorten another box's movement along one axis so it stops at this box's face. clip intersects a
 * segment with the six faces and reports the nearest hit with a side code.
 */
package unnamed;

public final class BoundingBox2 {
   public double minX;
   public double minY;
   public double minZ;
   public double maxX;
   public double maxY;
   public double maxZ;

   /**
    * Closed-interval test on X and Z only, used by clip for hits on the Y faces; a null point
    * counts as outside, so a null candidate is dropped.
    */
   private boolean containsXZ(Vec3 point) {
      return point != null && point.x >= this.minX && point.x <= this.maxX && point.z >= this.minZ && point.z <= this.maxZ;
   }

   /**
    * All comparisons are strict, so a point lying exactly on any face is reported as outside.
    */
   public final boolean containsStrictly(Vec3 point) {
      return point.x > this.minX && point.x < this.maxX && point.y > this.minY && point.y < this.maxY && point.z > this.minZ && point.z < this.maxZ;
   }

   /**
    * Shifts this instance and returns it, whereas offset leaves this box unchanged and returns a
    * new one.
    */
   public final BoundingBox2 offsetInPlace(double dx, double dy, double dz) {
      this.minX += dx;
      this.minY += dy;
      this.minZ += dz;
      this.maxX += dx;
      this.maxY += dy;
      this.maxZ += dz;
      return this;
   }

   /**
    * Widens every side by the given amount, so inflate(1,0,0) on X 0..2 gives -1..3; negative
    * amounts shrink the box instead.
    */
   public final BoundingBox2 inflate(double dx, double dy, double dz) {
      return create(this.minX - dx, this.minY - dy, this.minZ - dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
   }

   private boolean containsYZ(Vec3 point) {
      return point != null && point.y >= this.minY && point.y <= this.maxY && point.z >= this.minZ && point.z <= this.maxZ;
   }

   /**
    * Mean of the three edge lengths, so a 1 by 2 by 3 box gives 2.0.
    */
   public final double getAverageSize() {
      return (this.maxX - this.minX + (this.maxY - this.minY) + (this.maxZ - this.minZ)) / 3.0D;
   }

   @Override
   public final String toString() {
      // The text pieces come from shared string tables, and the bounds are printed min X, Y, Z
      // first, then max X, Y, Z.
      return AttributeNames.strings[462] + this.minX + StringTable2.strings[56] + this.minY + StringTable2.strings[56] + this.minZ + LiteralStrings.strings[769] + this.maxX + StringTable2.strings[56] + this.maxY + StringTable2.strings[56] + this.maxZ + StringTable2.strings[689];
   }

   public static BoundingBox2 create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      return new BoundingBox2(minX, minY, minZ, maxX, maxY, maxZ);
   }

   /**
    * Clamps a Z movement of other so it stops at this box's face, but only when the two already
    * overlap strictly on X and Y; otherwise the offset passes through unchanged. With this minZ 5,
    * other maxZ 3 and offsetZ 4, the gap is 2, which is smaller, so 2 is returned; with offsetZ 1
    * the gap is not smaller, so 1 is returned.
    */
   public final double calculateZOffset(BoundingBox2 other, double offsetZ) {
      if (other.maxX > this.minX && other.minX < this.maxX) {
         if (other.maxY > this.minY && other.minY < this.maxY) {
            double result;
            double clamped;
            if (offsetZ > 0.0D && other.maxZ <= this.minZ) {
               clamped = this.minZ - other.maxZ;
               if (clamped < offsetZ) {
                  result = clamped;
                  return result;
               }
            }

            if (offsetZ < 0.0D && other.minZ >= this.maxZ) {
               clamped = this.maxZ - other.minZ;
               if (clamped > offsetZ) {
                  result = clamped;
                  return result;
               }
            }

            result = offsetZ;
            return result;
         } else {
            return offsetZ;
         }
      } else {
         return offsetZ;
      }
   }

   public final BoundingBox2 offset(double dx, double dy, double dz) {
      return create(this.minX + dx, this.minY + dy, this.minZ + dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
   }

   public final void set(BoundingBox2 other) {
      this.minX = other.minX;
      this.minY = other.minY;
      this.minZ = other.minZ;
      this.maxX = other.maxX;
      this.maxY = other.maxY;
      this.maxZ = other.maxZ;
   }

   /**
    * Overwrites the bounds in place and returns this; min and max are stored as given and never
    * reordered.
    */
   public final BoundingBox2 setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
      return this;
   }

   /**
    * Same clamping as calculateZOffset, applied to X movement, and only once Y and Z overlap
    * strictly.
    */
   public final double calculateXOffset(BoundingBox2 other, double offsetX) {
      if (other.maxY > this.minY && other.minY < this.maxY) {
         if (other.maxZ > this.minZ && other.minZ < this.maxZ) {
            double result;
            double clamped;
            if (offsetX > 0.0D && other.maxX <= this.minX) {
               clamped = this.minX - other.maxX;
               if (clamped < offsetX) {
                  result = clamped;
                  return result;
               }
            }

            if (offsetX < 0.0D && other.minX >= this.maxX) {
               clamped = this.maxX - other.minX;
               if (clamped > offsetX) {
                  result = clamped;
                  return result;
               }
            }

            result = offsetX;
            return result;
         } else {
            return offsetX;
         }
      } else {
         return offsetX;
      }
   }

   public final BoundingBox2 copy() {
      return create(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
   }

   // Grows the box toward the direction of each signed component.
   public final BoundingBox2 addCoord(double dx, double dy, double dz) {
      double newMinX = this.minX;
      double newMinY = this.minY;
      double newMinZ = this.minZ;
      double newMaxX = this.maxX;
      double newMaxY = this.maxY;
      double newMaxZ = this.maxZ;
      // Only the side facing each movement direction grows, so dx -2 on X 0..1 gives -2..1, while
      // a zero component leaves both bounds as they were.
      if (dx < 0.0D) {
         newMinX += dx;
      }

      if (dx > 0.0D) {
         newMaxX += dx;
      }

      if (dy < 0.0D) {
         newMinY += dy;
      }

      if (dy > 0.0D) {
         newMaxY += dy;
      }

      if (dz < 0.0D) {
         newMinZ += dz;
      }

      if (dz > 0.0D) {
         newMaxZ += dz;
      }

      return create(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
   }

   /**
    * Every comparison is strict, so boxes that only share a face or an edge do not count as
    * intersecting.
    */
   public final boolean intersects(BoundingBox2 other) {
      return other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ;
   }

   private boolean containsXY(Vec3 point) {
      return point != null && point.x >= this.minX && point.x <= this.maxX && point.y >= this.minY && point.y <= this.maxY;
   }

   /**
    * Moves each pair of faces inward; nothing keeps min below max, so deflate(2,0,0) on X 0..2
    * gives min 2 and max 0.
    */
   public final BoundingBox2 deflate(double dx, double dy, double dz) {
      return create(this.minX + dx, this.minY + dy, this.minZ + dz, this.maxX - dx, this.maxY - dy, this.maxZ - dz);
   }

   public BoundingBox2(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   /**
    * Y counterpart of the offset clamps; it applies only when X and Z overlap strictly.
    */
   public final double calculateYOffset(BoundingBox2 other, double offsetY) {
      if (other.maxX > this.minX && other.minX < this.maxX) {
         if (other.maxZ > this.minZ && other.minZ < this.maxZ) {
            double result;
            double clamped;
            if (offsetY > 0.0D && other.maxY <= this.minY) {
               clamped = this.minY - other.maxY;
               if (clamped < offsetY) {
                  result = clamped;
                  return result;
               }
            }

            if (offsetY < 0.0D && other.minY >= this.maxY) {
               clamped = this.maxY - other.minY;
               if (clamped > offsetY) {
                  result = clamped;
                  return result;
               }
            }

            result = offsetY;
            return result;
         } else {
            return offsetY;
         }
      } else {
         return offsetY;
      }
   }

   /**
    * Each clipAt call gives a candidate point on one face plane along the segment from start to
    * end, and the checks below discard candidates that fall outside that face's rectangle.
    */
   public final HitResult clip(Vec3 start, Vec3 end) {
      Vec3 minXHit = start.clipAtX(end, this.minX);
      Vec3 maxXHit = start.clipAtX(end, this.maxX);
      Vec3 minYHit = start.clipAtY(end, this.minY);
      Vec3 maxYHit = start.clipAtY(end, this.maxY);
      Vec3 minZHit = start.clipAtZ(end, this.minZ);
      Vec3 maxZHit = start.clipAtZ(end, this.maxZ);
      if (!this.containsYZ(minXHit)) {
         minXHit = null;
      }

      if (!this.containsYZ(maxXHit)) {
         maxXHit = null;
      }

      if (!this.containsXZ(minYHit)) {
         minYHit = null;
      }

      if (!this.containsXZ(maxYHit)) {
         maxYHit = null;
      }

      if (!this.containsXY(minZHit)) {
         minZHit = null;
      }

      if (!this.containsXY(maxZHit)) {
         maxZHit = null;
      }

      // Keeps the candidate nearest start by squared distance; because the test is strictly
      // less-than, a tie keeps the candidate checked first, in the order minX, maxX, minY, maxY,
      // minZ, maxZ.
      Vec3 closest = null;
      if (minXHit != null && (closest == null || start.distanceSquared(minXHit) < start.distanceSquared(closest))) {
         closest = minXHit;
      }

      if (maxXHit != null && (closest == null || start.distanceSquared(maxXHit) < start.distanceSquared(closest))) {
         closest = maxXHit;
      }

      if (minYHit != null && (closest == null || start.distanceSquared(minYHit) < start.distanceSquared(closest))) {
         closest = minYHit;
      }

      if (maxYHit != null && (closest == null || start.distanceSquared(maxYHit) < start.distanceSquared(closest))) {
         closest = maxYHit;
      }

      if (minZHit != null && (closest == null || start.distanceSquared(minZHit) < start.distanceSquared(closest))) {
         closest = minZHit;
      }

      if (maxZHit != null && (closest == null || start.distanceSquared(maxZHit) < start.distanceSquared(closest))) {
         closest = maxZHit;
      }

      // No face rectangle was reached, so the result is null rather than a HitResult.
      if (closest == null) {
         return null;
      } else {
         // The side code follows the face picked: 0 and 1 for min and max Y, 2 and 3 for min and
         // max Z, and 4 and 5 for min and max X.
         byte side = -1;
         if (closest == minXHit) {
            side = 4;
         }

         if (closest == maxXHit) {
            side = 5;
         }

         if (closest == minYHit) {
            side = 0;
         }

         if (closest == maxYHit) {
            side = 1;
         }

         if (closest == minZHit) {
            side = 2;
         }

         if (closest == maxZHit) {
            side = 3;
         }

         return new HitResult(0, 0, 0, side, closest);
      }
   }
}
