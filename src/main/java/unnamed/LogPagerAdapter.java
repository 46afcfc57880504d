/*
 * Pager adapter of the log windows (ImportLogWnd): the page provider lists the TitledPages, and
 * each page shows its text, with the subtitle above it when there is one, in a scrolling
 * selectable text view. The texts are read when a page is built.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LogPagerAdapter extends FragmentStatePagerAdapter {
    public final Function0<List<TitledPage>> pageProvider;
    public final Context context;

    public LogPagerAdapter(Function0<List<TitledPage>> pageProvider, Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageProvider = pageProvider;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageProvider.invoke().size();
    }

    @Override
    public Fragment getItem(int position) {
        TitledPage page = pageProvider.invoke().get(position);
        Bundle args = new Bundle();
        args.putString(PageFragment.ARG_TEXT, page.getTitle(context));
        args.putString(PageFragment.ARG_SUBTITLE, page.getSubtitle(context));
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** One log page: optional subtitle and the log text. */
    public static final class PageFragment extends Fragment {
        static final String ARG_TEXT = PageFragment.class.getName() + ".t";
        static final String ARG_SUBTITLE = PageFragment.class.getName() + ".s";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context ctx = requireContext();
            Bundle args = requireArguments();
            int pad = Math.round(16 * ctx.getResources().getDisplayMetrics().density);
            LinearLayout column = new LinearLayout(ctx);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, pad, pad, pad);
            String subtitle = args.getString(ARG_SUBTITLE);
            if (subtitle != null) {
                TextView sub = new TextView(ctx);
                sub.setText(subtitle);
                column.addView(sub);
            }
            TextView text = new TextView(ctx);
            text.setText(args.getString(ARG_TEXT));
            text.setTextIsSelectable(true);
            column.addView(text);
            ScrollView scroll = new ScrollView(ctx);
            scroll.addView(column);
            return scroll;
        }
    }
}
