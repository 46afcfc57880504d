/*
 * Hosts a setup screen whose state lives in a StepDetailHandler view model, obtained lazily
 * through viewModelDelegate. onCreate fills that model with a permission list, a formatted title
 * and a completion continuation. It then attaches a SetupLifecycleObserver, refreshes the model
 * and only after that sets the composable content.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.BackPressCallback;
import unnamed.AppBase;
import unnamed.AppSetupContent;
import unnamed.AdManager;
import unnamed.ArrayUtils;
import unnamed.BillingCallbackWrapper;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ObjectUtils;
import unnamed.PermissionType;
import unnamed.ReviewPrompter;
import unnamed.SetupLifecycleObserver;
import unnamed.StepDetailHandler;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AppSetupWnd extends BaseActivity {
	
	public static final int DEFAULT_VALUE = 0;

	// The View-based wizard's members that ActionDispatcher kind 5 (built nowhere now) reads: the next button, the
	// holder of the wizard state whose step is shown, and the redraw after a step change (the options menu).
	public unnamed.LazyRef nextButton;
	public kotlin.Lazy stateHolder;

	public static final class StateHolder {
		public unnamed.ValueHolder step;
	}

	public final void refreshUi() {
		invalidateOptionsMenu();
	}
	
	public final ViewModelLazy viewModelDelegate;
	
	public AppSetupWnd() {
		final ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
		this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StepDetailHandler.class),
				new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(this));
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The result is set to OK as soon as the screen is created, so a caller sees OK unless
		// later code replaces it.
		setResult(Activity.RESULT_OK);
		
		getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 29));

		final var vm = getViewModel();
		// The six PermissionType codes are given in a fixed order, 3, 5, 2, 1, 0, 4, rather than
		// in numeric order.
		final var manifestPermissions = new BillingCallbackWrapper(
				ArrayUtils.asList(
						new PermissionType[] {
								new PermissionType((byte) 3),
								new PermissionType((byte) 5),

								new PermissionType((byte) 2),
								new PermissionType((byte) 1),

								new PermissionType((byte) 0),
								new PermissionType((byte) 4)
						}));
		final boolean isDebug = AppBase.isDebug;
		final String title = getString(2131886348, ObjectUtils.createDefault().getDisplayName());
		final Function1<Object, Unit> onDone = window -> { finish(); return Unit.INSTANCE; };
		
		// All three fields are assigned before the lifecycle observer is added and refresh runs,
		// so neither of them starts on a model that is not yet filled in.
		vm.requirements = manifestPermissions;
		vm.appTitle = title;
		vm.onDone = onDone;
		getLifecycle().addObserver(new SetupLifecycleObserver(vm, getApplicationContext()));
		vm.refresh(getApplicationContext());
		
		final AppSetupContent homeContent = new AppSetupContent(this, (byte) 1);
		ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1587213365, true, homeContent));
	}
	
	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// The count is 1 only on the first resume, so "/AppSetup" is tracked then and not on later
		// resumes.
		if (GetResumeFragmentsCalledCount() == 1) {
			ReviewPrompter.trackScreen(this, "/AppSetup");
		}
	}

	public final AdManager createFooter() {
		return null;
	}

	@Override
	public final AdManager CreateAdManager() {
		return null;
	}

	public final StepDetailHandler getViewModel() {
		// The delegate yields an untyped value that is cast here to StepDetailHandler, and the
		// cast throws if the delegate holds any other type.
		final Object value = this.viewModelDelegate.getValue();
		return (StepDetailHandler) value;
	}

}
