/*
 * Builds a set of culling planes from the engine's current projection and modelview matrices and
 * tests axis-aligned boxes against them. extractFrustum copies both matrices into one shared
 * instance, multiplies them, derives six normalized planes, then keeps only planes whose normals
 * have a non-negative dot product with the vector in GameEngine.swampColorMap. For each kept plane
 * it also adds a plane through its shared edge with each neighbouring plane that was dropped.
 * isCubeInFrustum reads the resulting planes and planeCount, so it reflects only the most recent
 * extractFrustum call. The static helpers treat a plane as four floats: normal x, y, z, then
 * offset.
 */
package unnamed;

public final class Frustum extends Frustum2 {

    /**
     * The single object that every extractFrustum call overwrites and returns, so a caller holding
     * an earlier result sees the newest planes.
     */
    private static Frustum instance = new Frustum();
   
    /**
     * Number of leading rows of planes that are valid; isCubeInFrustum loops only over these.
     */
    private int planeCount;
    /**
     * Active culling planes, each laid out as normal x, y, z and offset, filled from row 0 by
     * extractFrustum.
     */
    private float[][] planes = new float[10][4];
    /**
     * Scratch space for the edge direction in intersectEdge, allocated once in the constructor and
     * reused on every call.
     */
    private float[] planeScratch;
    private float[] scratchVector;
   
    private float[] cornerScratch;

    private BiomeGenLayer transform;
    private ControlPanel2 pointB;
    private BlockFluid pointA;
   
