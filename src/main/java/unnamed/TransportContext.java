/*
 * Immutable value holding a backend name, a payload and a priority, with equality and hashing by
 * content. builder starts from the default priority, and withPriority copies the name and payload
 * into a new value with another priority.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final byte[] payload;
    public final Priority priority;
    public final String backendName;

    public TransportContext(String backendName, byte[] payload, Priority priority) {
        this.backendName = backendName;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        TransportContext other;
        if (obj == this) {
            return true;
        }
        // The payload is compared by content, so equal bytes held in separate arrays count as
        // equal.
        if (!(obj instanceof TransportContext) || !this.backendName.equals((other = (TransportContext) obj).backendName) || !Arrays.equals(this.payload, other.payload) || !this.priority.equals(other.priority)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with the 1000003 multiplier, so field order matters.
        // Arrays.hashCode keeps the hash consistent with content equality on the payload.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.payload)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(this.backendName);
        sb.append(", ");
        sb.append(this.priority);
        sb.append(", ");
        if (this.payload == null) {
            str = "";
        } else {
            // Flag 2 is Base64.NO_WRAP, which keeps the text on one line; a null payload prints as
            // nothing.
            str = Base64.encodeToString(this.payload, 2);
        }
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }

    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder((byte) 13, false);
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public final TransportContext withPriority(Priority priority) {
        TransportContextBuilder builder = builder();
        builder.setBackendName(this.backendName);
        // A null priority goes to ExceptionThrower instead of building a value.
        if (priority != null) {
            builder.priority = priority;
            builder.payload = this.payload;
            return builder.buildPrimitive();
        }
        ExceptionThrower.throwNullPointer("Null priority");
        return null;
    }
}
