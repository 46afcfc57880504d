/*
 * Row views of IgnoredAppsAdapter (layout ignored_app): icon, title, the ignore check box and the
 * row body, which is drawn grayed while the app is ignored. position is the row it shows now.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

public final class IgnoredAppHolder {
    public final ImageView icon;
    public final TextView title;
    public final CompoundButton checkBox;
    public final Body body;
    public int position;

    public IgnoredAppHolder(View view) {
        this.icon = (ImageView) ViewFinder2.findView(view, R.id.icon);
        this.title = (TextView) ViewFinder2.findView(view, R.id.title);
        this.checkBox = (CompoundButton) ViewFinder2.findView(view, R.id.check);
        this.body = new Body((Grayable) ViewFinder2.findView(view, R.id.grayable));
    }

    /** The row body (a MyGrayable* layout): active rows are drawn normally, inactive ones grayed. */
    public static final class Body {
        public final Grayable view;

        public Body(Grayable view) {
            this.view = view;
        }

        public void setActive(boolean active) {
            view.setGrayed(!active);
        }
    }
}
