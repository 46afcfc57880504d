/*
 * Dashboard card that shows a random quote when the dashboard 'saac' flag and the quote setting
 * are both on, and hides the card otherwise. Views are bound through property handles, index 0 for
 * the title and 1 for the message. setupViews and refreshMessage both go through
 * updateCardVisibility, which decides visibility and fills the message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;
import com.google.android.material.card.MaterialCardView;

public final class AntiAddictWnd extends BaseFragment4 {
   /**
    * Each ViewProperty lookup must pass the matching handle: index 0 for the title view, index 1
    * for the message view.
    */
   public static final PropertyHandle[] viewProperties = {new PropertyHandleImpl(AntiAddictWnd.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;"), new PropertyHandleImpl(AntiAddictWnd.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;")};
   public static final AntiAddictWndHelper helper = new AntiAddictWndHelper();
   public static final String TAG = AntiAddictWnd.class.getName();

   public final ViewProperty titleView = ViewFinder2.find(this, R.id.m_tvTitle);
   public final ViewProperty messageView = ViewFinder2.find(this, R.id.m_tvMsg);

   @Override
   public final String getTitle() {
      return this.getResString(2131886121);
   }

   /**
    * The card is shown only when getPreferenceState returns 1 and the quote setting is on. In that
    * case the card loses its stroke, background, elevation and content padding, the title is
    * hidden and the message gets a random text. Every other case sets the card to GONE (8). A null
    * root view is skipped in both places.
    */
   public final void updateCardVisibility() {
      Context context = this.requireHostContext();
      int state = this.getPreferenceState();
      int hiddenVisibility = 8;
      boolean shown = true;
      if (state == 1) {
         AppUsageSettings settings = PrefsWnd.prefsHelper;
         if (AppUsageSettings.isHighUsageQuoteEnabled(context)) {
            MaterialCardView card = (MaterialCardView)this.rootView;
            if (card != null) {
               card.setStrokeWidth(0);
               card.setCardBackgroundColor(0);
               card.setCardElevation(0.0F);
               CardViewHelper cardHelper = card.鱵;
               cardHelper.contentPadding.set(0, 0, 0, 0);
               // Applies the rectangle zeroed on the line before.
               cardHelper.updateContentPadding();
            }

            PropertyHandle[] properties = viewProperties;
            TextView title = (TextView)this.titleView.getValue(this, properties[0]);
            title.setVisibility(8);
            ((TextView)this.messageView.getValue(this, properties[1])).setText(ComposeUtils.randomMessage(context));
         } else {
            shown = false;
         }
      } else {
         shown = false;
      }

      View cardView = (MaterialCardView)this.rootView;
      if (cardView != null) {
         cardView.setVisibility(shown ? 0 : hiddenVisibility);
      }

   }

   public AntiAddictWnd() {
      super(2131623943);
   }

   @Override
   public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      return inflater.inflate(2131493271, container, false);
   }

   @Override
   public final int getPreferenceState() {
      boolean debug = AppBase.isDebug;
      // The 'saac' flag defaults to true, so a missing entry gives state 1 and the card can show.
      if (PrefsUtil.getPrefs(ObjectUtils.createDefault(), "dashboard").getBoolean("saac", true)) {
         return 1;
      }
      return 2;
   }

   @Override
   public final boolean handleMenuItem(int itemId) {
      // Only the add button is handled. It runs an ActivityRunnable of kind 1 for the host
      // activity through PinLockedActionRunner and reports the item as consumed. Other ids return false so
      // they fall through.
      if (itemId == R.id.m_fabAdd) {
         int stateCode = EditAntiAddictMsgWnd.stateCode;
         FragmentActivity activity = this.getHostActivity();
         PinLockedActionRunner.run(activity, new ActivityRunnable(activity, (byte)1));
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean isEnabled() {
      Context context = this.requireHostContext();
      AppUsageSettings settings = PrefsWnd.prefsHelper;
      return AppUsageSettings.isHighUsageQuoteEnabled(context);
   }

   @Override
   public final void refreshMessage() {
      super.refreshMessage();
      boolean enabled = this.isAntiAddictEnabled();
      Context context = this.requireHostContext();
      AppUsageSettings settings = PrefsWnd.prefsHelper;
      // This is true when the quote setting equals the enabled flag. With setting on and flag
      // true, the card is rebuilt. With setting on and flag false, only a new random message is
      // set below. With setting off and flag true, nothing happens.
      if (AppUsageSettings.isHighUsageQuoteEnabled(context) != !enabled) {
         this.updateCardVisibility();
         return;
      }

      if (!enabled) {
         PropertyHandle property = viewProperties[1];
         ((TextView)this.messageView.getValue(this, property)).setText(ComposeUtils.randomMessage(this.requireHostContext()));
      }

   }

   @Override
   public final void setAntiAddictEnabled(boolean enabled) {
      boolean debug = AppBase.isDebug;
      // Stores the flag under 'saac' in the dashboard store and commits it. It then tells
      // MyBackupAgent that data changed.
      JsonPrefsStore store = PrefsUtil.getPrefs(ObjectUtils.createDefault(), "dashboard");
      SettingsEditor editor = new SettingsEditor(store);
      editor.putFlag("saac", enabled);
      editor.commitAll();
      MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
   }

   @Override
   public final void setupViews(View view, Bundle savedState) {
      super.setupViews(view, savedState);
      this.updateCardVisibility();
   }
}
