/*
 * The node factory of the copied AndroidView composable (ComposeUtils.render, compose-ui's
 * createAndroidViewNodeFactory): each call builds a ViewFactoryHolder for the content's view
 * factory, under the composition's context, parent composition, saveable-state registry,
 * compound key hash and owner view, and returns the holder's layout node for composer.createNode.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NodeFactory implements Function0<LayoutNode> {
    public final Context context;
    public final Function1 factory;
    public final CompositionContext parentContext;
    public final SaveableStateRegistry registry;
    public final int compositeKeyHash;
    public final View ownerView;

    public NodeFactory(Context context, Function1 factory, CompositionContext parentContext,
                       SaveableStateRegistry registry, int compositeKeyHash, View ownerView) {
        this.context = context;
        this.factory = factory;
        this.parentContext = parentContext;
        this.registry = registry;
        this.compositeKeyHash = compositeKeyHash;
        this.ownerView = ownerView;
    }

    @Override
    public LayoutNode invoke() {
        return new ViewFactoryHolder(context, factory, parentContext, registry, compositeKeyHash, (Owner) ownerView).getLayoutNode();
    }
}
