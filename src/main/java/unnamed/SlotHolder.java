/*
 * The views of a dashboard usage card's progress block, as the card's update code reads them:
 * slot1 the block (R.id.progress_text_top), slot2 its CircleTwoProgressView (R.id.progress: used
 * time against the limit) and slot3 its AppCompatTextView (R.id.text: the used time).
 */
package unnamed;

public class SlotHolder {
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;

    public SlotHolder(Object slot1, Object slot2, Object slot3) {
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
    }

    /** The pair ComponentHolder2.applyPair fills (built with a tag and a flag, both kept in slot1/slot2). */
    public Object first;
    public Object second;

    public SlotHolder(Object tag, Object flag) {
        this(tag, flag, null);
    }
}
