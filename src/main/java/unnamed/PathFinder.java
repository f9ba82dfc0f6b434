/*
 * Runs an A* search over block cells to find a walking route for an entity. computePath empties
 * the open heap and node cache, then seeds a start node from the entity's bounding box and a
 * target node. It repeatedly pops the lowest-score node and expands its four horizontal neighbours
 * through findAcceptedNode, updating their costs in the heap. getPathNodeType classifies the block
 * volume the entity would fill, and findAcceptedNode uses that code to accept a cell, step up onto
 * it or drop down to footing. makePath follows parent links back from the end node.
 */
package unnamed;

public final class PathFinder {
   private BlockAccess chunkCache;
   private BinaryHeap openPath = new BinaryHeap();
   /**
    * Keyed by PathNode.computeHash, so each cell maps to one shared node within a search and its
    * closed flag and weight persist across expansions.
    */
   private IntHashMap nodeCache = new IntHashMap();
   /**
    * Reused scratch space for one expansion; at most four neighbours are written, and only the
    * first count entries belong to the current node.
    */
   private PathNode[] pointBuf = new PathNode[32];
   private ClearableGenerator nodeMap;
   private boolean openWood;
   private boolean closedWood;
   private boolean dontHate2;
   private boolean viewEntity;

   public PathFinder(BlockAccess blockAccess, boolean openWood, boolean closedWood, boolean dontHate2, boolean viewEntity) {
      this.chunkCache = blockAccess;
      this.openWood = openWood;
      this.closedWood = closedWood;
      this.dontHate2 = dontHate2;
      this.viewEntity = viewEntity;
   }

