/*
 * Click listener bound to one tab index: a click passes the stored position to setCurrentItem on
 * the owner's 趯 field.
 */
package unnamed;

import android.view.View;

import com.astuetz.viewpager.extensions.gtd;

public final class PagerTabClickListener implements View.OnClickListener {
    public final gtd owner;
    public final int position;

    public PagerTabClickListener(gtd owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.owner.趯.setCurrentItem(this.position);
    }
}
