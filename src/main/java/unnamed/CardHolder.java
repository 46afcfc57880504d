/*
 * The today-usage card's progress block (TodayUsageCardFragment.card), found in the card's view:
 * container is the block (R.id.progress_text_top), slot2 the progress ring and slot3 the used-time
 * text (see SlotHolder; the same views as TaggedHolder's kind-8 constructor finds).
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.R;

public final class CardHolder extends SlotHolder {
    public final ViewGroup container;

    public CardHolder(ViewGroup root) {
        this((ViewGroup) root.findViewById(R.id.progress_text_top), false);
    }

    private CardHolder(ViewGroup block, boolean unused) {
        super(block, ViewFinder2.find((View) block, R.id.progress), ViewFinder2.find((View) block, R.id.text));
        this.container = block;
    }
}
