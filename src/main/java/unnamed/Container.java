/*
 * Bundles a request with a conversion listener, both supplied by the only constructor and kept in
 * public fields that any code holding the container may read or reassign.
 */
package unnamed;

public final class Container {

    /**
     * The null initializer is overwritten by the constructor with whatever argument it receives.
     */
    public HttpRequest listener = null;
    
    private boolean dirty;

    public ConversionListener conversionListener = null;
    private SpawnConfig spawnConfig;
    private ProximityBehavior proximityBehavior;
    private StepController stepController;
    private FixedWeightSelector weightSelector;
    private SwitchableBlock switchableBlock;
    private Object modelHolder;
    private ModelItemRenderer itemRenderer;
    private AttributeSerializer attributeSerializer;

    // Stores the request and the conversion listener passed in.
    public Container(HttpRequest httpRequest, ConversionListener conversionListener) {
        this.listener = httpRequest;
        this.conversionListener = conversionListener;
    }
}
