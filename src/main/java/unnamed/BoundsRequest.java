/*
 * Pairs a bounds supplier with the continuation waiting on it, and formats both for debugging.
 * toString prints the hash code in hexadecimal and the coroutine name from the continuation's
 * context when one is present. It then calls currentBounds on every invocation and prints its
 * result with the continuation. Example: hash 255 with no name gives
 * "Request@ff(currentBounds()=..., continuation=...)".
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class BoundsRequest {
    public final BoundsProvider currentBounds;
    public final CancellableContinuation continuation;

    public BoundsRequest(BoundsProvider currentBounds, CancellableContinuation continuation) {
        this.currentBounds = currentBounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        kotlinx.coroutines.CoroutineName namedElement = this.continuation.getContext().get(kotlinx.coroutines.CoroutineName.Key);
        String name = namedElement != null ? namedElement.getName() : null;
        int hashCode = hashCode();
        RadixUtils.checkRadix(16);
        String num = Integer.toString(hashCode, 16);
        StringBuilder sb = new StringBuilder("Request@");
        sb.append(num);
        if (name != null) {
            sb.append("[" + name + "]");
        }
        sb.append('(');
        sb.append("currentBounds()=" + this.currentBounds.invoke() + ", continuation=" + this.continuation);
        sb.append(')');
        return sb.toString();
    }
}
