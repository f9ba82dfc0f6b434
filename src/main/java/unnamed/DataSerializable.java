/*
 * Serializable objects that write themselves out and report size and render model.
 */
package unnamed;
import java.io.IOException;
import java.io.Serializable;

public interface DataSerializable extends Serializable {
    void writeTo(DataSource2 writer) throws IOException;

    IntTriple getRenderModel();

    int getSize();
}
