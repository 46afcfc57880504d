/*
 * Captures everything the navigation host needs, namely the route, the state, the controller, the
 * top bar, the drawer padding, the back and navigate callbacks and the item list, and replays it
 * into NavHostRenderer.render when invoked as a composable. The incoming flags integer is unboxed,
 * but render receives HashKt.hashOf(12585985) as its flags, so every call passes the same value.
 * The result is always Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import java.util.List;

public final class NavHostContent implements BinaryInvoker {
    public final String route;
    public final CloseBlock state;
    public final Modifier controller;
    public final ComposableContent topBar;
    public final Padding drawer;
    public final BinaryInvoker onBack;
    public final BinaryInvoker onNavigate;
    public final List items;

    public NavHostContent(String route, CloseBlock state, Modifier controller, ComposableContent topBar, Padding drawer, BinaryInvoker onBack, BinaryInvoker onNavigate, List items, int i) {
        this.route = route;
        this.state = state;
        this.controller = controller;
        this.topBar = topBar;
        this.drawer = drawer;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int hashOf = HashKt.hashOf(12585985);
        NavHostRenderer.render(this.route, this.state, this.controller, this.topBar, this.drawer, this.onBack, this.onNavigate, this.items, composer, hashOf);
        return Unit.INSTANCE;
    }
}
