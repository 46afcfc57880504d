/*
 * Supplies the summary for a ringtone preference: the "not set" string when no ringtone URI is
 * chosen, otherwise the ringtone's title.
 */
package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.base.preference.rt.RingtonePreferenceCompat;
import com.lorsaza.gphone.uninstaller.R;

public final class RingtoneSummaryProvider implements Preference.SummaryProvider {
  public static RingtoneSummaryProvider instance;

  @Override
  public final CharSequence provideSummary(Preference preference) {
    // Assumes the preference is a RingtonePreferenceCompat. Any other type throws
    // ClassCastException here.
    RingtonePreferenceCompat compat = (RingtonePreferenceCompat) preference;
    if (compat.ringtoneUri == null) {
      return compat.context.getString(R.string.not_set);
    }
    return compat.getRingtoneTitle();
  }
}
