/*
 * Stand-in for Gson ConstructorConstructor's private failing creators (inaccessible constructor,
 * abstract type, no creator registered), as TaggedHolder3's copy builds them: createInstance throws
 * JsonIOException with the message worked out when the constructor was looked up.
 */
package unnamed;

import com.google.gson.JsonIOException;

public final class FailingConstructor implements Closeable2 {
    public final String message;
    public final byte kind;

    public FailingConstructor(String message, byte kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object createInstance() {
        throw new JsonIOException(message);
    }
}
