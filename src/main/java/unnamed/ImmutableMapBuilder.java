/*
 * Builder for a CompositionLocalMap that narrows the general map methods to CompositionLocal keys
 * and ValueProvider3 values before passing them to MapBase. build returns the result of
 * buildLocalMap, which reuses the last map while the builder's buffers are unchanged.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocal;

public final class ImmutableMapBuilder extends MapBase {
   public CompositionLocalMap mapBuilder;

   public ImmutableMapBuilder(CompositionLocalMap map) {
      super(map);
      this.mapBuilder = map;
   }

   @Override
   public final boolean containsKey(Object key) {
      // Keys of any other type are answered here without reaching the typed parent method: false,
      // null, or the given default.
      return key instanceof CompositionLocal ? super.containsKey((CompositionLocal)key) : false;
   }

   @Override
   public final boolean containsValue(Object value) {
      return value instanceof ValueProvider3 ? super.containsValue((ValueProvider3)value) : false;
   }

   @Override
   public final Object get(Object key) {
      ValueProvider3 value;
      if (key instanceof CompositionLocal) {
         value = (ValueProvider3)super.get((CompositionLocal)key);
      } else {
         value = null;
      }

      return value;
   }

   @Override
   public final PersistentLocalMap build() {
      return this.buildLocalMap();
   }

   @Override
   public final CompositionLocalMap buildLocalMap() {
      EmptyBuffers buffers = this.emptyBuffers;
      CompositionLocalMap map = this.mapBuilder;
      // Compared by reference. While emptyBuffers is still the same object as the cached map's
      // buffers, the cached map is returned. Otherwise a new ownership object is set and a map is
      // made from the current buffers and entries, then cached for the next call.
      if (buffers != map.buffers) {
         this.ownership = new PolicyUtils((byte)29);
         map = new CompositionLocalMap(this.emptyBuffers, this.entries);
      }

      this.mapBuilder = map;
      return map;
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      if (!(key instanceof CompositionLocal)) {
         return defaultValue;
      }

      return (ValueProvider3)super.getOrDefault((CompositionLocal)key, (ValueProvider3)defaultValue);
   }

   @Override
   public final Object remove(Object key) {
      ValueProvider3 value;
      if (key instanceof CompositionLocal) {
         value = (ValueProvider3)super.remove((CompositionLocal)key);
      } else {
         value = null;
      }

      return value;
   }
}
