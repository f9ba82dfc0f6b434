package unnamed;
import java.io.Serializable;

public interface DataSerializable extends Serializable {
    /**
     * Implementations write themselves through the writer and report their size.
     */
    void writeTo(DataSource2 writer);

    IntTriple getRenderModel();

    int getSize();
}
