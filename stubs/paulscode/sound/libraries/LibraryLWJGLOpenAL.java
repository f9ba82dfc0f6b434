// Stand-in for the sound library's OpenAL output through LWJGL: a silent device like its base.
package paulscode.sound.libraries;

import paulscode.sound.Library;

public class LibraryLWJGLOpenAL extends Library {
}
