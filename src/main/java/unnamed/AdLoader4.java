/*
 * Declares four load entry points, one each for a Uri, a string, a keyed request and a path, and
 * every one returns an untyped Object.
 */
package unnamed;

import android.net.Uri;

public interface AdLoader4 {
         Object loadUri(dramerex.r31 ad, Uri uri,
                  dramerex.t31 callback);

         Object loadString(dramerex.r31 ad, String string, dramerex.ws3 callback);

         Object loadRequest(String key, hxt request,
                  dramerex.w21 source);

         Object loadPath(String path, PathSource source,
                  azi continuation);
}
