/*
 * Draws a chest tile entity with OpenGL. It picks the single or double model from the
 * positive-side neighbours and a texture from the chest type and a festive flag fixed at
 * construction. It then turns the model by the value from getLightValue and sets the lid rotation
 * from the interpolated lid angle. The world-dependent steps run first, so the neighbour fields
 * and the orientation value are current before drawing.
 */
package unnamed;

import java.util.Calendar;

import org.lwjgl.opengl.GL11;

final public class ChestRenderer extends AbstractRelay {
  private boolean christmas;
  private SingleChestModel model = new SingleChestModel();
  private static ResourceLocation christmasTexture;
  private static ResourceLocation normalTexture;
  private static ResourceLocation doubleTrappedTexture = new ResourceLocation(StringTable5.strings[256]);
  private static ResourceLocation doubleChristmasTexture = new ResourceLocation(StringTable5.strings[257]);
  private static ResourceLocation doubleNormalTexture = new ResourceLocation(StringTable5.strings[258]);
  private static ResourceLocation trappedTexture = new ResourceLocation(StringTable5.strings[259]);
  private SingleChestModel chestModel = new DoubleChestModel();
  private VectorData vectorData;
  
  static {
    christmasTexture = new ResourceLocation(StringTable5.strings[260]);
    normalTexture = new ResourceLocation(StringTable5.strings[261]);
  }

  @Override
  public final void moveTo(WorldTileEntity tile, double x, double y, double z, float partialTicks) {
    ChestTileEntity chestTileEntity = (ChestTileEntity)tile;
    float partial = partialTicks;
    double dz = z;
    double dy = y;
    double dx = x;
    ChestTileEntity chest = chestTileEntity;
    
    // Stays 0 when the chest has no world, which leaves the rotation at 0 degrees.
    int state = 0;
    if(chest.hasWorld()) {
      Block3 block = chest.getBlock();
      state = chest.getLightValue();
      // A ChestBlock reporting 0 gets updateWireShape, and the value is read again so the rotation
      // below uses the recomputed one.
      if(block instanceof ChestBlock && state == 0){
        ((ChestBlock)block).updateWireShape(chest.world, chest.posX, chest.posY, chest.posZ);
        state = chest.getLightValue();
      }
      // Runs before the adjacentChest fields are read below.
      chest.updateNeighbors();
    }
    
    // A chest with a neighbour on its negative side is drawn together with that neighbour
    if(chest.adjacentChestZNeg == null && chest.adjacentChestXNeg == null) {
      SingleChestModel chestModel;
      // No neighbour on either positive side selects the single model; a neighbour on one of them
      // selects the double model.
      if(chest.adjacentChestXPos == null && chest.adjacentChestZPos == null) {
        chestModel = this.model;
        // Type 1 takes the trapped texture even during the festive period.
        if(chest.getChestType() == 1) {
          this.dispatch(trappedTexture);
        } else if(this.christmas) {
          this.dispatch(christmasTexture);
        } else {
          this.dispatch(normalTexture);
        }
      } else {
        chestModel = this.chestModel;
        if(chest.getChestType() == 1) {
          this.dispatch(doubleTrappedTexture);
        } else if(this.christmas) {
          this.dispatch(doubleChristmasTexture);
        } else {
          this.dispatch(doubleNormalTexture);
        }
      }
      
      GL11.glPushMatrix();
      GL11.glEnable(32826);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // The flip in the next line inverts Y and Z, so the origin is moved by +1 on both first:
      // model corner (0,0,0) lands at world (x, y+1, z+1) and (1,1,1) at (x+1, y, z), still
      // covering the block.
      GL11.glTranslatef((float)dx, (float)dy + 1.0F, (float)dz + 1.0F);
      GL11.glScalef(1.0F, -1.0F, -1.0F);
      GL11.glTranslatef(0.5F, 0.5F, 0.5F);
      int chestAngle = 0;
      
      // Values 2, 3, 4 and 5 give 180, 0, 90 and -90 degrees; any other value keeps 0.
      if(state == 2) {
        chestAngle = 180;
      }
      
      if(state == 3) {
        chestAngle = 0;
      }
      
      if(state == 4) {
        chestAngle = 90;
      }
      
      if(state == 5) {
        chestAngle = -90;
      }
      
      // These offsets are applied before the rotation and in the flipped frame, so the -1 on model
      // Z below moves +1 along world Z.
      if(state == 2 && chest.adjacentChestXPos != null) {
        GL11.glTranslatef(1.0F, 0.0F, 0.0F);
      }
      
      if(state == 5 && chest.adjacentChestZPos != null) {
        GL11.glTranslatef(0.0F, 0.0F, -1.0F);
      }
      
      // The rotation happens about the block centre, because of the +0.5 translation before it and
      // the -0.5 after it.
      GL11.glRotatef((float)chestAngle, 0.0F, 1.0F, 0.0F);
      GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
      // Linear interpolation between ticks: prev 0.2, current 0.6 and partial 0.5 give 0.4.
      float lidAngle = chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partial;
      float lidAngle2;
      
      if(chest.adjacentChestZNeg != null && (lidAngle2 = chest.adjacentChestZNeg.prevLidAngle + (chest.adjacentChestZNeg.lidAngle - chest.adjacentChestZNeg.prevLidAngle) * partial) > lidAngle) {
        lidAngle = lidAngle2;
      }
      
      float lidAngle3;
      if(chest.adjacentChestXNeg != null && (lidAngle3 = chest.adjacentChestXNeg.prevLidAngle + (chest.adjacentChestXNeg.lidAngle - chest.adjacentChestXNeg.prevLidAngle) * partial) > lidAngle) {
        lidAngle = lidAngle3;
      }
      
      // Inverting and cubing eases the motion: 0.4 becomes 0.6, then 1 - 0.216 = 0.784, so the lid
      // turns -0.784·π/2 ≈ -1.23 rad; closed gives 0 and fully open gives -π/2.
      lidAngle = 1.0F - lidAngle;
      chestModel.chestLid.rotationX = -((1.0F - lidAngle * lidAngle * lidAngle) * 3.1415927F / 2.0F);
      chestModel.renderParts();
      GL11.glDisable(32826);
      GL11.glPopMatrix();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
    
  }
  
  public ChestRenderer() {
    // Festive textures from December 24th to 26th
    Calendar calendar;
    // Fields 2 and 5 are Calendar.MONTH (zero-based, hence +1) and Calendar.DAY_OF_MONTH; the
    // check runs only once, so the flag does not change while this renderer exists.
    if((calendar = Calendar.getInstance()).get(2) + 1 == 12 && calendar.get(5) >= 24 && calendar.get(5) <= 26) {
      this.christmas = true;
    }
    
  }
}
