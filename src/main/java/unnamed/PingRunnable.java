package unnamed;

import java.net.UnknownHostException;

public final class PingRunnable implements Runnable {

    private PlayerSkinLayer layer;

    public PingRunnable(PlayerSkinLayer layer) {
        this.layer = layer;
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (UnknownHostException) null;
            }
            // Any failure leaves the entry out of the list, sets pingMillis to -1, and sets a
            // failed status with a reason string.
            PlayerSkinLayer.getOwner(this.layer).serverEntries.ping(PlayerSkinLayer.getSkinData(this.layer));
        } catch (UnknownHostException e) {
            PlayerSkinLayer.getSkinData(this.layer).pingMillis = -1L;
            PlayerSkinLayer.getSkinData(this.layer).statusText = Action2.FAILED
                    + StringTable.strings[221];
        } catch (Exception e1) {
            PlayerSkinLayer.getSkinData(this.layer).pingMillis = -1L;
            PlayerSkinLayer.getSkinData(this.layer).statusText = Action2.FAILED
                    + ClientStrings.stringTable[249];
        }
    }
}
