package unnamed;

public final class VineRenderer extends HoverState {
    private StubWriter tileRenderer;
    private TypeRegistry bounds;
    private JsonUtils pos;
    private ReadOnlyIterator color;

    @Override
    public final void renderBlockContents(AbstractMinecart minecart, float partialTicks, Block3 block, int pass) {
        int pass1 = pass;
        Block3 block1 = block;
        float partialTicks1 = partialTicks;
        // Every minecart passed in must be a MinecartSpawner, or this cast throws.
        MinecartSpawner cart = (MinecartSpawner)minecart;
        MinecartSpawner cart2 = cart;
        super.renderBlockContents(cart2, partialTicks1, block1, pass1);
        // Only minecarts on Blocks.specialRail get the spawner's entity drawn after the normal tile render.
        if (block1 == Blocks.specialRail) {
            MobSpawnerRenderer.renderSpawnerEntity(cart2.spawnerLogic, cart2.posX, cart2.posY, cart2.posZ, partialTicks1);
        }

    }
}
