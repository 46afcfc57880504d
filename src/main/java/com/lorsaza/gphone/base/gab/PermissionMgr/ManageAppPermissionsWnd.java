/*
 * Shows the special permissions the app needs as a list, each row either a checked switch when
 * granted or an enable button when not, and tapping a row opens the matching system settings
 * screen for this package. When that screen returns, the list fragment shows a wait dialog and
 * queues a delayed message on its handler. The handler then dismisses the dialog, reloads the list
 * from PermissionRegistry, re-evaluates the close button and redraws the rows. The activity and
 * fragment reach each other directly: the activity keeps the fragment in listFragment, and the
 * fragment casts its activity to call updateCloseButton.
 */
package com.lorsaza.gphone.base.gab.PermissionMgr;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.base.wnd.blBaseWnd;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.BaseFragment3;
import unnamed.DebugLog;
import unnamed.ErrorDialogFragment;
import unnamed.PermissionRegistry;
import unnamed.ThemeUtils;
import unnamed.TransactionCommitter;
import unnamed.WaitDialogs;

public final class ManageAppPermissionsWnd extends blBaseGgFrgWnd {
	// =================================================================================
	public static final String THEME_EXTRA = ManageAppPermissionsWnd.class.getName() + ".tri";
	/**
	 * Both intent extra keys are built from the class name. THEME_EXTRA carries a theme resource
	 * id that is applied before super.onCreate. SCHEME_EXTRA carries a scheme id that is applied
	 * only when it is non-zero.
	 */
	public static final String SCHEME_EXTRA = ManageAppPermissionsWnd.class.getName() + ".sc";
	/**
	 * Assigned at the end of onCreate and null until then. updateCloseButton does nothing while it
	 * is null.
	 */
	public PermissionListFragment listFragment;
	public Button closeButton;

	// =================================================================================
	public static void updateCloseButton(ManageAppPermissionsWnd self) {
		// The button is enabled only when every loaded entry is granted, so an empty list leaves
		// it enabled. Without a list fragment the button keeps its current state.
		if (self.listFragment != null) {
			boolean enabled = true;
			for (PermissionRegistry.PermissionEntry entry : self.listFragment.permissions) {
				if (!entry.granted) {
					enabled = false;
					break;
				}
			}
			self.closeButton.setEnabled(enabled);
		}
	}
	// =================================================================================

	@Override
	public AdManager CreateAdManager() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Intent intent = getIntent();
		if (null != intent) {
			// The theme must be set before super.onCreate and setContentView so that the inflated
			// views use it. A missing extra yields 0.
			setTheme(intent.getIntExtra(THEME_EXTRA, 0));
			final int scheme = intent.getIntExtra(SCHEME_EXTRA, 0);
			if (0 != scheme) {
				ThemeUtils.applyScheme(this, scheme);
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gab__manage_app_permissions_wnd);
		// setup action bar
		SetSupportActionBar(R.id.toolbar_top);
		final ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		closeButton = (Button) requireView(R.id.close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// restore list fragment
		// reading a non-constant static field initializes the fragment class
		final int initMarker = PermissionListFragment.CLASS_INIT_MARKER;
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// After recreation the FragmentManager has already restored the fragment under this tag,
		// so a new one is added only on a fresh start and two lists never stack.
		PermissionListFragment frg = (PermissionListFragment) fragmentManager.findFragmentByTag("MyListFrg");
		if (null == frg) {
			frg = new PermissionListFragment();
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.container, frg, "MyListFrg");
			TransactionCommitter.commitTransaction(this, transaction);
		}
		listFragment = frg;
	}

	// =================================================================================
	public static final class PermissionListFragment extends BaseFragment3 {
		public static final int CLASS_INIT_MARKER;
		public ArrayList<PermissionRegistry.PermissionEntry> permissions;
		public RefreshHandler refreshHandler;

		static {
			CLASS_INIT_MARKER = 0;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Created here so that onActivityResult, which runs later, can queue refreshes through
			// it.
			refreshHandler = new RefreshHandler(this);
		}