   private PathPoints computePath(Entity entity, double targetX, double targetY, double targetZ, float maxDistance) {
      this.openPath.size = 0;
      this.nodeCache.clear();
      // Saved here so the water branch below can clear dontHate2 for this search and the end of
      // the method can put it back.
      boolean savedDontHate2 = this.dontHate2;
      MathHelper.floorDouble(entity.boundingBox.minY + 0.5D);
      int startY;
      // An entity in water starts at the first non-water block above it in its column, and water
      // cells are not rejected with -1 during this search.
      if(this.viewEntity && entity.isInWater()) {
         startY = (int)entity.boundingBox.minY;
         // start from the first block above the water column
         for(Block3 block = this.chunkCache.getBlockStateAt(MathHelper.floorDouble(entity.posX), startY, MathHelper.floorDouble(entity.posZ)); block == Blocks.water || block == Blocks.flowingWater; block = this.chunkCache.getBlockStateAt(MathHelper.floorDouble(entity.posX), startY, MathHelper.floorDouble(entity.posZ))) {
            ++startY;
         }

         savedDontHate2 = this.dontHate2;
         this.dontHate2 = false;
      } else {
         // Adding 0.5 before flooring rounds to the nearest block, e.g. minY 63.6 gives 64.
         startY = MathHelper.floorDouble(entity.boundingBox.minY + 0.5D);
      }

      PathNode start = this.getNodeAt(MathHelper.floorDouble(entity.boundingBox.minX), startY, MathHelper.floorDouble(entity.boundingBox.minZ));
      // Shifting by half the width gives the cell of the entity's minimum corner, matching how
      // start comes from minX/minZ; e.g. width 0.6 and targetX 10.5 give floor(10.2) = 10.
      PathNode target = this.getNodeAt(MathHelper.floorDouble(targetX - (double)(entity.width / 2.0F)), MathHelper.floorDouble(targetY), MathHelper.floorDouble(targetZ - (double)(entity.width / 2.0F)));
      // A size, not a cell: the number of blocks checked per axis, e.g. width 0.6 and height 1.8
      // give a 1 x 2 x 1 box.
      PathNode entitySize = new PathNode(MathHelper.floorFloat(entity.width + 1.0F), MathHelper.floorFloat(entity.height + 1.0F), MathHelper.floorFloat(entity.width + 1.0F));
      start.weight = 0.0F;
      start.estimate = start.distanceSq(target);
      start.score = start.estimate;
      this.openPath.size = 0;
      this.openPath.add(start);
      PathNode closest = start;

      PathPoints path;
      while(true) {
         if(this.openPath.size == 0) {
            // With the heap exhausted, a partial path to the node nearest the target is returned,
            // or null when no node came closer than start.
            path = closest == start ? null : makePath(closest);
            break;
         }

         // take the cheapest node off the heap
         BinaryHeap heap = this.openPath;
         PathNode current = heap.nodes[0];
         // Moving the last entry to the root and shrinking removes the minimum; siftDown restores
         // heap order only when entries remain.
         heap.nodes[0] = heap.nodes[--heap.size];
         heap.nodes[heap.size] = null;
         if(heap.size > 0) {
            heap.siftDown(0);
         }

         // An index of -1 marks the node as out of the heap.
         current.index = -1;
         if(current.equals(target)) {
            path = makePath(target);
            break;
         }

         if(current.distanceSq(target) < closest.distanceSq(target)) {
            closest = current;
         }

         current.closed = true;
         int count = 0;
         int stepUp = 0;
         // If the cell above the current node is open, neighbours blocked at this level may be
         // reached by rising one block.
         if(this.getNodeTypeAt(entity, current.x, current.y + 1, current.z, entitySize) == 1) {
            stepUp = 1;
         }

         PathNode south = this.findAcceptedNode(entity, current.x, current.y, current.z + 1, entitySize, stepUp);
         PathNode west = this.findAcceptedNode(entity, current.x - 1, current.y, current.z, entitySize, stepUp);
         PathNode east = this.findAcceptedNode(entity, current.x + 1, current.y, current.z, entitySize, stepUp);
         PathNode north = this.findAcceptedNode(entity, current.x, current.y, current.z - 1, entitySize, stepUp);
         // Each neighbour must exist, not be closed and lie within maxDistance of the target,
         // measured as plain distance while costs use squared distance.
         if(south != null && !south.closed && south.distance(target) < maxDistance) {
            this.pointBuf[count++] = south;
         }

         if(west != null && !west.closed && west.distance(target) < maxDistance) {
            this.pointBuf[count++] = west;
         }

         if(east != null && !east.closed && east.distance(target) < maxDistance) {
            this.pointBuf[count++] = east;
         }

         if(north != null && !north.closed && north.distance(target) < maxDistance) {
            this.pointBuf[count++] = north;
         }

         for(int i = 0; i < count; ++i) {
            PathNode neighbor = this.pointBuf[i];
            float cost = current.weight + current.distanceSq(neighbor);
            // A node not yet in the heap, or one reached more cheaply, takes current as parent and
            // its new cost.
            if(!neighbor.hasIndex() || cost < neighbor.weight) {
               neighbor.parent = current;
               neighbor.weight = cost;
               neighbor.estimate = neighbor.distanceSq(target);
               if(neighbor.hasIndex()) {
                  BinaryHeap openHeap = this.openPath;
                  float newTotal = neighbor.weight + neighbor.estimate;
                  float oldTotal = neighbor.score;
                  neighbor.score = newTotal;
                  // The score changed in place, so a lower score moves the node toward the root
                  // and a higher one moves it down.
                  if(newTotal < oldTotal) {
                     openHeap.siftUp(neighbor.index);
                  } else {
                     openHeap.siftDown(neighbor.index);
                  }
               } else {
                  neighbor.score = neighbor.weight + neighbor.estimate;
                  this.openPath.add(neighbor);
               }
            }
         }
      }

      this.dontHate2 = savedDontHate2;
      return path;
   }

   public final PathPoints findPathToPosition(Entity entity, int x, int y, int z, float maxDistance) {
      // Adding 0.5 aims at the centre of the target block.
      return this.computePath(entity, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, maxDistance);
   }

   public final PathPoints findPathToEntity(Entity entity, Entity targetEntity, float maxDistance) {
      // minY aims at the target entity's feet.
      return this.computePath(entity, targetEntity.posX, targetEntity.boundingBox.minY, targetEntity.posZ, maxDistance);
   }

   private PathNode getNodeAt(int x, int y, int z) {
      int hash = PathNode.computeHash(x, y, z);
      PathNode node;
      if((node = (PathNode)this.nodeCache.get(hash)) == null) {
         node = new PathNode(x, y, z);
         this.nodeCache.put(hash, node);
      }

      return node;
   }

