/*
 * The size helpers the decompiled Compose code calls under one name: TextUnit values in their
 * packed long form (unit type in bits 32..39, Sp = 1, the float value in the low 32 bits; fromInt /
 * fromDouble = n.sp, pack = TextUnit(value, unitType)), and the size modifiers of
 * androidx.compose.foundation.layout taking dp as Float (heightIn's mask: bit 1 = max unset).
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Sizes {
    private const val UNIT_SP = 0x100000000L

    /** TextUnit(value, unitType) packed: unitType is the unit's bits (0xff00000000 mask). */
    @JvmStatic
    fun pack(value: Float, unitType: Long): Long =
        unitType or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xFFFFFFFFL)

    /** n.sp packed. */
    @JvmStatic
    fun fromInt(value: Int): Long = pack(value.toFloat(), UNIT_SP)

    /** n.sp packed. */
    @JvmStatic
    fun fromDouble(value: Double): Long = pack(value.toFloat(), UNIT_SP)

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** Modifier.heightIn(min, max) in its default-mask form: bit 0 = min unset, bit 1 = max unset. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(
            if (mask and 1 != 0) Dp.Unspecified else min.dp,
            if (mask and 2 != 0) Dp.Unspecified else max.dp
        )

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}
