/*
 * A JavaMail Authenticator subclass with only a no-argument constructor and no overrides.
 */
package unnamed;

import javax.mail.Authenticator;

public final class MailAuthenticator extends Authenticator {
	
	private MailSession session;
     public MailAuthenticator() { }
}
