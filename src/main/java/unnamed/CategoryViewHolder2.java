/*
 * Keeps the icon, title, description and check box of one RecyclerView row, found once when the
 * holder is built so rebinding reuses them.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {

    // Instance fields
    public final ImageView icon;
    public final TextView title;
    public final TextView desc;
    public final CheckBox check;

    public CategoryViewHolder2(View itemView) {
        super(itemView);

        this.icon = (ImageView) ViewFinder2.findView(itemView, R.id.icon);
        this.title = (TextView) ViewFinder2.findView(itemView, R.id.title);
        this.desc = (TextView) ViewFinder2.findView(itemView, R.id.desc);
        this.check = (CheckBox) ViewFinder2.findView(itemView, R.id.check);

        // Runs after the check field is assigned, so the same check box found above is what
        // ViewFinder2.prepareCheckBox receives.
        ViewFinder2.prepareCheckBox(this.check);
    }
}
