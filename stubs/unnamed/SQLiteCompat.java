/*
 * Stand-in for androidx.sqlite's FrameworkSQLiteDatabase companion (its private lazies) as
 * FactoryProducer's copy of them reads it: threadSessionMethod = SQLiteDatabase.getThreadSession
 * (FactoryProducer kind 2), beginTransactionMethod = the session's beginTransaction (kind 3), each
 * looked up once by reflection.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SQLiteCompat {
    public static final Lazy threadSessionMethod = LazyKt.lazy(new FactoryProducer((byte) 2));
    public static final Lazy beginTransactionMethod = LazyKt.lazy(new FactoryProducer((byte) 3));
}
