/*
 * A FileNotFoundException whose message is formatted from a localized pattern with the type, then
 * the file.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

public final class ResourceNotFoundException extends FileNotFoundException {

	public ResourceNotFoundException(File file, String type) {
		super(String.format(LocaleStrings.values[206], type, file));
	}

}
