/*
 * Groups a config object, controller, pool, executor service and SSL context as private fields.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;

public class NetworkContext {
	private Object config;
	private AppController registry;
	private RenderBoat pool;
	private ExecutorService executor;
	private SSLContext sslContext;
}
