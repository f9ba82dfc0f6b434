/*
 * Declares vertex, normal and uvs float array fields, and implements PanelListener with no methods
 * of its own.
 */
package unnamed;

public class VectorData implements PanelListener {
    private WanderAITask buffer;

    private float[] vertices;

    private float[] normals;

    private float[] uvs;

    // The arguments are not stored.
    public VectorData(float[] verticesIn, float[] normalsIn, float[] uvsIn) {
    }
}
