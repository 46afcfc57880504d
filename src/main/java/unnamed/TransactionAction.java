/*
 * Wraps one of two operations of a fixed RawWorkInfoDao_Impl on a fixed connection as a callable
 * that takes an ArrayMap and returns the constant des.欞. The constructor fixes the dao, connection
 * and kind, and each invoke uses them.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

public final class TransactionAction implements dh {
    public final int kind;
    public final RawWorkInfoDao_Impl dao;
    public final SQLiteConnection connection;

    public TransactionAction(RawWorkInfoDao_Impl dao, SQLiteConnection connection, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object obj) {
        des unit = des.欞;
        SQLiteConnection connection = this.connection;
        RawWorkInfoDao_Impl dao = this.dao;
        // A non-ArrayMap argument throws ClassCastException here.
        ArrayMap map = (ArrayMap) obj;
        // Only 0 is tested, so any other kind, such as 1 or -1, runs 孌.
        if (kind == 0) {
            dao.欞(connection, map);
            return unit;
        }
        dao.孌(connection, map);
        return unit;
    }
}
