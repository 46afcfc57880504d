/*
 * Stand-in for Room's private members that copied Room code reaches: RoomConnectionManager's
 * supportDatabase (set by its open callback, MultiCaseLambda2 kind 2) and RoomSQLiteQuery's
 * bindingTypes (read by its bindTo copy, MultiCaseLambda2 kind 4).
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.reflect.Field;

public final class RoomAccess {
    private RoomAccess() {
    }

    public static void setSupportDatabase(RoomConnectionManager manager, SupportSQLiteDatabase database) {
        try {
            Field field = RoomConnectionManager.class.getDeclaredField("supportDatabase");
            field.setAccessible(true);
            field.set(manager, database);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RoomConnectionManager.supportDatabase", e);
        }
    }

    // Looked up once: bindTo reads the array for every bound argument.
    private static volatile Field bindingTypesField;

    public static int[] bindingTypes(RoomSQLiteQuery query) {
        try {
            Field field = bindingTypesField;
            if (field == null) {
                field = RoomSQLiteQuery.class.getDeclaredField("bindingTypes");
                field.setAccessible(true);
                bindingTypesField = field;
            }
            return (int[]) field.get(query);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RoomSQLiteQuery.bindingTypes", e);
        }
    }
}