		@Override
		public void onListItemClick(ListView listView, View view, final int position, long id) {

			// Clicks that arrive before the list is loaded, or whose position lies outside it, are
			// ignored.
			if (null == permissions
				|| position < 0
				|| position >= permissions.size()) {
				return;
			}

			final Context ctx = requireContext();
			final PermissionRegistry.PermissionEntry entry = permissions.get(position);
			// Each of the three recognised permission strings maps to its own settings action
			// aimed at this package through a "package:" URI, and any other string does nothing.
			// If no activity can handle the intent, the user sees an error dialog and the failure
			// is logged instead of crashing.
			if (entry.permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
				try {
					Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + ctx.getPackageName()));
					// The result comes back to this fragment's onActivityResult under
					// REQUEST_CODE_PERMISSION.
					startActivityForResult(intent, REQUEST_CODE_PERMISSION, null);
				} catch (Exception e) {
					ErrorDialogFragment.show(requireActivity(), getString(R.string.bl_error), getString(R.string.bl_no_app_found));
					DebugLog.log(ctx, "failed to launch ACTION_MANAGE_OVERLAY_PERMISSION wnd!", e, false);
				}
			} else if (entry.permission.equals(Manifest.permission.WRITE_SETTINGS)) {
				try {
					final Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
						Uri.parse("package:" + ctx.getPackageName()));
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					startActivityForResult(intent, REQUEST_CODE_PERMISSION, null);
				} catch (Exception e) {
					ErrorDialogFragment.show(requireActivity(), getString(R.string.bl_error), getString(R.string.bl_no_app_found));
					DebugLog.log(ctx, "failed to launch ACTION_MANAGE_WRITE_SETTINGS wnd!", e, false);
				}
			} else if (entry.permission.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")) {
				try {
					final Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
						Uri.parse("package:" + ctx.getPackageName()));
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					startActivityForResult(intent, REQUEST_CODE_PERMISSION, null);
				} catch (Exception e) {
					ErrorDialogFragment.show(requireActivity(), getString(R.string.bl_error), getString(R.string.bl_no_app_found));
					DebugLog.log(ctx, "failed to launch ACTION_PICTURE_IN_PICTURE_SETTINGS wnd!", e, false);
				}
			}

		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			final FragmentActivity activity = requireActivity();
			// The list is loaded only once the activity exists. The close button and the adapter
			// then both start from the same current state.
			permissions = PermissionRegistry.load(activity);
			updateCloseButton((ManageAppPermissionsWnd) activity);

			setListAdapter(new PermissionAdapter(requireContext()));

			setListShown(true, true);
		}

		/**
		 * 0xFE01 is 65025, which fits in the lower 16 bits that fragment request codes are limited
		 * to.
		 */
		private static final int REQUEST_CODE_PERMISSION = 0xFE01;

		@Override
		public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
			// Any result from a settings screen triggers a refresh. The result code only travels
			// inside the message, and the refresh reads the real grant state again.
			if (REQUEST_CODE_PERMISSION == requestCode) {
				final PermissionListFragment frg = (PermissionListFragment) refreshHandler.getFragment();
				if (null != frg) {
					// A new wait dialog appears only when none is pending, so several quick
					// results share one dialog. Its tag is stored so the handler can find and
					// dismiss it later.
					if (null == refreshHandler.getPendingFragment(frg)) {
						final Fragment waitingFrg = WaitDialogs.show(frg.getActivity(), null, frg.getString(R.string.bl_waiting));
						if (null != waitingFrg) {
							refreshHandler.pendingTag = waitingFrg.getTag();
						} else {
							refreshHandler.pendingTag = null;
						}
					}
					// Any refresh already queued is dropped, so at most one is pending. The delay
					// is 800 ms on API levels above 25 and none below that.
					refreshHandler.removeMessages(RefreshHandler.Refresh_Message);
					refreshHandler.sendMessageDelayed(
						Message.obtain(refreshHandler, RefreshHandler.Refresh_Message, requestCode, resultCode, intent),
						(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) ? 800L : 0L);
				}
			}
		}

		public final class PermissionAdapter extends BaseAdapter {
			public final LayoutInflater inflater;

			public PermissionAdapter(Context context) {
				inflater = LayoutInflater.from(context);
			}

			@Override
			public int getCount() {
				// Until onActivityCreated loads the list, the adapter reports zero rows.
				return (null == permissions) ? 0 : permissions.size();
			}

			@Override
			public Object getItem(int i) {
				return (null == permissions) ? null : permissions.get(i);
			}

			@Override
			public long getItemId(int i) {
				return i;
			}

			@Override
			public View getView(final int position, View view, final ViewGroup parent) {
				// A recycled row is reused as it is. Every visible state is therefore set again
				// below, so a row never keeps the state of another entry.
				if (null == view) {
					view = inflater.inflate(R.layout.gab__permission_list_item, parent, false);
				}
				final TextView label = (TextView) view.findViewById(R.id.text1);
				final TextView desc = (TextView) view.findViewById(R.id.desc);
				final SwitchCompat onoff = (SwitchCompat) view.findViewById(R.id.onoff);
				final Button ena_btn = (Button) view.findViewById(R.id.enable);
				final PermissionRegistry.PermissionEntry entry =
					(null == permissions) ? null : permissions.get(position);

				// The description line is always hidden here.
				desc.setVisibility(View.GONE);
				if (null != entry) {
					label.setText(entry.label);
					// A granted entry shows a checked switch and hides the button, and an
					// ungranted one does the reverse. INVISIBLE keeps the hidden control's space,
					// so the rows stay aligned. Neither control gets a listener, because taps are
					// handled as row clicks.
					if (entry.granted) {
						onoff.setChecked(true);
						onoff.setVisibility(View.VISIBLE);
						ena_btn.setVisibility(View.INVISIBLE);
					} else {
						onoff.setChecked(false);
						onoff.setVisibility(View.INVISIBLE);
						ena_btn.setVisibility(View.VISIBLE);
					}
				}

				return view;
			}
		}

		public static final class RefreshHandler extends blBaseWnd.FragmentHandler {
			/**
			 * Tag of the wait dialog currently shown, or null when none is pending.
			 */
			public String pendingTag;
			public RefreshHandler(Fragment fragment) {
				super(fragment, true);
			}

			@Override
			public void clear() {
				// Any pending wait dialog is dismissed with state loss allowed, which avoids an
				// exception if the activity's state has already been saved. The tag is then
				// cleared before the base cleanup runs.
				final PermissionListFragment frg = (PermissionListFragment) getFragment();
				if (null != frg) {
					final WaitDialogs.WaitDialogFragment waiting = getPendingFragment(frg);
					if (null != waiting) {
						waiting.dismissAllowingStateLoss();
					}
					pendingTag = null;
				}
				super.clear();
			}

			public final WaitDialogs.WaitDialogFragment getPendingFragment(PermissionListFragment frg) {
				if (null != pendingTag) {
					// Returns null when no tag is set, when no fragment carries the tag, or when
					// that fragment is not a WaitDialogFragment.
					final Fragment frgWaiting = frg.requireActivity().getSupportFragmentManager().findFragmentByTag(pendingTag);
					if (frgWaiting instanceof WaitDialogs.WaitDialogFragment) {
						return (WaitDialogs.WaitDialogFragment) frgWaiting;
					}
				}
				return null;
			}

			private static final int Refresh_Message = 100;
			@Override
			public void onHandleMessage(Message msg) {
				// The refresh dismisses the wait dialog, refills the fragment's existing list in
				// place from PermissionRegistry, re-evaluates the close button and tells the
				// adapter to redraw. With no fragment or activity attached, the message is
				// dropped.
				if (msg.what == Refresh_Message) {
					PermissionListFragment frg = (PermissionListFragment) getFragment();
					if (null != frg) {
						final WaitDialogs.WaitDialogFragment waiting = getPendingFragment(frg);
						if (null != waiting) {
							waiting.dismissAllowingStateLoss();
						}
						pendingTag = null;
						final ManageAppPermissionsWnd self = (ManageAppPermissionsWnd) getActivity();
						if (null != self) {
							frg.permissions.clear();
							frg.permissions.addAll(PermissionRegistry.load(self));
							updateCloseButton(self);
							((PermissionAdapter) frg.getListView().getAdapter()).notifyDataSetChanged();
						}
					}
				}
			}
		}
	}
}
