/*
 * Room insert adapter for the _noty table: supplies the insert SQL and binds one NotyEntity's five
 * fields to its placeholders.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class NotyInsertAdapter extends EntityInsertAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL for _id; OR REPLACE makes a row with a
        // conflicting key replace the existing row.
        return "INSERT OR REPLACE INTO `_noty` (`_id`,`pkg_name`,`post_time`,`title`,`desc`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        NotyHistory notyEntity = (NotyHistory) entity;
        // Indexes are 1-based and follow the column order in the query.
        statement.bindLong(1, notyEntity.id);
        bindText(statement, 2, notyEntity.packageName);
        statement.bindLong(3, notyEntity.postTime);
        bindText(statement, 4, notyEntity.title);
        bindText(statement, 5, notyEntity.description);
    }

    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
