/*
 * Callback that updates a CardTwo, where kind chooses what the incoming value means. Kind 0 treats
 * it as a Boolean and shows or hides the card's progress bar. Any other kind treats it as a list
 * of PlaceEntry and fills the card's rows with place names and durations, hiding the container
 * when the list is null or empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.loc.Place;

import java.util.Iterator;
import java.util.List;

public final class PlaceListUpdater implements Callback {
    public final int kind;
    public final CardTwo card;

    public PlaceListUpdater(CardTwo card, int i) {
        this.kind = i;
        this.card = card;
    }

    @Override
    public final Object invoke(Object obj2) {
        CardTwo card = this.card;
        Unit unit = Unit.INSTANCE;
        int i = 0;
        switch (kind) {
            case 0:
                Boolean visible = (Boolean) obj2;
                // false gives GONE (8), true keeps VISIBLE (0).
                if (!visible.booleanValue()) {
                    i = 8;
                }
                ((ProgressBar) card.progressLazy.getValue(card, CardTwo.properties[1])).setVisibility(i);
                return unit;
            default:
                break;
        }


        List places = (List) obj2;
        // A null or empty list hides the whole container.
        if (places == null || places.isEmpty()) {
            View view = this.card.container;
            View view2 = (view != null) ? view : null;
            view2.setVisibility(8);

            return unit;
        }
            View view3 = this.card.container;
            View view4 = (view3 != null) ? view3 : null;
            view4.setVisibility(0);

            List allRows = this.card.rows;

            // All rows are hidden first so rows from a longer earlier list disappear: 5 rows and 2
            // places leave rows 0 and 1 shown. The list must not hold more entries than there are
            // rows.
            Iterator iterator = allRows.iterator();
            while (iterator.hasNext()) {
                ((ViewGroup) iterator.next()).setVisibility(8);
            }

            Context context = this.card.getContext();

            int i2 = 0;
            Iterator iterator2 = ((Iterable) places).iterator();
            while (iterator2.hasNext()) {
                obj2 = iterator2.next();
                PlaceEntry entry = (PlaceEntry) obj2;

                ViewGroup row = (ViewGroup) allRows.get(i2);
                row.setVisibility(0);

                TextView titleView = (TextView) this.card.titles.get(i2);
                Place place = entry.place;
                String name = place.name;
                // An unnamed place shows its formatted latitude and longitude instead.
                if (name == null || name.length() == 0) {
                    name = FlowCollectors.formatLatLng(place.latitude, place.longitude);
                }
                titleView.setText((CharSequence) name);

                TextView subtitleView = (TextView) this.card.subtitles.get(i2);
                // Subtitle is the entry's time formatted as a duration.
                subtitleView.setText((CharSequence)TimeUtils.formatDurationText(context, entry.timeMillis, 1, Integer.MAX_VALUE));

                ++i2;
            }



        return unit;
    }
}
