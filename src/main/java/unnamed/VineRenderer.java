package unnamed;

public final class VineRenderer extends HoverState {
    private StubWriter tileRenderer;
    private TypeRegistry bounds;
    private JsonUtils pos;
    private ReadOnlyIterator color;

    @Override
    public final void renderBlockContents(AbstractMinecart minecart, float partialTicks, Block3 block, int pass) {
        // Every minecart passed in must be a MinecartSpawner, or this cast throws.
        MinecartSpawner cart = (MinecartSpawner)minecart;
        super.renderBlockContents(cart, partialTicks, block, pass);
        // Only minecarts on Blocks.specialRail get the spawner's entity drawn after the normal tile render.
        if (block == Blocks.specialRail) {
            MobSpawnerRenderer.renderSpawnerEntity(cart.spawnerLogic, cart.posX, cart.posY, cart.posZ, partialTicks);
        }

    }
}
