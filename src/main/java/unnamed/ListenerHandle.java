/*
 * Declares two no-argument methods, acquire and release.
 */
package unnamed;

public interface ListenerHandle
{
	void acquire();

	void release();
}
