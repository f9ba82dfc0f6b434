/*
 * Holds TLS settings as plain fields with no methods: cipher suite and protocol name arrays beside
 * a JSSE SSLParameters object.
 */
package unnamed;

import javax.net.ssl.SSLParameters;

public class TlsConfig extends NetworkContext {
	
	private DualCache cache;
	private String[] cipherSuites;
	private RedstoneWire9 options;
	private ClickableRegion session;
	private String[] protocols;
	private PacketHandler2 channel;
	private Object reporter;
	private RideableMinecart monitor;

	private SynchronizedResultHandler validator;
	/**
	 * SSLParameters is the standard JSSE holder for enabled cipher suites, protocols and other
	 * handshake options.
	 */
	private SSLParameters sslParameters;

}
