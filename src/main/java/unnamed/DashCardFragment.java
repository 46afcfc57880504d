/*
 * Base of the dashboard's stat cards: a titled card (title, subtitle with the shown dates, and a
 * body text) for one model. The body is loaded off the main thread by loadText whenever the view
 * is created or the model is notified; a load that was overtaken by a newer one is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DashCardFragment<M extends DashTimeModel> extends BaseDashboardFrg {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    public final M model;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    private int loadSeq;

    protected DashCardFragment(M model) {
        this.model = model;
    }

    public final M getModel() {
        return model;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final boolean isViewDestroyed() {
        return getView() == null;
    }

    /** Copies the card's arguments into the model; called from onCreate. */
    protected abstract void readArguments(Bundle args);

    /** The card title. */
    public abstract String getTitle();

    /** The body text, computed on a background thread from the model's current values. */
    protected abstract CharSequence loadText(Context appContext);

    /** The subtitle: the shown day by default. */
    protected CharSequence getSubtitle(Context context) {
        return DateUtils.formatDateRange(context, model.time, model.time, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            readArguments(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
            context.getResources().getDisplayMetrics());
        final LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        subtitleView = new TextView(context);
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        card.addView(titleView);
        card.addView(subtitleView);
        card.addView(valueView);
        return card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model.changes.observe(getViewLifecycleOwner(), time -> reload());
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView = null;
        subtitleView = null;
        valueView = null;
    }

    public final void updateSubTitle() {
        if (subtitleView != null) {
            subtitleView.setText(getSubtitle(requireContext()));
        }
    }

    /** Redraws the title and subtitle and reloads the body. */
    public final void reload() {
        final View view = getView();
        if (view == null) {
            return;
        }
        titleView.setText(getTitle());
        updateSubTitle();
        final int seq = ++loadSeq;
        final Context appContext = requireContext().getApplicationContext();
        LOADER.execute(() -> {
            final CharSequence text = loadText(appContext);
            view.post(() -> {
                if (seq == loadSeq && valueView != null) {
                    valueView.setText(text);
                }
            });
        });
    }
}
