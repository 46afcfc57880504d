/*
 * Coroutine continuation for LocTimelineFrg.loadTimeline. When resumed, it stores the result, sets
 * the sign bit of labelState and calls loadTimeline again on the same fragment, passing false and
 * itself.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.loc.ui.LocTimelineFrg;

public final class LocTimelineContinuation extends InterceptedContinuation {
    public final LocTimelineFrg frag;
    public Object result;
    public int labelState;
    public boolean savedFlag;
    public LocTimelineContinuation(LocTimelineFrg loc_timeline_loff, InterceptedContinuation completion) {
        super(completion);
        this.frag = loc_timeline_loff;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return LocTimelineFrg.loadTimeline(this.frag, false, this);
    }
}