   /**
    * Scans every cell of the size box from (x, y, z) and returns on the first decisive block: 1
    * open, 2 open but touching lava or water, 0 blocked, -1 water while dontHate2 is set, -2 bed
    * material when handleLavaMovement is false, -3 render types 9, 11 or 32 or fences, -4 solid
    * lava.
    */
   public static int getPathNodeType(Entity entity, int x, int y, int z, PathNode size, boolean dontHate2, boolean closedWood, boolean openWood) {
      boolean needsCare = false;

      for(int blockX = x; blockX < x + size.x; ++blockX) {
         for(int blockY = y; blockY < y + size.y; ++blockY) {
            for(int blockZ = z; blockZ < z + size.z; ++blockZ) {
               Block3 block = entity.world.getBlock(blockX, blockY, blockZ);
               // Cells of hollowComponent material are skipped entirely.
               if(block.material != Block.hollowComponent) {
                  if(block == Blocks.lava) {
                     needsCare = true;
                  } else if(block == Blocks.water || block == Blocks.flowingWater) {
                     if(dontHate2) {
                        return -1;
                     }

                     needsCare = true;
                  } else if(!openWood && block == Blocks.woodenDoor) {
                     return 0;
                  }

                  int renderType = block.getRenderType();
                  // A render type 9 cell blocks with -3 unless the entity itself stands in or just
                  // above a render type 9 block.
                  if(entity.world.getBlock(blockX, blockY, blockZ).getRenderType() == 9) {
                     int entityX = MathHelper.floorDouble(entity.posX);
                     int entityY = MathHelper.floorDouble(entity.posY);
                     int entityZ = MathHelper.floorDouble(entity.posZ);
                     if(entity.world.getBlock(entityX, entityY, entityZ).getRenderType() != 9 && entity.world.getBlock(entityX, entityY - 1, entityZ).getRenderType() != 9) {
                        return -3;
                     }
                  } else if(!block.isPassable((BlockAccess)entity.world, blockX, blockY, blockZ) && (!closedWood || block != Blocks.woodenDoor)) {
                     if(renderType == 11 || block == Blocks.fence || renderType == 32) {
                        return -3;
                     }

                     if(block == Blocks.lava) {
                        return -4;
                     }

                     if(block.material != Block.bedComponent) {
                        return 0;
                     }

                     if(!entity.handleLavaMovement()) {
                        return -2;
                     }
                  }
               }
            }
         }
      }

      // Reached only when no cell returned early.
      if(needsCare) {
         return 2;
      } else {
         return 1;
      }
   }

   private int getNodeTypeAt(Entity entity, int x, int y, int z, PathNode size) {
      return getPathNodeType(entity, x, y, z, size, this.dontHate2, this.closedWood, this.openWood);
   }

   private PathNode findAcceptedNode(Entity entity, int x, int y, int z, PathNode size, int stepUp) {
      PathNode node = null;
      int nodeType;
      // A type 2 cell is accepted at its own height with no drop check.
      if((nodeType = this.getNodeTypeAt(entity, x, y, z, size)) == 2) {
         return this.getNodeAt(x, y, z);
      } else {
         if(nodeType == 1) {
            node = this.getNodeAt(x, y, z);
         }

         // Stepping up is tried only when the level cell was not open and is neither -3 nor -4,
         // and the raised cell is open.
         if(node == null && stepUp > 0 && nodeType != -3 && nodeType != -4 && this.getNodeTypeAt(entity, x, y + stepUp, z, size) == 1) {
            node = this.getNodeAt(x, y + stepUp, z);
            y += stepUp;
         }

         if(node != null) {
            int fallDistance = 0;
            int belowType = 0;

            // drop down while the space below is free
            while(y > 0) {
               belowType = this.getNodeTypeAt(entity, x, y - 1, z, size);
               if(this.dontHate2 && belowType == -1) {
                  return null;
               }

               if(belowType != 1) {
                  break;
               }

               if(fallDistance++ >= entity.getMaxFallHeight()) {
                  return null;
               }

               // At y 0 no lower node is fetched, so the node stays one block above.
               if(--y > 0) {
                  node = this.getNodeAt(x, y, z);
               }
            }

            // Landing on a -2 cell rejects the node.
            if(belowType == -2) {
               return null;
            }
         }

         return node;
      }
   }

   /**
    * The first pass counts nodes along the parent chain, and the second fills the array from the
    * back, so index 0 holds the start node and the last index holds end.
    */
   private static PathPoints makePath(PathNode end) {
      int length = 1;

      for(PathNode node = end; node.parent != null; node = node.parent) {
         ++length;
      }

      PathNode[] points = new PathNode[length];

      PathNode current = end;

      for(points[--length] = end; current.parent != null; points[--length] = current) {
         current = current.parent;
      }

      return new PathPoints(points);
   }

}
