/*
 * Produces text describing the metadata of the owner's block, showing the value both as a number
 * and as a binary digit string. Being a Callable, the text is only built when call() runs, reading
 * the block's current metadata at that moment.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class BitPatternCallable implements Callable {

    @Override
    public final Object call() {
        BitPatternCallable self = this;
        int metadata;

        // A negative metadata value returns early with its own message and skips the binary
        // formatting.
        if ((metadata = owner.world.getBlockMetadata(self.owner.posX, self.owner.posY, self.owner.posZ)) < 0) {
            return ClientStrings.stringTable[5] + metadata + Strings.stringTable[22];
        }

        // Integer.toBinaryString gives unpadded two's-complement digits, which are then formatted
        // and have one substring replaced.
        String binary = String.format(ClientStrings.stringTable[6], Integer.toBinaryString(metadata)).replace(Strings.stringTable[113], Strings.stringTable[884]);

        return String.format(ClientStrings.stringTable[7], metadata, binary);
    }

    private WorldTileEntity owner;

    public BitPatternCallable(WorldTileEntity tileEntity) {
        owner = tileEntity;
    }

}
