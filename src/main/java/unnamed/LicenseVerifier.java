package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Checks the payload of a text message: only well-formed UTF-8 passes. LicenseCheckTask ends the
 * message with code 1007 when it fails.
 */
public final class LicenseVerifier {

	public static boolean verify(ByteBuffer data) {
		try {
			// A duplicate is decoded, so the caller's buffer keeps its position.
			StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(data.duplicate());
			return true;
		} catch (CharacterCodingException e) {
			return false;
		}
	}
}
