/*
 * Abstract holder of an MBeanServer handle plus private entries, name and type fields, with no
 * methods.
 */
package unnamed;

import java.util.Vector;

import javax.management.MBeanServer;

public abstract class AbstractServerContext {

	public MBeanServer serverHandle;
	private Vector entries;
	private String name;
	private TripleSlots type;

}
