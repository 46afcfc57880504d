/*
 * Callback for the package-table build fragment, where mode picks one of two behaviours. Mode 0
 * takes an Integer status code and updates the fragment's message view, enabling the next button
 * once the table count is shown. Any other mode takes a Transition and starts StatusUpdateBlock on
 * Dispatchers2.io in the view model's coroutine scope. Both paths return Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.transition.Transition;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.setup.BuildPkgTblFragment;
import com.lorsaza.gphone.uninstaller.setup.StatusUpdateBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateHandler implements Function1<Object, Object> {
    public final BuildPkgTblFragment host;
    public final int mode;
    public StateHandler(BuildPkgTblFragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                Integer code = (Integer) obj;
                SocketPlatform sAppLabelSource = BuildPkgTblFragment.buildHelper;

                /*
                 * Status codes:
                 *   1 -> message view: R.string.bl_waiting
                 *   2 -> message view: viewModel.message
                 *   3 -> message view: row count of AppUtils3.queryPackageCursor via ImageUtils.formatAppsCount
                 * Anything else leaves the message untouched.
                 */

                if (code == null || code.intValue() != 1) {
                    // A null code fails every check, like any code outside 1–3, and leaves the
                    // view unchanged.
                    if (code == null || code.intValue() != 2) {
                        if (code != null && code.intValue() == 3) {
                            Context context = this.host.requireContext();
                            TextView msgView = this.host.getMsgView();

                            int packageCount = 0;
                            // The count stays 0 when the query returns null. The cursor is closed
                            // right after counting and any failure to close is swallowed, so the
                            // message is still set; for example, 42 rows give
                            // formatAppsCount(context, 42).
                            Cursor cursor = AppUtils3.queryPackageCursor(context, 1);
                            if (cursor != null) {
                                packageCount = cursor.getCount();
                                try {
                                    cursor.close();
                                } catch (Throwable ignored) {
                                }
                            }

                            msgView.setText(ImageUtils.formatAppsCount(context, packageCount));
                            // The table is built: the page may be left.
                            this.host.setNextButtonEnabled(true);
                        }
                    } else {
                        BuildPkgTblFragment.BuildPkgTblViewModel model =
                                this.host.viewModel.getValue();
                        // Reads the view model's message as it is at the moment the status
                        // arrives.
                        this.host.getMsgView().setText(model.message);
                    }
                } else {
                    this.host.getMsgView().setText(R.string.bl_waiting);
                }

                return Unit.INSTANCE;
            }
            // Every mode other than 0 takes this branch.
            default: {
                // The Transition is only cast, never used, so an argument of any other type throws
                // ClassCastException.
                Transition ignored = (Transition) obj;
                SocketPlatform sAppLabelSource2 = BuildPkgTblFragment.buildHelper;

                // Launch StatusUpdateBlock on Dispatchers2.io in the view model's coroutine scope.
                BuildPkgTblFragment.BuildPkgTblViewModel model =
                        this.host.viewModel.getValue();

                // Tied to viewModelScope, so the coroutine is cancelled when the view model is
                // cleared rather than when the fragment's view goes away.
                CoroutineUtils.startCoroutineDefaults(
                        ViewModelKt.getViewModelScope(model),
                        Dispatchers2.io,
                        0,
                        new StatusUpdateBlock(model, null),
                        2);

                return Unit.INSTANCE;
            }
        }
    }
}
