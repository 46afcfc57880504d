/*
 * Extends AdRequestBase with thirteen more values and exposes all but saved through the getters of
 * ResultSource and NativeAdRequestOptions. Each value is stored once in a final field and returned
 * as is, so a list passed in stays shared with the caller.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class NavigationGraphRoute extends AdRequestBase implements ResultSource, NativeAdRequestOptions {
    public final List routes;
    public final List deepLinks;
    public final boolean retained;
    public final ScreenOrientation savedState;
    public final Corner transitionHandler;
    public final FlagTriple navigator;
    public final Direction lifecycle;
    public final boolean restoring;
    public final boolean persistent;
    public final AdSize2 typeMap;
    public final List argumentNames;
    public final boolean hidden;
    public final boolean saved;

    public NavigationGraphRoute(String route, LinkedHashSet deepLinks0, String startDestinationRoute, LinkedHashMap arguments, Bundle navState, HashSet pendingKRef,
            HashSet unconsumedArgs, LinkedHashMap typeMap0, String pendingContentType, List routes0, List deepLinks1, boolean retainOnNavigation,
            ScreenOrientation extras, Corner savedStateHandle, FlagTriple viewLifecycleOwner, Direction argumentTransformer, boolean hasTitle,
            boolean forceUpEnabled, AdSize2 savedStateRegistry, List onBackPressedDispatcher, boolean allowTransitions, boolean placeholderEnabled) {
        // The first nine arguments are passed to AdRequestBase unchanged and in order.
        super(route, deepLinks0, startDestinationRoute, arguments, navState, pendingKRef, unconsumedArgs, typeMap0, pendingContentType);
        this.routes = routes0;
        this.deepLinks = deepLinks1;
        this.retained = retainOnNavigation;
        // Field names differ from the parameter names: savedState takes extras, transitionHandler
        // takes savedStateHandle, navigator takes viewLifecycleOwner and lifecycle takes
        // argumentTransformer.
        this.savedState = extras;
        this.transitionHandler = savedStateHandle;
        this.navigator = viewLifecycleOwner;
        this.lifecycle = argumentTransformer;
        // restoring takes hasTitle, persistent takes forceUpEnabled, typeMap takes
        // savedStateRegistry, argumentNames takes onBackPressedDispatcher, hidden takes
        // allowTransitions and saved takes placeholderEnabled.
        this.restoring = hasTitle;
        this.persistent = forceUpEnabled;
        this.typeMap = savedStateRegistry;
        this.argumentNames = onBackPressedDispatcher;
        this.hidden = allowTransitions;
        this.saved = placeholderEnabled;
    }

    @Override
    public boolean isRetained() {
        return retained;
    }

    @Override
    public List getDeepLinks() {
        return deepLinks;
    }

    @Override
    public Corner getTransitionHandler() {
        return transitionHandler;
    }

    @Override
    public Direction getLifecycle() {
        return lifecycle;
    }

    @Override
    public ScreenOrientation getSavedState() {
        return savedState;
    }

    @Override
    public List getRoutes() {
        return routes;
    }

    @Override
    public boolean isPersistent() {
        return persistent;
    }

    @Override
    public boolean isEnabled() {
        // Returns the hidden field, which holds the constructor's allowTransitions value.
        return hidden;
    }

    @Override
    public boolean isRestoring() {
        return restoring;
    }

    @Override
    public List getItems() {
        // Returns argumentNames, the list given as onBackPressedDispatcher.
        return argumentNames;
    }

    @Override
    public FlagTriple getMetadata() {
        // Returns navigator, set from viewLifecycleOwner.
        return navigator;
    }

    @Override
    public AdSize2 getStore() {
        // Returns the AdSize2 given as savedStateRegistry, not the LinkedHashMap passed to the
        // superclass.
        return typeMap;
    }
}