    public static Frustum2 extractFrustum() {
        float[] projection = instance.projectionMatrix;
        float[] modelview = instance.modelViewMatrix;
        float[] clipping = instance.planeDistances;
        int count = 0;
        // Copies the engine matrices rather than keeping references, so later engine changes do
        // not alter these planes until the next extraction.
        System.arraycopy(GameEngine.projectionMatrix, 0, projection, 0, 16);
        System.arraycopy(GameEngine.modelviewMatrix, 0, modelview, 0, 16);
       
        float[] m1 = modelview;
        float[] m2 = projection;
        float[] m3 = clipping;
        // Row-by-column product: clip[i*4+j] is the sum over k of modelview[i*4+k] *
        // projection[k*4+j], so with an identity modelview the result equals the projection.
        for(int i=0; i<4; i++) {
           for(int j=0; j<4; j++) {
              m3[i*4+j] = (
                 m1[i*4+0] * m2[0+j] +
                 m1[i*4+1] * m2[4+j] +
                 m1[i*4+2] * m2[8+j] +
                 m1[i*4+3] * m2[12+j]
              );
           }
        }
       
        // Each pair of planes uses the element at index 3 of each group of four as its base, plus
        // or minus one of the other three indices: pairs 0/1, 2/3 and 4/5 are opposite planes,
        // which the edge logic below relies on.
        float[] clip = m3;
        setPlane(instance.clipMatrix[count++],
                               clip[3] - clip[0],
                               clip[7] - clip[4],
                               clip[11] - clip[8],
                               clip[15] - clip[12]);
        setPlane(instance.clipMatrix[count++],
                               clip[3] + clip[0],
                               clip[7] + clip[4],
                               clip[11] + clip[8],
                               clip[15] + clip[12]);
        setPlane(instance.clipMatrix[count++],
                               clip[3] + clip[1],
                               clip[7] + clip[5],
                               clip[11] + clip[9],
                               clip[15] + clip[13]);
        setPlane(instance.clipMatrix[count++],
                               clip[3] - clip[1],
                               clip[7] - clip[5],
                               clip[11] - clip[9],
                               clip[15] - clip[13]);
        setPlane(instance.clipMatrix[count++],
                               clip[3] - clip[2],
                               clip[7] - clip[6],
                               clip[11] - clip[10],
                               clip[15] - clip[14]);
        setPlane(instance.clipMatrix[count++],
                               clip[3] + clip[2],
                               clip[7] + clip[6],
                               clip[11] + clip[10],
                               clip[15] + clip[14]);

        // Both names refer to the same array; it serves as the direction used to sort planes and
        // as the third vector in intersectEdge.
        float[] intersectionX = GameEngine.swampColorMap;
        float[] vec = GameEngine.swampColorMap;
        // dot ignores the offset at index 3, so each d is the cosine between a unit plane normal
        // and the vector, not a point distance.
        float d0 = (float) dot(instance.clipMatrix[0], vec);
        float d1 = (float) dot(instance.clipMatrix[1], vec);
        float d2 = (float) dot(instance.clipMatrix[2], vec);
        float d3 = (float) dot(instance.clipMatrix[3], vec);
        float d4 = (float) dot(instance.clipMatrix[4], vec);
        float d5 = (float) dot(instance.clipMatrix[5], vec);
       
        // Build the list of culling planes, adding edge planes where the vector crosses a boundary
        instance.planeCount = 0;
       
        // A plane facing the vector (d >= 0) is kept; only when d is strictly positive does it
        // also get edge planes, one per neighbouring plane facing away (d < 0). The opposite plane
        // is never paired, e.g. plane 0 checks 2, 3, 4 and 5 but not 1. With d0 = 0.5 and d2 =
        // -0.3, plane 0 is copied and a 0/2 edge plane is appended, while plane 2 itself is
        // dropped.
        if(d0 >= 0) {
           copyPlane(instance.planes[instance.planeCount++], instance.clipMatrix[0]);
           if(d0 > 0) {
              if(d2 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[0], instance.clipMatrix[2], intersectionX);
              if(d3 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[0], instance.clipMatrix[3], intersectionX);
              if(d4 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[0], instance.clipMatrix[4], intersectionX);
              if(d5 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[0], instance.clipMatrix[5], intersectionX);
           }
        }
        if(d1 >= 0) {
           copyPlane(instance.planes[instance.planeCount++], instance.clipMatrix[1]);
           if(d1 > 0) {
              if(d2 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[1], instance.clipMatrix[2], intersectionX);
              if(d3 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[1], instance.clipMatrix[3], intersectionX);
              if(d4 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[1], instance.clipMatrix[4], intersectionX);
              if(d5 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[1], instance.clipMatrix[5], intersectionX);
           }
        }       
        if(d2 >= 0) {
           copyPlane(instance.planes[instance.planeCount++], instance.clipMatrix[2]);
           if(d2 > 0) {
              if(d0 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[2], instance.clipMatrix[0], intersectionX);
              if(d1 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[2], instance.clipMatrix[1], intersectionX);
              if(d4 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[2], instance.clipMatrix[4], intersectionX);
              if(d5 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[2], instance.clipMatrix[5], intersectionX);
           }
        }       
        if(d3 >= 0) {
           copyPlane(instance.planes[instance.planeCount++], instance.clipMatrix[3]);
           if(d3 > 0) {
              if(d0 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[3], instance.clipMatrix[0], intersectionX);
              if(d1 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[3], instance.clipMatrix[1], intersectionX);
              if(d4 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[3], instance.clipMatrix[4], intersectionX);
              if(d5 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[3], instance.clipMatrix[5], intersectionX);
           }
        }
        if(d4 >= 0) {
           copyPlane(instance.planes[instance.planeCount++], instance.clipMatrix[4]);
           if(d4 > 0) {
              if(d0 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[4], instance.clipMatrix[0], intersectionX);
              if(d1 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[4], instance.clipMatrix[1], intersectionX);
              if(d2 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[4], instance.clipMatrix[2], intersectionX);
              if(d3 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[4], instance.clipMatrix[3], intersectionX);
           }
        }       
        // The same rule for the last pair of opposite planes; their neighbours are planes 0 to 3.
        if(d5 >= 0) {
           copyPlane(instance.planes[instance.planeCount++], instance.clipMatrix[5]);
           if(d5 > 0) {
              if(d0 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[5], instance.clipMatrix[0], intersectionX);
              if(d1 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[5], instance.clipMatrix[1], intersectionX);
              if(d2 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[5], instance.clipMatrix[2], intersectionX);
              if(d3 < 0)
                 instance.intersectEdge(instance.planes[instance.planeCount++], instance.clipMatrix[5], instance.clipMatrix[3], intersectionX);
           }
        }
       
        // The order of the planes in planes follows the blocks above, but isCubeInFrustum does not
        // depend on that order.
        return instance;
       
    }
   
    /**
     * Standard cross product of the first three components; write should not be the same array as
     * a or b, since write[0] is overwritten before the later lines read the inputs.
     */
    private static void cross(float[] write, float[] a, float[] b) {
        write[0] = a[1]*b[2] - a[2]*b[1];
        write[1] = a[2]*b[0] - a[0]*b[2];
        write[2] = a[0]*b[1] - a[1]*b[0];
     }

