/*
 * Single-method callback receiving a Context through onContextReady.
 */
package unnamed;

import android.content.Context;

public interface ContextCallback {
  void onContextReady(Context ctx);
}
