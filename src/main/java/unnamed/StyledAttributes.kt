/*
 * Styled attributes with appcompat's tint-aware reading, as the copied AppCompatProgressBarHelper
 * role of ComponentHolder2 obtains them (BitmapRatingBar's drawables): obtain(defStyleAttr,
 * defStyleRes, context, set, attrs) = TintTypedArray.obtainStyledAttributes(context, set, attrs,
 * defStyleAttr, defStyleRes).
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.TintTypedArray

object StyledAttributes {
    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun obtain(defStyleAttr: Int, defStyleRes: Int, context: Context, set: AttributeSet?, attrs: IntArray): TintTypedArray =
        TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes)
}
