/*
 * The events database helper WebMessageBridge kind 21 builds (datatransport's SchemaManager, whose
 * class and version are package-private: reached through stubs' SchemaAccess).
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaAccess

object EventDatabaseHelper {
    /** SchemaManager.SCHEMA_VERSION: the library's current schema version. */
    @JvmField
    val SCHEMA_VERSION: Int = SchemaAccess.schemaVersion()

    /** new SchemaManager(context, name, version). */
    operator fun invoke(schemaVersion: Int, context: Context, dbName: String): SQLiteOpenHelper =
        SchemaAccess.open(context, dbName, schemaVersion)
}
