/*
 * Groups a read method and a write method as public fields, plus a private reflector reference.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodPair {

    public Method readMethod;
    private NameValuePair reflector;
    public Method writeMethod;
}
