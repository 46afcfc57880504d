/*
 * Pointer-input helpers: pointerInput chains a PointerInputNode built from a key and handler onto
 * a step; a default input signature is kept statically.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputModifiers {
   public static final InputSignature defaultPointerInputSignature = new InputSignature(SignatureKeys.DEFAULT, null);

   public static final Modifier pointerInput(Modifier $this$pointerInput, Object key1, PointerInputEventHandler block) {
      return $this$pointerInput.then(new PointerInputNode(key1, null, block, 6));
   }

}
