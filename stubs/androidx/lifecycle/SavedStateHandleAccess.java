/*
 * Not a stand-in for outside code: a door into SavedStateHandle's private impl (SavedStateHandleImpl:
 * regular values, mutable flows) and liveDatas (key -> SavingStateLiveData) for the copy of its
 * getLiveData in unnamed.AdAndBillingCallbacks.getLiveData. Read by reflection.
 */
package androidx.lifecycle;

import androidx.lifecycle.internal.SavedStateHandleImpl;
import java.lang.reflect.Field;
import java.util.Map;

public final class SavedStateHandleAccess {
    private SavedStateHandleAccess() {
    }

    public static SavedStateHandleImpl impl(SavedStateHandle handle) throws ReflectiveOperationException {
        return (SavedStateHandleImpl) read(handle, "impl");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, SavedStateHandle.SavingStateLiveData<?>> liveDatas(SavedStateHandle handle) throws ReflectiveOperationException {
        return (Map<String, SavedStateHandle.SavingStateLiveData<?>>) read(handle, "liveDatas");
    }

    private static Object read(SavedStateHandle handle, String name) throws ReflectiveOperationException {
        Field field = SavedStateHandle.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(handle);
    }
}
