/*
 * Waits on a Netty future. When the future completes, it enables encryption, using the stored
 * secret key, on the listener fetched from the owning LoginEncryptionHandler.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.crypto.SecretKey;

final public class FutureKeyListener implements GenericFutureListener {

	private LoginEncryptionHandler owner;
	private SecretKey secretKey;

	public FutureKeyListener(final LoginEncryptionHandler owner, final SecretKey secretKey) {
		this.owner = owner;
		this.secretKey = secretKey;
	}

	public void operationComplete(final Future future) {
		LoginEncryptionHandler.getListener(this.owner).enableEncryption(this.secretKey);
	}
}
