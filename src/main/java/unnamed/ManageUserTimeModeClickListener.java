/*
 * One click listener class serves three buttons on the time mode screen, chosen by the action
 * passed at construction. Action 0 edits a period, 1 opens a mode's detail, and any other value
 * asks to delete a mode. Each branch reads a tag from the clicked view, looks the mode up in the
 * view model cache by id, and returns quietly if the tag, mode or period is missing. Dialogs are
 * shown under fixed fragment tags and only when none with that tag exists, so a double click opens
 * a single dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

public final class ManageUserTimeModeClickListener implements View.OnClickListener {
	public final int action;
	public final ManageUserTimeModeWnd wnd;

	public ManageUserTimeModeClickListener(ManageUserTimeModeWnd owner, int i) {
		action = i;
		wnd = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				PeriodTag tag = ManageUserTimeModeWnd.periodTag(view);
				if (tag == null)
					return;
				long startTime = tag.periodStart;
				int timeIndex = tag.listIndex;
				long nodeId = tag.modeId;
				TimeWindow window = null;
				TimeModeNode node = (TimeModeNode) wnd.getViewModel().cache.get(nodeId);
				if (node != null) {
					// timeIndex picks a list within the mode; a negative index from indexOfStart
					// means no period starts at startTime, which leaves window null.
					MonitorPeriodList list = node.lists[timeIndex];
					int index = list.indexOfStart(startTime);
					if (index >= 0)
						window = (TimeWindow) list.periods.get(index);
				}
				if (window == null)
					return;
				// These keys identify the mode, list and period the dialog will change; they are
				// nested under "ca" beside the window's start and end markers.
				Bundle args = BundleKt.bundleOf(new Pair("m", nodeId), new Pair("w", timeIndex), new Pair("pi", startTime));
				FragmentManager fm = wnd.getSupportFragmentManager();
				long startMarker = window.startMarker;
				long endMarker = window.endMarker;
				// Besides the tag check, the edit dialog is skipped while the window is invalid, a
				// check the delete branch does not make.
				if (fm.findFragmentByTag("fdb") == null && !WindowUtils.IsWndInvalid(wnd)) {
					EditTimePeriodDialog frag = new EditTimePeriodDialog();
					Bundle eb = BundleKt.bundleOf(new Pair("st", startMarker), new Pair("et", endMarker), new Pair("ca", args));
					frag.setArgs(eb);
					AppUtils.showDialogSafely(wnd, frag, fm, "fdb");
				}
				return;
			}
			case 1: {
				ModeTag modeTag = ManageUserTimeModeWnd.timeModeTag(view);
				if (modeTag == null)
					return;
				TimeModeNode obj = (TimeModeNode) wnd.getViewModel().cache.get(modeTag.modeId);
				if (obj != null) {
					// The list is refreshed before the detail view is opened.
					wnd.refreshList();
					UsageStatsHelper.showAppDetail(wnd, obj.getName(), obj.ownerId);
				}
				return;
			}
			default: {
				ModeTag deleteTag = ManageUserTimeModeWnd.timeModeTag(view);
				if (deleteTag == null)
					return;
				TimeModeNode obj = (TimeModeNode) wnd.getViewModel().cache.get(deleteTag.modeId);
				if (obj != null) {
					String modeName = obj.getName();
					long modeId = obj.ownerId;
					FragmentManager fm = wnd.getSupportFragmentManager();
					if (fm.findFragmentByTag("fyw") == null) {
						DeleteConfirmDialog frag = new DeleteConfirmDialog();
						Bundle eb = BundleKt.bundleOf(new Pair("mid", modeId), new Pair("mn", modeName));
						frag.setArgs(eb);
						AppUtils.showDialogSafely(wnd, frag, fm, "fyw");
					}
				}
				return;
			}
		}
	}
}
