/*
 * Stand-in for DataStoreImpl's two init jobs that CoroutineAction kind 11 launches over its state
 * (Repository): variant 1 opens the lazy storage connection, variant 2 hands the cached state to the sink.
 */
package unnamed;

import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncTask implements Function2<Object, Object, Object> {
    private final Repository repository;
    private final DataSink sink;
    private final byte variant;

    public SyncTask(Repository repository, DataSink sink, Object completion, byte variant) {
        this.repository = repository;
        this.sink = sink;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (variant == 1) {
            repository.scope.getValue();
        } else {
            sink.onDataUpdate(repository.channel.current, Collections.emptyList());
        }
        return Unit.INSTANCE;
    }
}
