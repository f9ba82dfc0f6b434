package unnamed;

public interface DataSerializable extends BaseDataSerializable {
    /**
     * Implementations write themselves through the writer and report their size.
     */
    void writeTo(DataSource2 writer);

    IntTriple getRenderModel();

    int getSize();
}