     /**
      * Signed distance of a point from a plane whose normal is unit length; positive means the
      * side the normal points to.
      */
     private static double planeDistance(float[] plane, double x, double y, double z) {
        return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];      
     }
     
     /**
      * Divides all four values by the length of the normal, so planeDistance gives true distances,
      * e.g. (0, 3, 4, 10) becomes (0, 0.6, 0.8, 2).
      */
     private static void setPlane(float[] plane, float x, float y, float z, float dist) {
        float mag = (float)Math.sqrt(x*x + y*y + z*z);
        plane[0] = x / mag;
        plane[1] = y / mag;
        plane[2] = z / mag;
        plane[3] = dist / mag;
     }
    
     private static void normalize(float[] a) {
        float mag = (float)MathHelper.sqrtFloat(a[0]*a[0] + a[1]*a[1] + a[2]*a[2]);
        // A zero-length vector is left unchanged instead of dividing by zero.
        if(mag == 0) mag = 1;
        a[0] /= mag;
        a[1] /= mag;
        a[2] /= mag;
     }
     
     /**
      * Accumulates in double and uses only x, y and z, so passing a plane gives the dot of its
      * normal alone.
      */
     private static double dot(float[] a, float[] b) {
        return (double)a[0]*b[0] + (double)a[1]*b[1] + (double)a[2]*b[2];
     }
   
     private static void copyPlane(float[] write, float[] read) {
        write[0] = read[0];
        write[1] = read[1];
        write[2] = read[2];
        write[3] = read[3];
     }
     
     /**
      * Euclidean distance between two points, used by intersectEdge to measure lengths of vector
      * components.
      */
     private float distance(float x1, float y1, float z1, float x2, float y2, float z2) {
        float dx = x1-x2;
        float dy = y1-y2;
        float dz = z1-z2;
        return (float)Math.sqrt(dx*dx + dy*dy + dz*dz);
     }
    
     public Frustum() {
        planeScratch = new float[4];
     }
     
    @Override
   public final boolean isCubeInFrustum(double x1, double y1, double z1, double x2, double y2, double z2) {
         // A cube is outside the frustum when all eight corners
         // lie on the outer side of one of the planes.

         // For each plane
         for(int i=0; i<planeCount; i++) {
            // Box corners are the eight combinations of the two values given for each axis; a
            // corner exactly on the plane counts as outside.
            float[] plane = planes[i];
           
            // Check if all verts are outside this plane
            if(!(planeDistance(plane, x1, y1, z1) <= 0)) continue;
            if(!(planeDistance(plane, x2, y1, z1) <= 0)) continue;
            if(!(planeDistance(plane, x1, y2, z1) <= 0)) continue;
            if(!(planeDistance(plane, x2, y2, z1) <= 0)) continue;
           
            if(!(planeDistance(plane, x1, y1, z2) <= 0)) continue;
            if(!(planeDistance(plane, x2, y1, z2) <= 0)) continue;
            if(!(planeDistance(plane, x1, y2, z2) <= 0)) continue;
            if(!(planeDistance(plane, x2, y2, z2) <= 0)) continue;
           
            // Every corner has distance <= 0 for this one plane, so the box is rejected. For
            // example, a box from (0,0,0) to (1,1,1) against the plane (1, 0, 0, -2) gives
            // distances from -2 to -1.
            return false;
         }
         
         // Reached when no plane rejects the box, which includes the case planeCount == 0.
         return true;
   }
   
    /**
     * Writes a plane through the line where planes p1 and p2 meet, with its normal perpendicular
     * to both that line and p3.
     */
    private void intersectEdge(float[] write, float[] p1, float[] p2, float[] p3) {
       float[] dir = planeScratch;
       // The cross product of the two normals gives the direction of their line of intersection.
       cross(dir, p1, p2);
      
       // Crossing the edge direction with p3 gives a normal that is perpendicular to the edge, so
       // the new plane contains both the edge and the p3 direction.
       cross(write, dir, p3);
       normalize(write);
      
       // Because write is perpendicular to p1 x p2, it lies in the span of the two normals: write
       // = a*p1 + b*p2. The length of write's part perpendicular to p2, divided by the length of
       // p1's part perpendicular to p2, gives |a| as mix.
       float dot = (float)dot(p1, p2);
       float mult = (float)dot(write, p2);
       float dist = distance(write[0], write[1], write[2],
                     p2[0] * mult, p2[1] * mult, p2[2] * mult);
       float base = distance(p1[0], p1[1], p1[2],
                     p2[0] * dot, p2[1] * dot, p2[2] * dot);
       float mix = dist / base;
      
       mult = (float)dot(write, p1);
       dist = distance(write[0], write[1], write[2],
                     p1[0] * mult, p1[1] * mult, p1[2] * mult);
       base = distance(p2[0], p2[1], p2[2],
                     p1[0] * dot, p1[1] * dot, p1[2] * dot);
       // The same ratio with the roles swapped gives |b|.
       mult = dist / base;
      
       // The offset mixes the source offsets with the weights |a| and |b|. When a and b are
       // non-negative, a point on both source planes then evaluates to zero, so the new plane
       // passes through their edge.
       write[3] = p1[3] * mix + p2[3] * mult;
    }
}
