/*
 * Defines a block with separate top, side and bottom icons, a 13/16-high collision box, and a
 * smaller raised box when metadata bit 0x4 is set. That bit also sets the weak power. Placement
 * writes a 0–3 direction taken from the placer's yaw. The block drops nothing and is not opaque.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class PressurePlateBlock extends Block3 {
  private BlockStateValue topBox;
  public BlockStateValue soundRegistry;
  private Object bottomBox;
  
  @Override
  public final void register(KeyedLookup resourceManager) {
    icon = resourceManager.resolve(this.getDescriptionId() + Strings.stringTable[799]);
    this.topBox = resourceManager.resolve(this.getDescriptionId() + Strings.stringTable[800]);
    this.soundRegistry = resourceManager.resolve(this.getDescriptionId() + TextTable.strings[674]);
  }
  
  @Override
  public final BlockStateValue getSubItem(int side, int renderPass) {
    if(side == 1) {
      return this.topBox;
    }
    // Side 0 borrows the base block's icon for side 0; every other side except the top uses icon.
    return side == 0 ? Blocks.baseBlock.getSubItem(side, 0) : icon;
  }
  
  @Override
  public final Item getItemDropped(int side, Random random, int renderPass) {
    return null;
  }
  
  @Override
  public final boolean isOpaqueCube() {
    return false;
  }
  
  @Override
  public final void addCollisionBoxesToList(AbstractWorld worldObj, int x, int y, int z, BoundingBox2 axisAlignedBB, List list, Entity entity) {
    // The super call reads the current bounds, so they are set before each call and restored at
    // the end, leaving the shared bounds at the full lower box.
    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
    super.addCollisionBoxesToList(worldObj, x, y, z, axisAlignedBB, list, entity);
    
    // The powered state adds a smaller box on top
    if(isPowered(worldObj.getBlockMetadata(x, y, z))) {
      // A centred box 6/16 wide that runs from 13/16 up to the full block height.
      this.setBlockBounds(0.3125F, 0.8125F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
      super.addCollisionBoxesToList(worldObj, x, y, z, axisAlignedBB, list, entity);
    }
    
    setBlockBoundsForItemRender();
  }
  
  @Override
  public final boolean hasComparatorInputOverride() {
    return true;
  }
  
  public PressurePlateBlock() {
    super(Block.plankComponent);
  }
  
  public static boolean isPowered(int metadata) {
    return (metadata & 0x4) != 0;
  }
  
  @Override
  public final int getWeakPower(AbstractWorld par1World, int par2, int par3, int par4) {
    // Returns full strength 15 when bit 0x4 is set and 0 otherwise.
    return isPowered(par1World.getBlockMetadata(par2, par3, par4)) ? 15 : 0;
  }
  
  @Override
  public final int getRenderType() {
    return 26;
  }
  
  // DirectionOffsets is taken from the placer's yaw, turned around to face them
  @Override
  public final void onBlockPlacedBy(AbstractWorld worldObj, int x, int y, int z, LivingEntity entityLiving, ItemStack itemStack) {
    // Yaw 90 gives floor(1 + 0.5) = 1, then (1 + 2) % 4 = 3; yaw 0 gives 2. Only 0–3 is written,
    // so bit 0x4 starts cleared.
    worldObj.setBlockMetadataWithFlags(x, y, z, ((MathHelper.floorDouble((entityLiving.rotationYaw * 4.0F / 360.0F) + 0.5D) & 0x3) + 2) % 4, 2);
  }
  
  @Override
  public final void setBlockBoundsForItemRender() {
    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
  }
}
