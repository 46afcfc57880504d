/*
 * Shows a recommendation panel with a title, a large image whose background comes from the
 * arguments, and two native ad cards drawn from one AdTracker. The source and app names read from
 * the arguments in the create step tag every ad card and click log, so that step must run before
 * the view is built.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

public class RecommendPanelFragment extends GridFragment implements View.OnClickListener
{
    public String source;
    public String appName;
    public AdTracker tracker;
    public View rootView;
    public TextView titleView;
    public ImageView bigImageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These defaults stay only when there are no arguments. A present bundle overwrites both,
        // with null if a key is absent.
        source = "unknown_source";
        appName = "unknown_app";

        final Bundle args = getArguments();
        if (args != null) {
            source = args.getString("src");
            appName = args.getString("app");
        }

        tracker = new AdTracker(getActivity());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final Context context = requireContext();
        int[] attrs = ThemeUtils.attrs;
        final Resources.Theme theme = context.getTheme();
        // Material 3 themes use their own panel layout
        rootView = inflater.inflate( MaterialAttributes.resolveBoolean(theme, R.attr.isMaterial3Theme, false) ? R.layout.had_m3_list_items_panel :  R.layout.had_list_items_panel,  container, false);
        titleView = (TextView) ViewFinder2.find(rootView, R.id.panel_title);
        bigImageView = (ImageView) ViewFinder2.find(rootView, R.id.big);
        titleView.setText(R.string.bl_recommend_you);
        bigImageView.setOnClickListener(this);
        // A nonzero image resource wins, and the color is applied only when there is no image.
        // When both are zero, the layout's own look is kept.
        final Bundle args = getArguments();
        final int bg_image = args == null ? 0 : args.getInt("bgi");
        final int bg_color = args == null ? 0 : args.getInt("bgc");
        if (bg_image != 0)
            bigImageView.setImageResource(bg_image);
        else if (bg_color != 0)
            bigImageView.setBackgroundColor(bg_color);

        final View smallCard1View = ViewFinder2.find(rootView, R.id.ad_card1);
        final NativeAdData nativeAd1 = tracker.nextAd();
        new NativeAdViewHolder(smallCard1View, source, appName).bind(nativeAd1, tracker);

        final View smallCard2View = ViewFinder2.find(rootView, R.id.ad_card2);
        // The second card makes one call plus up to five retries, because i++ < 5 passes for i
        // from 0 to 4. If the last ad still equals the first, the card is hidden instead of
        // repeating it.
        int i = 0;
        NativeAdData nativeAd2;
        // retry up to five times to get an ad that differs from the first card
        do {
            nativeAd2 = tracker.nextAd();
        } while (nativeAd2.equals(nativeAd1) && i++ < 5);
        if (nativeAd2.equals(nativeAd1))
            smallCard2View.setVisibility(View.GONE);
        else
            new NativeAdViewHolder(smallCard2View, source, appName).bind(nativeAd2, tracker);
        return rootView;
    }

    @Override
    public final void onClick(final View v)
    {
        // Only clicks on the big image are logged here, tagged with the stored source and app name
        // and the label big_image.
        if (v.getId() == R.id.big)
        {
            AdTracker.logClick(getActivity(), source, appName, "big_image", null);
        }
    }
}
