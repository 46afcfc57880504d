/*
 * A category heading row of a drawer menu (MenuAdapter): a divider above it, an optional icon and
 * the title.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class CategoryHolder extends RecyclerView.ViewHolder {
	public final View divider;
	public final ImageView icon;
	public final TextView title;

	public CategoryHolder(View itemView) {
		super(itemView);
		divider = itemView.findViewById(R.id.apdw_menucategorydivider);
		icon = itemView.findViewById(R.id.apdw_menucategoryicon);
		title = itemView.findViewById(R.id.apdw_menucategorytitle);
	}
}
