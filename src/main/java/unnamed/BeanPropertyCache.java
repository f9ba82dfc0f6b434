package unnamed;

import java.beans.PropertyDescriptor;

/**
 * Holds a target with its property descriptors. This class declares no methods.
 */
public final class BeanPropertyCache
{
	private static Class classOne;
	private static Class classTwo;
	private static Class classThree;
	private static Class classFour;
	
	private ClassRef inspector;
	private Object target;
	private FileResourceProvider holder;
	private PropertyDescriptor[] propertyDescriptors;
}
