/*
 * Client that turns a name into a remote call. queryByName wraps the name in a RemoteCallAction,
 * builds an ApiCall from it and passes it to the inherited execute with code 0, returning the
 * resulting ApiTask.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

public final class AppStatsRepository extends ApiClientBase {
    public static final int DEFAULT_FLAGS;

    public AppStatsRepository(Context context, BillingCallbackWrapper callbackWrapper, EmptyHolder resultReceiver, ApiSettings extra) {
        super(context, callbackWrapper, resultReceiver, extra);
    }

    public final ApiTask queryByName(String name) {
        ApiCallBuilder builder = ApiCall.builder();
        builder.remoteCall = new RemoteCallAction(name, (byte)4);
        ApiCall params = builder.build();
        return this.execute(0, params);
    }

    static {
        DEFAULT_FLAGS = 0;
        Pair.create(new StatsClientKey(), StatsOptions.of(null));
    }
}
