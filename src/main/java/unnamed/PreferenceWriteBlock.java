/*
 * Suspend lambda that optionally prunes usage history, then asks a content provider to import the
 * file at path through bulkInsert with no values. When the provider reports more than 0 rows, an
 * already-loaded AppObjCache is reloaded and TRUE is returned, else FALSE. create copies the
 * captured flag, context and path into a fresh instance for each continuation, and invoke runs
 * that copy.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferenceWriteBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String path;
    public final boolean updateTimestamp;

    public PreferenceWriteBlock(boolean z, Context context, String str, Continuation continuation3) {
        super(2, continuation3);
        this.updateTimestamp = z;
        this.context = context;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation3) {
        return new PreferenceWriteBlock(this.updateTimestamp, this.context, this.path, continuation3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreferenceWriteBlock) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.updateTimestamp) {
            // The cutoff passed is the current time plus 2592000000 ms.
            UsageHistoryUtil.deleteHistoryBefore(this.context, System.currentTimeMillis() + 2592000000L);
        }
        int i = 0;
        try {
            // The path is URL-encoded as UTF-8 so it fits as a single URI segment;
            // UnsupportedEncodingException leaves i at 0, giving FALSE.
            i = ContentBatchHelper.bulkInsert(this.context, Uri.parse("content://com.lorsaza.gphone.uninstaller.data/import/file/" + URLEncoder.encode(this.path, "UTF-8")), new ContentValues[0]);
        } catch (UnsupportedEncodingException e) {}
        if (i <= 0) {
            return Boolean.FALSE;
        }
        AppObjCache instance = AppObjCache.getInstance();
        // The cache is reloaded only if it was already loaded; an unloaded cache stays unloaded.
        if (instance.isLoaded()) {
            instance.reload(this.context);
        }
        return Boolean.TRUE;
    }
}
