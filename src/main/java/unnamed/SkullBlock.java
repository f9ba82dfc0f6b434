/*
 * Item for five skull variants, chosen by damage value. Its placement method turns a clicked face
 * into the neighbouring cell, puts a skull block there on the server and sets up the skull tile
 * entity. That setup covers type, rotation and, for variant 3, a player profile read from the
 * stack's tag. The per-variant icon lookup is filled by applyUpdate, which has to run before
 * getParentAt.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public final class SkullBlock extends Item {
   private BlockStateValue[] valueProviders;
   private AbstractTask task;
   private ColorTable colorTable;
   private BoundedCounter counter;
   private StoreEntryIterator iterator;
   public static String[] cooldownOwner;
   /**
    * Five display suffixes indexed by damage, also used as the bound in getParentAt and addDrops.
    */
   private static String[] names = new String[]{StringConstants.stringTable[1009], StringTable5.strings[27], StringConstants.stringTable[1010], StringConstants.stringTable[1011], StringConstants.stringTable[1012]};

   static {
      // Five key suffixes for applyUpdate; they match names except at index 3.
      cooldownOwner = new String[]{StringConstants.stringTable[1009], StringTable5.strings[27], StringConstants.stringTable[1010], StringConstants.stringTable[1013], StringConstants.stringTable[1012]};
   }

   @Override
   public final String getDisplayText(ItemStack stack) {
      int index;
      // Out-of-range damage falls back to variant 0, so damage 7 shows names[0].
      if((index = stack.itemDamage) < 0 || index >= names.length) {
         index = 0;
      }

      return super.getDisplayText(stack) + StringTable2.stringTable[203] + names[index];
   }

   @Override
   public final int getCount(int damage) {
      return damage;
   }

   @Override
   public final boolean checkSweep(ItemStack stack, AbstractCombatEntity player, AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // Clicking the bottom face never places anything.
      if(side == 0) {
         return false;
      }

      Block3 block;
      if(!(block = world.getBlockStateAt(x, y, z)).material.isSolid()) {
         return false;
      }

      // Faces 1 to 5 step to the neighbouring cell: up, -z, +z, -x and +x.
      if(side == 1) {
         ++y;
      }

      if(side == 2) {
         --z;
      }

      if(side == 3) {
         ++z;
      }

      if(side == 4) {
         --x;
      }

      if(side == 5) {
         ++x;
      }

      if(!Blocks.skull.canPlaceBlockAt(world, x, y, z)) {
         return false;
      }

      // Only the server changes the world and the stack; the client still returns true once the
      // checks pass.
      if(!world.isRemote) {
         // The clicked side is stored as block metadata.
         world.setBlock(x, y, z, Blocks.skull, side, 2);
         int rotation = 0;
         if(side == 1) {
            // Rotation only applies on the top face, as a 16-step yaw: yaw 90 gives 4+0.5, which
            // floors to 4; yaw -22.5 gives -0.5, which floors to -1, and -1&15 is 15.
            rotation = MathHelper.floorDouble((double)(player.rotationYaw * 16.0F / 360.0F) + 0.5D) & 15;
         }

         WorldTileEntity tileEntity;
         if((tileEntity = world.getTileEntity(x, y, z)) != null && tileEntity instanceof SkullTileEntity) {
            if(stack.itemDamage == 3) {
               GameProfile profile = null;
               if(stack.hasTagCompound()) {
                  NBTTagCompound tag;
                  // A compound tag (type 10) is read as a full profile. Otherwise a non-empty
                  // string tag (type 8) becomes a name-only profile with a null id, and in any
                  // other case the profile stays null.
                  if((tag = stack.tagCompound).hasKeyOfType(StringTable3.literals[810], 10)) {
                     profile = ProfileSerializer.readProfile(tag.getCompound(StringTable3.literals[810]));
                  } else if(tag.hasKeyOfType(StringTable3.literals[810], 8) && tag.getString(StringTable3.literals[810]).length() > 0) {
                     profile = new GameProfile(null, tag.getString(StringTable3.literals[810]));
                  }
               }

               SkullTileEntity skull = (SkullTileEntity)tileEntity;
               skull.skullType = 3;
               skull.playerProfile = profile;
               // Refreshes the skull once the profile is assigned.
               skull.updateSkullProfile();
            } else {
               SkullTileEntity skull = (SkullTileEntity)tileEntity;
               skull.skullType = stack.itemDamage;
               // Skulls other than variant 3 carry no profile.
               skull.playerProfile = null;
            }

            SkullTileEntity skull = (SkullTileEntity)tileEntity;
            skull.skullRotation = rotation;
            ((PlacedSkullBlock)Blocks.skull).attemptGrowth(world, x, y, z, (SkullTileEntity)tileEntity);
         }

         // The count drops whenever the block was set, even if no skull tile entity was found.
         --stack.count;
      }

      return true;
   }

   @Override
   public final void applyUpdate(KeyedLookup lookup) {
      // Each key is getKey plus a separator plus the suffix, one provider per suffix.
      this.valueProviders = new BlockStateValue[cooldownOwner.length];

      for(int i = 0; i < cooldownOwner.length; ++i) {
         this.valueProviders[i] = lookup.resolve(this.getKey() + StringTable2.stringTable[670] + cooldownOwner[i]);
      }

   }

   @Override
   public final BlockStateValue getParentAt(int damage) {
      if(damage < 0 || damage >= names.length) {
         damage = 0;
      }

      // Throws a NullPointerException if applyUpdate has not run, because valueProviders is still
      // null.
      return this.valueProviders[damage];
   }

   @Override
   public final String describe(ItemStack stack) {
      // Only variant 3 with a tag gets the player-name text; a compound profile is checked before
      // a string name.
      if(stack.itemDamage == 3 && stack.hasTagCompound()) {
         if(stack.tagCompound.hasKeyOfType(StringTable3.literals[810], 10)) {
            String format = StringConstants.stringTable[1008];
            Object[] args = new Object[]{ProfileSerializer.readProfile(stack.tagCompound.getCompound(StringTable3.literals[810])).getName()};
            return TextFormatter.format(format, args);
         }

         if(stack.tagCompound.hasKeyOfType(StringTable3.literals[810], 8)) {
            String format = StringConstants.stringTable[1008];
            Object[] args = new Object[]{stack.tagCompound.getString(StringTable3.literals[810])};
            return TextFormatter.format(format, args);
         }
      }

      return super.describe(stack);
   }

   @Override
   public final void addDrops(Item item, EventType tab, List list) {
      // Lists one stack per variant, with damage 0 to 4.
      for(int i = 0; i < names.length; ++i) {
         list.add(new ItemStack(item, 1, i));
      }

   }

   public SkullBlock() {
      EventType tab = EventType.ROOT;
      this.parent = tab;
      // A max damage of 0 leaves itemDamage free to select the variant.
      this.maxDamage = 0;
      this.visible = true;
   }
}
