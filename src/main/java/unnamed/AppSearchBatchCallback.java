/*
 * Adapts the platform AppSearch BatchResultCallback to a ResultFuture. A successful batch result
 * is converted by WidgetUtils2.toBatchResult, using the stored ResultMapper, and then completes
 * the future. A system error fails the same future with the given throwable.
 */
package unnamed;

import android.app.appsearch.AppSearchBatchResult;
import android.app.appsearch.BatchResultCallback;

public final class AppSearchBatchCallback implements BatchResultCallback {
    public final ResultFuture callback;
    public final ResultMapper resultType;

    public AppSearchBatchCallback(ResultFuture callback, ResultMapper resultType) {
        this.callback = callback;
        this.resultType = resultType;
    }

    @Override
    public final void onResult(AppSearchBatchResult appSearchBatchResult) {
        ResultMapper resultType = this.resultType;
        BatchResult batchResult = WidgetUtils2.toBatchResult(appSearchBatchResult, resultType);
        callback.complete(batchResult);
    }

    @Override
    public final void onSystemError(Throwable throwable) {
        callback.fail(throwable);
    }
}
