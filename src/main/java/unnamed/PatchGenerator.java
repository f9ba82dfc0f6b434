/*
 * Scatters up to ten small stacks of snow layers around a centre point. Each try picks a random
 * nearby position, skips it unless it is air, then places one to three layers upward wherever the
 * snow layer can stay.
 */
package unnamed;

import java.util.Random;

public final class PatchGenerator extends StructureGenerator2
{
    @Override
    public final boolean generate(AbstractWorld world, Random random, int x, int y, int z)
    {
        // Each offset is the difference of two draws, so x and z land within ±7 of the centre and
        // y within ±3, with small offsets most likely.
        for(int i = 0; i < 10; i++)
        {
            int j = (x + random.nextInt(8)) - random.nextInt(8);
            int k = (y + random.nextInt(4)) - random.nextInt(4);
            int l = (z + random.nextInt(8)) - random.nextInt(8);
            if(!world.isAirAt(j, k, l))
            {
                continue;
            }
            // stack height of 1 to 3, biased towards lower values
            int i1 = 1 + random.nextInt(random.nextInt(3) + 1);
            for(int j1 = 0; j1 < i1; j1++)
            {
                // Each layer is checked on its own; a layer that cannot stay does not stop the
                // attempt at the next height.
                if(Blocks.snowLayer.canBlockStay(world, j, k + j1, l))
                {
                    world.setBlockAndMeta(j, k + j1, l, Blocks.snowLayer, 0, 2);
                }
            }
        }

        // Returns true whether or not any snow was placed.
        return true;
    }

    private EntityItemRenderer renderer;
    private ColorPickerWidget colorPicker;
    private SignBlock signBlock;
    private ChatLinkPanel chatLinkPanel;
}
