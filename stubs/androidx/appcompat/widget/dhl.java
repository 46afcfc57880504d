/*
 * Stand-in for the members of appcompat's ActionMenuPresenter (obfuscated dhl) that its
 * PopupPresenterCallback copy (Dispatcher's MenuCallback kind) reads: 鱘 = mCallback (the
 * presenter callback), 纑 = mMenu (the presenter's own menu), 臠 = mOpenSubMenuId; and what its
 * OpenOverflowRunnable copy (TaggedRunnable kind 1) reads: 驊 = mMenuView, 鑝 = mOverflowPopup,
 * 纙 = mPostedOpenRunnable.
 */
package androidx.appcompat.widget;

public class dhl {
    public unnamed.MenuCallback 鱘;
    public unnamed.ChangeEvent 纑;
    public int 臠;
    public Object 驊;
    public unnamed.OverflowPopup 鑝;
    public Object 纙;
}
