/*
 * Result callback that also carries a name that can be read and set.
 */
package unnamed;

public interface Named extends ResultCallback
{
	String getName();
	void setName(String name);
}
