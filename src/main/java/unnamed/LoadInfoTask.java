/*
 * A background task that builds an info text for an InfoFragment target and shows it in that
 * fragment's infoView. doInBackground collects either the main info or the other info, chosen by
 * showMain, between separator lines. onPostExecute stores the text and shows it. restoreState
 * clears the text, reads showMain from args and shows the placeholder. showResult handles three
 * cases: null shows resource 2131886347, empty shows 2131886311, and any other text is shown
 * directly, followed by a DispatchRunnable posted 300 ms later.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

public final class LoadInfoTask extends FragmentAsyncTask<Object, Void, String> {
    public static final String STATE_KEY = LoadInfoTask.class.getName().concat("");
    public String text;
    public boolean showMain = true;

    @Override public final void restoreState() {
        text = null;
        BaseBundle savedInstanceState = args;
        // With no args bundle, showMain falls back to true; otherwise the stored flag is read,
        // with the current value as the default.
        showMain = savedInstanceState != null ? savedInstanceState.getBoolean(STATE_KEY, showMain) : true;
        showResult(null);
    }

    @Override public final void onPreExecute() {
        prepare();
    }

    public final void showResult(String str){
        // Nothing is shown when no target fragment or no info view is available.
        InfoFragment fragment = (InfoFragment) getTarget(true);
        if (fragment != null) {
            TextView mInfo = fragment.infoView;
            if (mInfo != null) {
                if (str == null) {
                    mInfo.setText(2131886347);
                } else if (str.length() == 0) {
                    mInfo.setText(2131886311);
                } else{
                    mInfo.setText(str);
                    View addedView = fragment.contentView;
                    if (addedView != null) {
                        addedView.postDelayed(new DispatchRunnable(fragment, (byte) 11), 300L);
                    }
                }
            }
        }
    }

    @Override public final void onPostExecute(Object dataObj) {
        String data = (String) dataObj;
        // A null result, which comes from doInBackground when no target is found, becomes "", so
        // the empty-result message is shown instead of the placeholder.
        if (data == null) {
            data = "";
        }
        text = data;
        showResult(data);
    }

    @Override public final Object doInBackground(Object[] unused) {
        InfoFragment fragment = (InfoFragment) getTarget(true);
        if (fragment == null) {
            return null;
        } else {
            Context context = getAppContext();
            StringBuilder _info = new StringBuilder(1024);
            if (showMain) {
                String info = fragment.getMainInfo(context);
                _info.append("main\n===========\n");
                if (info.length() == 0) {
                    _info.append(getString(2131886311)).append('\n');
                } else {
                    _info.append(info);
                }
            } else {
                String info = fragment.getOtherInfo(context);
                _info.append("");
                if (info == null || info.length() == 0) {
                    _info.append(getString(2131886311)).append('\n');
                } else {
                    _info.append(info);
                }
            }
            // Every result ends with the closing separator. For example, with showMain true and
            // main info "x\n", the result is "main\n===========\nx\n===========".
            return _info.append("===========").toString();
        }
    }
}
