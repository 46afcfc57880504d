/*
 * Handles taps in a ringtone picker whose leading rows may be a default entry and then a silent
 * entry, ahead of the cursor's ringtones. Each valid tap records the position, stops playback and
 * previews the chosen row.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public final class RingtoneClickListener implements DialogInterface.OnClickListener {
    public final DialogFragmentBase fragment;
    public final boolean hasDefaultItem;
    public final boolean hasSilentItem;
    public final Context context;
    public final Uri defaultUri;

    public RingtoneClickListener(DialogFragmentBase dialogFragmentBase, boolean hasDefaultItem, boolean hasSilentItem, Context ctx, Uri uri) {
        this.fragment = dialogFragmentBase;
        this.hasDefaultItem = hasDefaultItem;
        this.hasSilentItem = hasSilentItem;
        this.context = ctx;
        this.defaultUri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogFragmentBase dialogFragment = this.fragment;
        // Taps at or past the cursor's row count are ignored.
        if (which < dialogFragment.cursor.getCount()) {
            dialogFragment.clickedPosition = which;
            int defaultOffset = this.hasDefaultItem ? 1 : 0;
            boolean hasSilent = this.hasSilentItem;
            int silentOffset = hasSilent ? 1 : 0;

            // Cursor index of the tapped ringtone: with both extra rows present, which 3 gives
            // item 1.
            int item = which - defaultOffset - silentOffset;

            dialogFragment.stopAnyPlayingRingtone();

            // Default row: the default ringtone is loaded from defaultUri once, cached on the
            // fragment and replayed on later taps. If loading returns null, nothing plays.
            if ((defaultOffset != 0) && (which == 0)) {
                Ringtone ringtone = dialogFragment.defaultRingtone;
                if (ringtone != null) {
                    ringtone.play();
                    return;
                }
                Ringtone defaultRingtone = RingtoneManager.getRingtone(this.context, this.defaultUri);
                dialogFragment.defaultRingtone = defaultRingtone;
                if (defaultRingtone != null) {
                    defaultRingtone.play();
                    return;
                }
                return;
            }

            // The silent row is at position 1 after a default row, otherwise at 0, and it only
            // stops the previous ringtone. Without a silent item, this position falls through to
            // playing a cursor ringtone.
            if (((defaultOffset != 0) && (which == 1)) || ((defaultOffset == 0) && (which == 0))) {
                if (silentOffset != 0) {
                    dialogFragment.ringtoneManager.stopPreviousRingtone();
                    return;
                }
            }

            dialogFragment.ringtoneManager.getRingtone(item).play();
        }
    }
}
