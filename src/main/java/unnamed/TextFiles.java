/*
 * Whole-file text reads and writes (Kotlin's File.readText / writeText).
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

public final class TextFiles {
    private TextFiles() {
    }

    public static String readText(File file, Charset charset) {
        return kotlin.io.FilesKt.readText(file, charset);
    }

    public static void writeText(File file, String text, Charset charset) {
        kotlin.io.FilesKt.writeText(file, text, charset);
    }
}
