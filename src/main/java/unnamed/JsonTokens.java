/*
 * Lottie JsonReader.Token as the decompiled parsers compare it: the token's switch code (ordinal + 1,
 * so BEGIN_ARRAY = 1, BEGIN_OBJECT = 3, NUMBER = 7) and back to the token's name for messages.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonTokens {
    private JsonTokens() {
    }

    public static int code(JsonReader.Token token) {
        return token.ordinal() + 1;
    }

    public static String nameOf(int code) {
        JsonReader.Token[] tokens = JsonReader.Token.values();
        return code >= 1 && code <= tokens.length ? tokens[code - 1].name() : String.valueOf(code);
    }
}
