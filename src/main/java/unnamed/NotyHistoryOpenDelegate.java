/*
 * Defines version 1 of the Room schema for NotyHistoryDb_Impl: one _noty table with indexes on
 * pkg_name and on pkg_name plus post_time, and the room_master_table holding the identity hash.
 * createAllTables runs the create statements, dropAllTables drops _noty, onOpen forwards a new
 * connection to the database, and onValidateSchema checks the live table against the expected
 * layout.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.lorsaza.gphone.uninstaller.db.noty.NotyHistoryDb_Impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class NotyHistoryOpenDelegate extends RoomOpenDelegate {
    public final NotyHistoryDb_Impl database;

    public NotyHistoryOpenDelegate(NotyHistoryDb_Impl notyHistoryDb_Impl) {
        // The first hash string must equal the one inserted into room_master_table in createAllTables, so both
        // need updating together when the schema changes.
        super(1, "6da571ab0f9bde691504d776681ddd50", "f8dcd6a2b822de6179ddbacc8a491ea6");
        database = notyHistoryDb_Impl;
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        this.database.onOpenConnection(connection);
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // The defaults of '' on title and desc must match the "''" default values declared in onValidateSchema,
        // or validation fails.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_noty` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `post_time` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `desc` TEXT NOT NULL DEFAULT '')");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index__noty_pkg_name` ON `_noty` (`pkg_name`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index__noty_pkg_name_post_time` ON `_noty` (`pkg_name`, `post_time`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6da571ab0f9bde691504d776681ddd50')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `_noty`");
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        final Map map = new LinkedHashMap<>();
        // Column arguments are name, type, not null, primary key position and default value. Only
        // _id has key position 1.
        map.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        map.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, 1));
        map.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0, null, 1));
        map.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
        map.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, "''", 1));
        // The empty set means the table declares no foreign keys.
        final Set set = new LinkedHashSet();
        final Set set2 = new LinkedHashSet();
        set2.add(new TableInfo.Index("index__noty_pkg_name", false, Collections.singletonList("pkg_name"), Collections.singletonList("ASC")));
        set2.add(new TableInfo.Index("index__noty_pkg_name_post_time", false, ArrayUtils.asList(new String[]{"pkg_name", "post_time"}), ArrayUtils.asList(new String[]{"ASC", "ASC"})));
        final TableInfo tableInfo = new TableInfo("_noty", map, set, set2);
        final TableInfo found = TableInfo.read(connection, "_noty");
        // Any difference in columns, keys or indexes gives a failed result whose message shows
        // both the expected and the found table.
        if (!tableInfo.equals(found)) {
            return new ValidationResult(false, "_noty(com.lorsaza.gphone.uninstaller.db.noty.NotyHistory).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
        }
        return new ValidationResult(true, null);
    }
}
