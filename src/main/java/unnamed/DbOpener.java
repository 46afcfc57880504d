/*
 * Opens a database on demand: invoke opens sql through the TaggedHolder3 and returns it, and type
 * 0 also makes the connection read-only.
 */
package unnamed;

public final class DbOpener implements CloseBlock {
  public final TaggedHolder3 database;
  public final byte type;
  public final String sql;

  public DbOpener(TaggedHolder3 database, String sql, byte type) {
    this.type = type;
    this.database = database;
    this.sql = sql;
  }

  @Override
  public final Object invoke() {
    String query;
    TaggedHolder3 holder;
    switch (this.type) {
      default: {

        holder = this.database;
        query = this.sql;

        return holder.openDatabase(query);
      }
      case 0: {

        holder = this.database;
        query = this.sql;

        SqliteDb sqliteDb = holder.openDatabase(query);

        FlowCollectors.execSql(sqliteDb, "PRAGMA query_only = 1");

        return sqliteDb;
      }
    }
  }
}
