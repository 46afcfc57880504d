/*
 * Callback for LocationUsageLogFragment, with behavior chosen by kind. Kind 0 takes an Integer
 * state and shows or hides the two wait views. Any other kind takes a Place and either fills in or
 * hides the place description.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.loc.Place;

import java.util.Locale;

public final class LocationLogCallback implements dh {
    public final int kind;
    public final LocationUsageLogFragment owner;

    public LocationLogCallback(LocationUsageLogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        des des1 = des.欞;
        switch (this.kind) {
            case 0: {
                Integer state = (Integer) obj;
                // A null state, or any state other than 1, leaves both wait views VISIBLE (0);
                // state 1 sets them GONE (8).
                int visibility = 0;
                if (state != null) {
                    Companion companion = LocationUsageLogFragment.COMPANION;
                    // state 1 hides the wait views
                    if (1 == state.intValue()) {
                        visibility = 8;
                    }
                }
                ((ProgressBar) this.owner.waitView.getValue(this.owner, LocationUsageLogFragment.viewRefs[1])).setVisibility(visibility);
                ((View) this.owner.waitBgView.getValue(this.owner, LocationUsageLogFragment.viewRefs[2])).setVisibility(visibility);
                return des1;
            }
            default: {
                Place place = (Place) obj;
                Companion companion = LocationUsageLogFragment.COMPANION;
                // A null place hides the description (GONE).
                if (place == null) {
                    this.owner.getPlaceDescView().setVisibility(8);
                } else {
                    this.owner.getPlaceDescView().setVisibility(0);
                    TextView placeDescView = this.owner.getPlaceDescView();
                    String prettyString = place.address;
                    float accuracy = place.accuracy;
                    Locale locale = BarDataSource.getLocale();
                    // Accuracy under 1000 prints whole meters, so 350.4 gives "350m"; 1000 and
                    // above prints kilometers with one decimal, so 1530 gives "1.5km".
                    String accuracyText = accuracy < 1000.0f ? String.format(locale, "%.0fm", Float.valueOf(accuracy)) : String.format(locale, "%.1fkm", Float.valueOf(accuracy / 1000.0f));
                    StringBuilder sb = new StringBuilder();
                    // A null or empty address falls back to ImageUtils.formatLatLng of the
                    // coordinates, and the accuracy follows after " ±".
                    String placeText = sb.append(prettyString == null || prettyString.length() == 0 ? ImageUtils.formatLatLng(place.latitude, place.longitude) : prettyString).append(" ±").append(accuracyText).toString();
                    placeDescView.setText(placeText);
                }
                return des1;
            }
        }
    }
}
