/*
 * Places a boat where the user's line of sight meets a block within five units. It traces a ray
 * from the eye and aborts if any collidable entity's inflated box encloses the eye. Otherwise it
 * builds a boat above the hit block, facing a quarter turn derived from the user's yaw, and drops
 * it if the spot is obstructed. The boat is added only on a non-remote world, while the stack
 * shrinks by one outside creative mode either way.
 */
package unnamed;

import java.util.List;

public final class BoatItem extends Item {

    private SelectableOptionTrigger cooldownOwner;
    private Object cloudTexture;
    private StringTag tag;
    private FieldSetter nodes;
    private CraftingContainer active;

    @Override
    public final ItemStack resolve(ItemStack stack, AbstractWorld world, AbstractCombatEntity entity) {
        // Interpolation with a factor of 1, so pitch and yaw amount to the current rotation
        // values; the eye position below works the same way.
        float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch);
        float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw);
        Vec3 eye = Vec3.of(entity.prevPosX + (entity.posX - entity.prevPosX), entity.prevPosY + (entity.posY - entity.prevPosY) + 1.62d - entity.yOffset, entity.prevPosZ + (entity.posZ - entity.prevPosZ));
        // Yaw is turned into radians and shifted by pi, so yawSin and yawCos give the horizontal
        // look direction.
        float yawCos = MathHelper.cosTable(-yaw * 0.017453292F - 3.1415927F);
        float yawSin = MathHelper.sinTable(-yaw * 0.017453292F - 3.1415927F);
        float pitchCos = -MathHelper.cosTable(-pitch * 0.017453292F);

        // End point five units along the look vector from the eye.
        Vec3 end = eye.plus(
                yawSin * pitchCos * 5.0d,
                MathHelper.sinTable(-pitch * 0.017453292F) * 5.0d,
                yawCos * pitchCos * 5.0d
        );

        Vec3 start = eye;
        AbstractWorld worldRef = world;

        HitResult result;
        // A null result means the ray hit nothing, so the stack is returned unchanged.
        if ((result = world.rayTrace(start, end, true, false, false)) == null) {
            return stack;
        }

        Vec3 look = entity.getLook(1.0F);
        boolean blocked = false;
        // The search box covers the five-unit reach plus one unit of margin on every side.
        BoundingBox2 searchBox = entity.boundingBox
                .addCoord(look.x * 5.0d, look.y * 5.0d, look.z * 5.0d)
                .inflate(1.0d, 1.0d, 1.0d);
        AbstractCombatEntity entityRef = entity;
        AbstractWorld worldRef2 = world;
        List candidates = world.getEntitiesInBox(entityRef, searchBox, null);

        for (int i = 0; i < candidates.size(); i++) {
            Entity candidate;
            if ((candidate = (Entity) candidates.get(i)).canBeCollidedWith()) {
                float size = candidate.getCollisionBorderSize();
                BoundingBox2 bb;
                if ((bb = candidate.boundingBox.inflate(size, size, size)).containsStrictly(eye)) {
                    blocked = true;
                }
            }
        }

        if (blocked) {
            return stack;
        }

        // Only block hits place a boat; any other hit type falls through and returns the stack
        // untouched.
        if (result.mode == HitType.BLOCK) {
            final int bx = result.left;
            int by = result.right;
            final int bz = result.top;
            // a snow layer counts as part of the block below it
            if (world.getBlockStateAt(bx, by, bz) == Blocks.SNOW) {
                by--;
            }
            // Yaw snaps to a quarter turn: 100 degrees gives floor(1.11 + 0.5) = 1, & 3 = 1, minus
            // 1 = 0, so 0 degrees; 0 degrees gives 0 - 1 = -90.
            BoatEntity boat;
            (boat = new BoatEntity(
                    world,
                    (float) bx + 0.5F,
                    (float) by + 1.0F,
                    (float) bz + 0.5F)
            ).rotationYaw = ((MathHelper.floorDouble((double) (entity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) - 1) * 90;

            // The box is shrunk by 0.1 so merely touching neighbouring blocks does not count as a
            // collision.
            if (!world.getCollidingBoundingBoxes(
                    boat,
                    boat.boundingBox.inflate(-0.1D, -0.1D, -0.1D)
            ).isEmpty()) {
                return stack;
            }

            if (!world.isRemote) {
                world.addEntity(boat);
            }
            if (!entity.abilities.creative) {
                stack.count--;
            }
        }

        return stack;
    }

    /**
     * Boats stack one per slot.
     */
    public BoatItem() {
        stackLimit = 1;
        EventType category = EventType.ERROR;
        BoatItem self = this;
        parent = category;
    }

}
