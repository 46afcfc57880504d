/*
 * Captures the arguments of a call to jv1.碁 so the call can be replayed: invoke takes a composer
 * and an Integer, rebuilds the changed flags from flags, and passes the stored fields back in
 * their original parameter order.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class ComposeInvoker implements BinaryInvoker {
   public final String label;
   public final Modifier style;
   public final m10 modifier;
   public final boolean enabled;
   public final boolean checked;
   public final int count;
   public final boolean visible;
   public final int flags;
   public final short size;

   public ComposeInvoker(String label, Modifier style, m10 modifier, int enabled, boolean checked, int count, int visible, int flags, int size) {
      this.label = label;
      this.style = style;
      this.modifier = modifier;
      // enabled and visible arrive as ints and are stored as booleans, with any nonzero value
      // becoming true; invoke turns them back into 1 or 0.
      boolean value;
      if(enabled != 0) {
         value = true;
      } else {
         value = false;
      }

      this.enabled = value;
      this.checked = checked;
      this.count = count;
      if(visible != 0) {
         value = true;
      } else {
         value = false;
      }

      this.visible = value;
      this.flags = flags;
      // Only the low 16 bits survive the cast, so 70000 is stored as 4464.
      this.size = (short)size;
   }

   @Override
   public final Object invoke(Object a, Object b) {
      hxl composer = (hxl)a;
      ((Integer)b).getClass();
      // The low bit is forced on before mj2.覾 runs, so flags 4 goes in as 5.
      int changed = mj2.覾(this.flags | 1);
      jv1.碁(this.label, this.style, this.modifier, this.enabled ? 1 : 0, this.checked, this.count, this.visible ? 1 : 0, composer, changed, this.size);
      return kc0.鷫;
   }
}
