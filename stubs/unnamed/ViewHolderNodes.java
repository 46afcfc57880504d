/*
 * Stands in for Compose's LayoutNode.requireViewFactoryHolder() (AndroidView.android.kt, internal):
 * the ViewFactoryHolder of an AndroidView's layout node, with the setters AndroidView's node updaters
 * call (DispatchLambda 13-19: layout direction, update / release blocks, modifier, density, lifecycle
 * and saved-state owners). Java reaches the holder, which Kotlin outside compose-ui cannot.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewHolderNodes {
    private ViewHolderNodes() {
    }

    @SuppressWarnings("unchecked")
    public static Holder requireHolderView(Object node) {
        AndroidViewHolder holder = ((LayoutNode) node).getInteropViewFactoryHolder$ui();
        if (holder == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new Holder((ViewFactoryHolder<View>) holder);
    }

    public static final class Holder {
        private final ViewFactoryHolder<View> holder;

        Holder(ViewFactoryHolder<View> holder) {
            this.holder = holder;
        }

        public int getLayoutDirection() {
            return holder.getLayoutDirection();
        }

        public void setLayoutDirection(int direction) {
            holder.setLayoutDirection(direction);
        }

        public void setUpdateBlock(Function1<? super View, Unit> block) {
            holder.setUpdateBlock(block);
        }

        public void setReleaseBlock(Function1<? super View, Unit> block) {
            holder.setReleaseBlock(block);
        }

        public void setModifier(Modifier modifier) {
            holder.setModifier(modifier);
        }

        public void setDensity(Density density) {
            holder.setDensity(density);
        }

        public void setLifecycleOwner(LifecycleOwner owner) {
            holder.setLifecycleOwner(owner);
        }

        public void setSavedStateRegistryOwner(SavedStateRegistryOwner owner) {
            holder.setSavedStateRegistryOwner(owner);
        }
    }
}
