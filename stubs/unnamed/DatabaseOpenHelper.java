/*
 * Stand-in for androidx.sqlite's package-private FrameworkSQLiteOpenHelper.OpenHelper (copied into
 * SwitchedTask kind 2): a framework SQLiteOpenHelper that hands each open-helper event to the
 * Room/SupportSQLite callback, with the database wrapped as a FrameworkSQLiteDatabase.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final Object dbRef;
    public final Object callback;

    public DatabaseOpenHelper(Context context, String name, Object dbRef, Object callback, int version) {
        super(context, name, null, version);
        this.dbRef = dbRef;
        this.callback = callback;
    }

    private SupportSQLiteOpenHelper.Callback support() {
        return callback instanceof SupportSQLiteOpenHelper.Callback ? (SupportSQLiteOpenHelper.Callback) callback : null;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        SupportSQLiteOpenHelper.Callback cb = support();
        if (cb != null) cb.onConfigure(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SupportSQLiteOpenHelper.Callback cb = support();
        if (cb != null) cb.onCreate(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SupportSQLiteOpenHelper.Callback cb = support();
        if (cb != null) cb.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SupportSQLiteOpenHelper.Callback cb = support();
        if (cb != null) cb.onDowngrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
        else super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        SupportSQLiteOpenHelper.Callback cb = support();
        if (cb != null) cb.onOpen(new FrameworkSQLiteDatabase(db));
    }
}
