package unnamed;

/**
 * Indicates that it has data associated with it.
 */
public interface Described {

    /**
     * @return The data associated with this object.
     */
    public Entity getData();

    /**
     * @return The name.
     */
    public String getOwnerName();

}
