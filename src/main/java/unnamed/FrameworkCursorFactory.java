/*
 * Turns a four-argument callback into cursor creation. The driver, edit-table name and query
 * arrive as Objects. The query is wrapped in a FrameworkSQLiteProgram and handed to the held
 * object's 欞, and a SQLiteCursor is then built from the same driver, table and query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.sqlite.driver.SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1;

public final class FrameworkCursorFactory implements QuadFunction {
   public final SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1 frameworkCursorFactory;

   public FrameworkCursorFactory(SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1 bindArgs) {
      this.frameworkCursorFactory = bindArgs;
   }

   @Override
   public final Object invoke(Object db, Object driver, Object editTable, Object query) {
      SQLiteCursorDriver cursorDriver = (SQLiteCursorDriver) driver;
      String editTableName = (String) editTable;
      SQLiteQuery sqliteQuery = (SQLiteQuery) query;
      FrameworkSQLiteProgram program = new FrameworkSQLiteProgram(sqliteQuery);
      // Runs before the cursor is constructed, so the held object sees the query before any cursor
      // exists over it.
      this.frameworkCursorFactory.欞(program);
      return new SQLiteCursor(cursorDriver, editTableName, sqliteQuery);
   }
}
