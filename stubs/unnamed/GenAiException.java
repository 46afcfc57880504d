/*
 * Stand-in for ML Kit GenAI's GenAiException (com.google.mlkit.genai.common), which Maven Central
 * does not serve: a failure of the on-device GenAI service carrying its numeric error code.
 */
package unnamed;

public class GenAiException extends Exception {
    public final int code;

    public GenAiException(String message, int code) {
        super(message);
        this.code = code;
    }
}
