/*
 * Produces view-model inputs from the object returned by fragment.requireActivity(): kind 0 yields its
 * ViewModelStore and any other kind its default creation extras.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.ListFrg;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelProducer extends Lambda implements Function0 {
	public final int kind;
	public final ListFrg fragment;

	/** Any other fragment whose view models are its activity's (CategoryAppsListFrg); null for a ListFrg. */
	public final androidx.fragment.app.Fragment owner;

	public ViewModelProducer(final androidx.fragment.app.Fragment owner, final int kind) {
		super(0);
		this.kind = kind;
		this.fragment = null;
		this.owner = owner;
	}

	public ViewModelProducer(final ListFrg fragment, final int kind) {
		super(0);
		this.kind = kind;
		this.fragment = fragment;
		this.owner = null;
	}

	@Override
	public final Object invoke() {
		if (owner != null) {
			return kind == 0 ? owner.requireActivity().getViewModelStore() : owner.requireActivity().getDefaultViewModelCreationExtras();
		}
		switch (kind) {
		case 0:
			return fragment.requireActivity().getViewModelStore();
		default:
			return fragment.requireActivity().getDefaultViewModelCreationExtras();
		}
	}
}
