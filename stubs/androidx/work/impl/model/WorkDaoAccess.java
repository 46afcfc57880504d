/*
 * Stand-in for the private members of WorkManager's generated *Dao_Impl classes that the copied
 * DAO lambdas (unnamed/Query kinds 2, 11, 12, 15, 17...) reach: each DAO's private
 * __insertAdapterOf<Entity> (an EntityInsertAdapter) and WorkSpecDao_Impl's private
 * __fetchRelationship* helpers that fill the tag and progress maps of a WorkInfoPojo query.
 */
package androidx.work.impl.model;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class WorkDaoAccess {
    private WorkDaoAccess() {
    }

    /** Inserts entity on connection through the DAO's own insert adapter (its insertX body). */
    @SuppressWarnings("unchecked")
    public static <T> void insert(Object dao, SQLiteConnection connection, T entity) {
        try {
            for (Field field : dao.getClass().getDeclaredFields()) {
                if (EntityInsertAdapter.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    ((EntityInsertAdapter<T>) field.get(dao)).insert(connection, entity);
                    return;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(dao.getClass().getName(), e);
        }
        throw new IllegalStateException("no insert adapter in " + dao.getClass().getName());
    }

    /** Fills tagsById (work spec id -> its tags). */
    public static void fetchTags(WorkSpecDao_Impl dao, SQLiteConnection connection, ArrayMap tagsById) {
        fetch(dao, "__fetchRelationshipWorkTagAsjavaLangString", connection, tagsById);
    }

    /** Fills progressById (work spec id -> its progress Data). */
    public static void fetchProgress(WorkSpecDao_Impl dao, SQLiteConnection connection, ArrayMap progressById) {
        fetch(dao, "__fetchRelationshipWorkProgressAsandroidxWorkData", connection, progressById);
    }

    private static void fetch(WorkSpecDao_Impl dao, String name, SQLiteConnection connection, ArrayMap map) {
        try {
            Method method = WorkSpecDao_Impl.class.getDeclaredMethod(name, SQLiteConnection.class, ArrayMap.class);
            method.setAccessible(true);
            method.invoke(dao, connection, map);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(name, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
