/*
 * Item callback that draws the String at a given position of items inside scope.RoundedBox, using
 * the stored width and height. The style comes from itemFactory applied to that string, and the
 * content is an ItemLabelContent built from the string and key.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListRenderer implements amu {
   public final ArrayList items;
   public final WebMessageBridge scope;
   public final float width;
   public final float height;
   public final fvb itemFactory;
   public final long key;

   public ItemListRenderer(ArrayList items, WebMessageBridge scope, float width, float height, fvb itemFactory, long key) {
      this.items = items;
      this.scope = scope;
      this.width = width;
      this.height = height;
      this.itemFactory = itemFactory;
      this.key = key;
   }

   @Override
   public final Object renderItem(Object itemScope, Object position, Object composerArg, Object changedArg) {
      gln lazyScope = (gln)itemScope;
      int index = ((Number)position).intValue();
      hxl composer = (hxl)composerArg;
      int changed = ((Number)changedArg).intValue();
      int dirty;
      // When neither bit of mask 6 is set, the composer is asked whether the scope argument
      // changed, and the result marks 4 if it did or 2 if not.
      if((changed & 6) == 0) {
         boolean scopeChanged;
         if((changed & 8) == 0) {
            scopeChanged = composer.騺(lazyScope);
         } else {
            scopeChanged = composer.鑐(lazyScope);
         }

         if(scopeChanged) {
            dirty = changed | 4;
         } else {
            dirty = changed | 2;
         }
      } else {
         dirty = changed;
      }

      int flags;
      // The index is handled the same way under mask 48, marking 32 for changed and 16 for
      // unchanged.
      if((changed & 48) == 0) {
         if(composer.鑏(index)) {
            flags = 32;
         } else {
            flags = 16;
         }

         flags = dirty | flags;
      } else {
         flags = dirty;
      }

      // skip when nothing relevant changed
      if((flags & 147) == 146 && composer.ق()) {
         // This branch is reached when flags masked with 147 equals 146 and composer.ق() returns
         // true. For example, an incoming changed of 128 with scope and index both unchanged gives
         // 128|2|16 = 146.
         composer.躗();
      } else {
         // index must lie within items and the element must be a String, or get or the cast
         // throws.
         String item = (String)this.items.get(index);
         composer.臠(1170273774);
         gkk style = (gkk)this.itemFactory.invoke(item);
         ComposableContent content = MiscUtils.getOrCreateState(1875574531, true, new ItemLabelContent(item, this.key), composer);
         this.scope.RoundedBox(this.width, this.height, style, content, composer, 35840);
         composer.ァ(false);
      }

      return kc0.鷫;
   }
}
