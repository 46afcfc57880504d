/*
 * The charset the copied OkHttp/okio code and the coroutine helpers encode text with (Kotlin's
 * Charsets.UTF_8).
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
