/*
 * Keyed state store over a LazyViewModel. Reads prefer a publisher's current value over the plain
 * stored one. Writes check the value's type against SupportedTypes, push the value to any
 * observable registered in keys, then store it in impl.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.collections.EmptyMap;
import androidx.lifecycle.MutableLiveData;

public final class SavedStateHandle {
   public final LazyViewModel impl;
   public final LinkedHashMap keys = new LinkedHashMap<>();

   public SavedStateHandle() {
      this.impl = new LazyViewModel(EmptyMap.EMPTY);
   }

   public SavedStateHandle(ArrayMap initialState) {
      this.impl = new LazyViewModel(initialState);
   }

   public final boolean contains(String key) {
      return ((LinkedHashMap)this.impl.values).containsKey(key);
   }

   /**
    * A publisher that returns null falls through to the stored map, so a published null never
    * hides a stored value.
    */
   public final Object get(String key) {
      LazyViewModel impl = this.impl;
      LinkedHashMap values = (LinkedHashMap)impl.values;
      LinkedHashMap publishers = (LinkedHashMap)impl.publishers;
      try {
         EventPublisher publisher = (EventPublisher)publishers.get(key);
         if (publisher != null) {
            Object value = publisher.getValue();
            if (value != null) {
               return value;
            }
         }

         return values.get(key);
      } catch (ClassCastException e) {
         // stored value has an unexpected type: drop every trace of the key
         values.remove(key);
         ((LinkedHashMap)impl.entries).remove(key);
         publishers.remove(key);
         return null;
      }
   }

   /**
    * A non-null value must be an instance of one of the SupportedTypes classes, checked in list
    * order; when none matches, throwInvalidType is called and nothing is stored. A null value
    * skips the check.
    */
   public final void set(String key, Serializable value) {
      if (value != null) {
         ArrayList types = SupportedTypes.types;
         if (types != null && types.isEmpty()) {
            KeyFactoryFn.throwInvalidType("Can't put value with type ", value.getClass(), " into saved state");
            return;
         }

         int size = types.size();
         int i = 0;
         Object type;
         do {
            if (i >= size) {
               KeyFactoryFn.throwInvalidType("Can't put value with type ", value.getClass(), " into saved state");
               return;
            }

            type = types.get(i);
            i++;
         } while (!((Class)type).isInstance(value));
      } else {
         ArrayList types = SupportedTypes.types;
      }

      // Only a MutableLiveData entry in keys is notified, and any other entry is ignored; the
      // value is stored in impl whether or not an observer exists.
      Object existing = this.keys.get(key);
      MutableLiveData observable;
      if (existing instanceof MutableLiveData) {
         observable = (MutableLiveData)existing;
      } else {
         observable = null;
      }

      if (observable != null) {
         observable.setValue(value);
      }

      this.impl.store(value, key);
   }
}
