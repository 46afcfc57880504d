/*
 * Compose's Constraints helpers (packed as a Long, the way the copied layout code holds them) under the
 * names the copies call: pack/createConstraints/makeConstraints build constraints, constrain/fill/
 * constrainWidth/constrainHeight apply them, requireWithin reports a size the packing cannot hold.
 * Java cannot call the value-class members (their JVM names are mangled), so they are bridged here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.createConstraints
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.throwInvalidConstraintsSizeException

object TextMath {
    /** Constraints of the four bounds, unchecked (Compose's createConstraints). */
    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        createConstraints(minWidth, maxWidth, minHeight, maxHeight).value

    /**
     * Constraints(minWidth, maxWidth, minHeight, maxHeight) with Kotlin's default mask: bit 0 -> minWidth 0,
     * bit 1 -> maxWidth Infinity, bit 2 -> minHeight 0, bit 3 -> maxHeight Infinity.
     */
    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long =
        Constraints(
            if (defaults and 1 != 0) 0 else minWidth,
            if (defaults and 2 != 0) Constraints.Infinity else maxWidth,
            if (defaults and 4 != 0) 0 else minHeight,
            if (defaults and 8 != 0) Constraints.Infinity else maxHeight,
        ).value

    /** The same as the five-argument pack. */
    @JvmStatic
    fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long =
        pack(minWidth, maxWidth, minHeight, maxHeight, defaults)

    /** Checked Constraints(minWidth, maxWidth, minHeight, maxHeight). */
    @JvmStatic
    fun makeConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        Constraints(minWidth, maxWidth, minHeight, maxHeight).value

    /** Constraints built with the main and cross axes swapped (a column's box constraints). */
    @JvmStatic
    fun packConstraintsSwapped(minMain: Int, maxMain: Int, minCross: Int, maxCross: Int): Long =
        createConstraints(minCross, maxCross, minMain, maxMain).value

    /** constraints constrained by other (Constraints.constrain). */
    @JvmStatic
    fun constrain(constraints: Long, other: Long): Long =
        Constraints(constraints).constrain(Constraints(other)).value

    /** constraints shrunk by horizontal and vertical (Constraints.offset; negative values shrink). */
    @JvmStatic
    fun constrain(horizontal: Int, constraints: Long, vertical: Int): Long =
        Constraints(constraints).offset(horizontal, vertical).value

    /** The packed size (IntSize) coerced into constraints. */
    @JvmStatic
    fun fill(constraints: Long, size: Long): Long =
        Constraints(constraints).constrain(IntSize(size)).packedValue

    @JvmStatic
    fun constrainWidth(width: Int, constraints: Long): Int = Constraints(constraints).constrainWidth(width)

    @JvmStatic
    fun constrainHeight(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)

    /** Fails for a size the packed constraints cannot represent. */
    @JvmStatic
    fun requireWithin(size: Int) {
        throwInvalidConstraintsSizeException(size)
    }
}
