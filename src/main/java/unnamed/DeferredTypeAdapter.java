/*
 * Stands in for a type adapter caught in a cyclic dependency. It can be handed out before the real
 * adapter exists, then forwards write, read and getDelegate to gson once that field is set. Until
 * then, each call goes to ContinuationHelper.fail with the cyclic-dependency message.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class DeferredTypeAdapter extends TypeAdapterBase {
    /**
     * Stays null until it is set from outside after construction; it is the only mutable state
     * here.
     */
    public JsonTypeAdapter gson = null;

    @Override
    public final void write(JsonSink out, Object value) throws IOException {
        // The field is read once into a local, so the null check and the call use the same
        // adapter.
        final JsonTypeAdapter delegate = gson;
        if (delegate != null) {
            delegate.write(out, value);
        } else {
            ContinuationHelper.fail("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
    }

    @Override
    public final Object read(JsonValueReader reader) throws MalformedURLException, UnknownHostException, InvalidDataException {
        final JsonTypeAdapter delegate = gson;
        if (delegate != null) {
            return delegate.read(reader);
        } else {
            ContinuationHelper.fail("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }

    @Override
    public final JsonTypeAdapter getDelegate() {
        final JsonTypeAdapter delegate = gson;
        if (delegate != null) {
            return delegate;
        } else {
            ContinuationHelper.fail("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }
}
