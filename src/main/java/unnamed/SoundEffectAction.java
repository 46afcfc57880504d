/*
 * Implements a two-argument callback whose behaviour is chosen by the type byte given at
 * construction; receiver holds the captured object. Types 0 and 1 are composable bodies: each
 * reads a number from a ValueHolder and passes it, with the composer, to PurchaseFilter or
 * BillingResultFactory, and is skipped when the composer reports that no recomposition is needed.
 * Any other type turns a focus direction into a sound effect and plays it on the receiver view.
 * Every branch returns kc0.鷫.
 */
package unnamed;

import android.os.Build;
import android.view.SoundEffectConstants;

public final class SoundEffectAction implements BinaryInvoker {
   public final byte type;
   public final Object receiver;

   public SoundEffectAction(Object receiver, byte type) {
      this.type = type;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.type;
      Object receiver = this.receiver;
      kc0 result = kc0.鷫;
      switch (kind) {
         case 0: {
            hxl composer = (hxl) first;
            int flags = ((Number) second).intValue();
            boolean active;
            // The low two bits of flags decide activity: a value of 2 means inactive. For example,
            // flags 2 gives false, while flags 3 or 0 gives true.
            if ((flags & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldRecompose(flags & 1, active)) {
               Number value = (Number) ((ValueHolder) receiver).getValue();
               PurchaseFilter.INSTANCE.invoke(value, composer, 0);
            } else {
               composer.躗();
            }

            return result;
         }
         case 1: {
            hxl composer = (hxl) first;
            int flags = ((Number) second).intValue();
            boolean active;
            if ((flags & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldRecompose(flags & 1, active)) {
               Number value = (Number) ((ValueHolder) receiver).getValue();
               BillingResultFactory.INSTANCE.invoke(value, composer, 0);
            } else {
               composer.躗();
            }

            return result;
         }
         default: {
            int direction = ((AlignmentKind) first).kind;
            boolean repeat = (Boolean) second;
            // A null result means this direction has no sound, so nothing is played.
            Integer effect = Sounds.soundEffectFor(direction);
            if (effect != null) {
               int effectValue = effect;
               int soundEffect;
               // On API 31 and later the effect is converted with the repeat flag; older releases
               // use getContantForFocusDirection, which takes no repeat argument.
               if (Build.VERSION.SDK_INT >= 31) {
                  soundEffect = SoundEffectUtils.INSTANCE.toPlatform(effectValue, repeat);
               } else {
                  soundEffect = SoundEffectConstants.getContantForFocusDirection(effectValue);
               }

               ((InvalidatableView) receiver).playSoundEffect(soundEffect);
            }

            return result;
         }
      }
   }
}
