package unnamed;

/**
 * Holds the part models as fields only. It has no methods.
 */
public class ModelHolder extends Object
{
    private Object headModel;

    private TreeFeature2 bodyModel;

    private ProxyConnectThread armModel;

    private TextPacket legModel;

    private PacketIds overlayModel;

}
