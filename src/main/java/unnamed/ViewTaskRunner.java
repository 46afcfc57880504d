/*
 * Runs one of five tasks for an InvalidatableView, chosen by the kind byte. Kind 0 lays out child
 * views that asked for layout. Kind 1 registers the view for system property change callbacks.
 * Kind 2 reads a lazily produced Boolean, and kind 3 builds the view's locale list. Any other kind
 * reacts to a pending hover or scroll event and then runs the view's invalidate action. The target
 * view and kind stay the same for the runner's whole life.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ViewTaskRunner implements ComposeProvider {
   public final InvalidatableView target;
   public final byte kind;

   public ViewTaskRunner(InvalidatableView target, byte kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object invoke() {
      byte kind = this.kind;
      InvalidatableView view = this.target;
      int count;
      int index;
      ViewGroup group;
      boolean matches;
      switch (kind) {
         case 0:
            // Lay out child views that requested a layout pass.
            group = view.childGroup;
            if (group != null) {
               count = group.getChildCount();
               for (index = 0; index < count; ++index) {
                  View child = group.getChildAt(index);
                  // Children that are not LayoutAwareView are skipped. Layout reuses each child's
                  // current bounds, so the pending request is met without moving the child.
                  View layoutView = child instanceof LayoutAwareView ? (LayoutAwareView) child : null;
                  if (layoutView != null && layoutView.isLayoutRequested()) {
                     layoutView.layout(layoutView.getLeft(), layoutView.getTop(), layoutView.getRight(), layoutView.getBottom());
                  }
               }
            }

            return Unit.INSTANCE;
         case 1:
            // At API 28 and below, or while the view is detached, nothing is registered and no
            // listener is added.
            if (Build.VERSION.SDK_INT > 28 && view.isAttachedToWindow()) {
               // Registers a system property change callback once, via reflection.
               if (InvalidatableView.propsChangeCallback == null) {
                  // The static callback is assigned before the reflection attempt, so a failed
                  // lookup is never retried on later calls.
                  PropsChangeCallback callback = InvalidatableView.propsChangeCallback = new PropsChangeCallback((byte) 2);
                  // The previous VM policy is saved so it can be restored after the reflective
                  // calls. Because the catch swallows every Throwable, the restore runs even when
                  // reflection fails.
                  StrictMode.VmPolicy policy = StrictMode.getVmPolicy();

                  try {
                     if (InvalidatableView.systemPropertiesClass == null) {
                        InvalidatableView.systemPropertiesClass = Class.forName("android.os.SystemProperties");
                     }

                     Method method = InvalidatableView.addChangeCallbackMethod;
                     if (method == null) {
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
                        Class propertiesClass = InvalidatableView.systemPropertiesClass;
                        if (propertiesClass != null) {
                           method = propertiesClass.getDeclaredMethod("addChangeCallback", Runnable.class);
                        } else {
                           method = null;
                        }

                        InvalidatableView.addChangeCallbackMethod = method;
                     }

                     if (method != null) {
                        // addChangeCallback is invoked as a static method, so the receiver is
                        // null.
                        method.invoke(null, callback);
                     }
                  } catch (Throwable ignored) {
                  }

                  StrictMode.setVmPolicy(policy);
               }

               ItemList listeners = InvalidatableView.listeners;
               // The shared listener list is guarded by its own monitor, because other views may
               // add to it.
               synchronized (listeners) {
                  listeners.add(view);
               }
            }

            return Unit.INSTANCE;
         case 2:
            Boolean value = (Boolean) ((LazyValue) view.stateProducer).getValue();
            // getClass throws NullPointerException if the producer yields null, so a null value
            // never reaches the caller.
            value.getClass();
            return value;
         case 3:
            LocaleListWrapper locales = LocaleListWrapper.wrap(view.getConfiguration().getLocales());
            // If the configuration's locale list is empty, the entries are built from the system
            // default list instead.
            if (locales.wrapped.locales.isEmpty()) {
               locales = LocaleListWrapper.wrap(LocaleList.getDefault());
            }

            count = locales.size();
            // The list is presized to the locale count. Each LocaleEntry wraps one locale, in
            // configuration order.
            ArrayList entries = new ArrayList(count);

            for (index = 0; index < count; ++index) {
               entries.add(new LocaleEntry(locales.wrapped.locales.get(index)));
            }

            return new LocaleListHolder(entries);
         default:
            MotionEvent event = view.pendingEvent;
            if (event != null) {
               // Hover enter, hover move or scroll with no button pressed.
               matches = CollectionHelpers.setOf(new Integer[]{9, 7, 8}).contains(event.getActionMasked());
               MotionEvent current = view.pendingEvent;
               boolean noButtons;
               // A button state of 0 means no pointer buttons are pressed. A missing event counts
               // as not matching.
               if (current != null && current.getButtonState() == 0) {
                  noButtons = true;
               } else {
                  noButtons = false;
               }

               if (matches && noButtons) {
                  // The time is recorded before touchRunnable is posted, so the runnable runs
                  // later on the view's message queue and sees the updated time.
                  view.lastTouchTime = SystemClock.uptimeMillis();
                  view.post(view.touchRunnable);
               }
            }

            // The invalidate action runs whether or not an event was pending or matched.
            view.invalidateAction.invoke();
            return Unit.INSTANCE;
      }
   }
}
