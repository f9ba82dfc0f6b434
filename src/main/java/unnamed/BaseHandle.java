package unnamed;

/**
 * A named logging category. holder is the repository the category belongs to; log records test
 * it for the formatters it may supply.
 */
public class BaseHandle
{
    public String name;
    public Object holder;

    public BaseHandle(String name)
    {
        this.name = name;
    }
}
