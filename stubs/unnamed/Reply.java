/*
 * Stand-in for the gms TaskCompletionSource<Boolean> a copied GMS remote call answers through:
 * send(value) = setResult(value).
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class Reply extends TaskCompletionSource<Object> {
    public final void send(Object value) {
        setResult(value);
    }
}
