/*
 * Dashboard card that shows a random anti-addiction quote when the stored mode is 1 and the
 * high-usage quote preference is on, and hides itself otherwise. The mode comes from the "saac"
 * boolean in the "dashboard" preferences, which defaults to true. onHiddenChanged writes that flag
 * and schedules a backup. refreshView applies the current state to the card, while onResume either
 * refreshes fully or only swaps the quote text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.material.card.MaterialCardView;

import java.util.Random;

import kotlin.reflect.KProperty;

public final class TipCard extends BaseDashboardFrg {
    /**
     * Property references consumed by the ViewFinder lookups: index 0 is the title view, and index
     * 1 is the message view.
     */
    public static final KProperty[] viewProperties = {
            new PropertyReference(TipCard.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;"),
            new PropertyReference(TipCard.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;")};
    public static final String TAG = TipCard.class.getName();

    public final ViewFinder titleView;
    public final ViewFinder messageView;

    public TipCard() {
        // Passes the card's menu resource to the base class and binds the title and message views
        // by id.
        super(R.menu.anti_addict_msg_frg);
        this.titleView = ArrayUtils.bindView(this, R.id.title);
        this.messageView = ArrayUtils.bindView(this, R.id.message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The card's own visibility (refreshView sets it); isViewShown() is true whenever the card has a view.
        boolean shown = cardView != null && cardView.getVisibility() == View.VISIBLE;
        Context context = getContext();
        // Taking shown as the card's visibility, a full refresh runs when the preference differs from shown.
        // Otherwise, if the view is shown (so the preference is on), only a new quote is set;
        // if it is hidden with the preference off, nothing happens.
        if (PrefWnd.isHighUsageQuoteEnabled(context) != shown) {
            refreshView();
        } else if (shown) {
            KProperty property = TipCard.viewProperties[1];
            ((TextView) this.messageView.find(this, property)).setText(UsageDb.getRandomAntiAddictQuote(getContext()));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        refreshView();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.dash_msg_frg, viewGroup, false);
    }

    @Override
    public final void saveVisibility(boolean shown) {
        Random random = AppBase.random;
        // The hidden flag is stored under "saac", which getAntiAddictMode reads back, and a backup
        // is scheduled after the save.
        JsonPrefsStore prefs = JsonPrefsRegistry.get(CoroutineUtils.defaultScope(), "dashboard");
        PrefsEditor prefsEditor = new PrefsEditor(prefs);
        prefsEditor.putMapBoolean("saac", shown);
        prefsEditor.save();
        MyBackupAgent.notifyDataChanged(CoroutineUtils.defaultScope());
    }

    @Override
    public final String getTitle() {
        return getString(R.string.anti_addict_quote);
    }

    @Override
    public final boolean onOptionsItemSelected(int itemId) {
        // The edit item opens the editor through runAfterUnlock and is consumed; other items
        // return false.
        if (itemId == R.id.menu_edit) {
            FragmentActivity activity = getActivity();
            DateSizeUtils.runWithUnlock(activity, new OpenActivityRunnable(activity, 0));
            return true;
        }
        return false;
    }

    @Override
    public final int getVisibilityMode() {
        Random random = AppBase.random;
        // A missing preference counts as true, which gives mode 1.
        if (JsonPrefsRegistry.get(CoroutineUtils.defaultScope(), "dashboard").getBoolean("saac", true)) {
            return 1;
        }
        return 2;
    }

    public final void refreshView() {
        int visible;
        Context context = getContext();
        int mode = getVisibilityMode();
        // Any mode other than 1, or the preference being off, hides the card.
        if (mode != 1) {
            visible = 0;
        } else {
            if (PrefWnd.isHighUsageQuoteEnabled(context)) {
                // When the quote is shown, the card's stroke, background, elevation and padding
                // are cleared so only the message remains, and the title is hidden; cardView is
                // null-checked first.
                MaterialCardView materialCardView = (MaterialCardView) cardView;
                if (materialCardView != null) {
                    materialCardView.setStrokeWidth(0);
                    materialCardView.setCardBackgroundColor(Color.TRANSPARENT);
                    materialCardView.setCardElevation(0.0f);
                    materialCardView.setContentPadding(0, 0, 0, 0);
                }
                KProperty titleProperty = TipCard.viewProperties[0];
                ((TextView) this.titleView.find(this, titleProperty)).setVisibility(View.GONE);
                KProperty messageProperty = TipCard.viewProperties[1];
                ((TextView) this.messageView.find(this, messageProperty)).setText(UsageDb.getRandomAntiAddictQuote(context));
                visible = 1;
            } else {
                visible = 0;
            }
        }
        // Visibility is applied last, so the card is shown only in the single case that set
        // visible to 1.
        MaterialCardView cardContainer = (MaterialCardView) cardView;
        if (cardContainer != null) {
            cardContainer.setVisibility(visible != 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final boolean isAvailable() {
        // Reports only the preference, independent of the stored mode.
        Context context = getContext();
        return PrefWnd.isHighUsageQuoteEnabled(context);
    }
}
