/*
 * An abstract Cronet engine whose newUrlRequestBuilder always returns a new CronetRequestBuilder
 * holding the url, callback, executor and this engine. Subclasses supply createUrlRequest, which
 * receives every request option as one flat argument list, from priority and annotations to
 * headers and upload provider.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;

public abstract class BaseCronetEngine extends ExperimentalCronetEngine {
    public abstract ExperimentalUrlRequest createUrlRequest(String url, UrlRequest.Callback callback, Executor executor, int priority, ArrayList annotations, boolean disableCache, boolean disableMigration, boolean allowDirectExecutor, int tag, boolean tagSet, int uid, RequestFinishedInfo.Listener listener, long handle, String method, ArrayList headers, UploadDataProvider uploadProvider, Executor uploadExecutor);

    @Override
    public final ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
        // A fresh builder is made on every call; nothing is cached.
        return new CronetRequestBuilder(url, callback, executor, this);
    }
}
