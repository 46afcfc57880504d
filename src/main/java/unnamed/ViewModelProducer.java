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

	public ViewModelProducer(final ListFrg fragment, final int kind) {
		super(0);
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
		case 0:
			return fragment.requireActivity().getViewModelStore();
		default:
			return fragment.requireActivity().getDefaultViewModelCreationExtras();
		}
	}
}
