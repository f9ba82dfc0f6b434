/*
 * Carries one explosion's position and the list of affected entities in public fields, all set
 * once by the constructor, which stores the given list reference.
 */
package unnamed;

import java.util.List;

public class ExplosionData extends ConnectionState2 {

    public double posX;
    public double posY;
   public double posZ;
   public List<BoundingBox2> affectedEntities;

   public ExplosionData(List<BoundingBox2> entities, double x, double y, double z) {
      this.affectedEntities = entities;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
   }

}
