/*
 * Static helpers that append a modifier to a Modifier through then and return the resulting
 * chain. The scale and alignment helpers reuse the modifiers prebuilt in the static initializer
 * when the requested value matches and build a new one otherwise. The padding and offset helpers
 * always build a new modifier. Helpers that take a mask first replace the selected float arguments
 * with Float.NaN.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
public abstract class ModifierExtensions {
	public static final ScaleModifier scale2;
	public static final ScaleModifier scale1;
	public static final ScaleModifier scale3;
	public static final AlignmentModifier startAlignment;
	public static final AlignmentModifier startAlignmentAlt;
	public static final AlignmentModifier topAlignment;
	public static final AlignmentModifier topAlignmentAlt;
	public static final AlignmentModifier endAlignment;
	public static final AlignmentModifier endAlignmentAlt;

	static {
		// Shared modifiers for factor 1.0 in each ScaleModifier kind; scaleBy reuses scale1 and
		// scaleSize reuses scale2.
		scale2 = new ScaleModifier(2, 1.0F);
		scale1 = new ScaleModifier(1, 1.0F);
		scale3 = new ScaleModifier(3, 1.0F);
		// Each alignment modifier pairs a kind number with a spec and the same alignment value:
		// kind 2 uses spec code 6, kind 1 code 7 and kind 3 code 8, and the helpers below build
		// new instances with the same codes.
		startAlignment = new AlignmentModifier(2, new AlignmentSpec(
				AlignmentKind.VERTICAL_CENTER, (byte) 6), AlignmentKind.VERTICAL_CENTER);
		startAlignmentAlt = new AlignmentModifier(2, new AlignmentSpec(
				AlignmentKind.VERTICAL_START, (byte) 6), AlignmentKind.VERTICAL_START);
		topAlignment = new AlignmentModifier(1, new AlignmentSpec(
				AlignmentKind.HORIZONTAL_CENTER, (byte) 7), AlignmentKind.HORIZONTAL_CENTER);
		topAlignmentAlt = new AlignmentModifier(1, new AlignmentSpec(
				AlignmentKind.HORIZONTAL_START, (byte) 7), AlignmentKind.HORIZONTAL_START);
		endAlignment = new AlignmentModifier(3, new AlignmentSpec(
				AlignmentKind.CENTER, (byte) 8), AlignmentKind.CENTER);
		endAlignmentAlt = new AlignmentModifier(3, new AlignmentSpec(
				AlignmentKind.TOP_LEFT, (byte) 8), AlignmentKind.TOP_LEFT);
	}

	public static Modifier alignStart(Modifier receiver) {
		Alignment.Horizontal alignment = AlignmentKind.HORIZONTAL_CENTER;
		AlignmentModifier modifier;
		// The fixed alignment is compared with itself first, so the cached topAlignment is chosen
		// whenever isSame reports a match; the other branches cover values that match no cached
		// modifier.
		if (DebugLog.isSame(alignment, alignment)) {
			modifier = topAlignment;
		} else if (DebugLog.isSame(alignment, AlignmentKind.HORIZONTAL_START)) {
			modifier = topAlignmentAlt;
		} else {
			modifier = new AlignmentModifier(1, new AlignmentSpec(
					alignment, (byte) 7), alignment);
		}

		return receiver.then(modifier);
	}

	public static final Modifier scaleBy(Modifier receiver, float factor) {
		ScaleModifier modifier;
		// Exactly 1.0 reuses scale1 and skips an allocation; any other factor, NaN included, gets
		// a new modifier.
		if (factor == 1.0F) {
			modifier = scale1;
		} else {
			modifier = new ScaleModifier(1, factor);
		}

		return receiver.then(modifier);
	}

	public static Modifier widthOf(float value) {
		// Applies offset to Modifier.Companion rather than to a given receiver, with NaN as the
		// second value.
		return offset(Modifier.Companion, value, Float.NaN);
	}

	public static Modifier sizeWithDefaults(Modifier receiver, float width, float height,
	                                             int mask) {
		// Bit 1 of mask discards width and bit 2 discards height, replacing them with NaN; with
		// mask 3, paddingVertical gets NaN for both and places them in the second and fourth
		// PaddingModifier positions.
		if ((mask & 1) != 0) {
			width = Float.NaN;
		}

		if ((mask & 2) != 0) {
			height = Float.NaN;
		}

		return paddingVertical(receiver, width, height);
	}

	public static final Modifier scaleSize(Modifier receiver, float factor) {
		// Compose foundation fillMaxWidth(fraction) (the FillElement.width copy this was).
		return androidx.compose.foundation.layout.SizeKt.fillMaxWidth(receiver, factor);
	}

	public static final Modifier paddingDefault(Modifier receiver) {
		// requiredSize(20.dp): the SizeElement(20, 20, 20, 20, enforceIncoming = false) copy this built.
		return ComposeBridge.requiredSize(receiver, 20.0F);
	}

	public static final Modifier paddingHorizontal(Modifier receiver, float horizontal,
	                                                    float vertical) {
		// horizontal goes to the first position and vertical to the third, with zero in the others
		// and the int variant 10.
		return ComposeBridge.paddingEach(receiver, horizontal, 0.0F, vertical, 0.0F);
	}

	public static final Modifier paddingVertical(Modifier receiver, float top,
	                                                  float bottom) {
		// heightIn(min = top, max = bottom): the SizeElement(minHeight, maxHeight) copy this built.
		return ComposeBridge.heightIn(receiver, top, bottom);
	}

	public static Modifier paddingFrom(Modifier receiver, float left, float top,
	                                        float right, float bottom, int mask) {
		// Bits 2, 4 and 8 of mask replace top, right and bottom with NaN, while left is always
		// kept; with mask 6, top and right become NaN.
		if ((mask & 2) != 0) {
			top = Float.NaN;
		}

		if ((mask & 4) != 0) {
			right = Float.NaN;
		}

		if ((mask & 8) != 0) {
			bottom = Float.NaN;
		}

		return ComposeBridge.absolutePadding(receiver, left, top, right, bottom);
	}

	public static final Modifier paddingEach(Modifier receiver, float left, float top,
	                                              float right, float bottom) {
		// Uses the boolean variant with true, whereas paddingFrom and paddingDefault pass false.
		return ComposeBridge.paddingEach(receiver, left, top, right, bottom);
	}

	public static Modifier alignEnd(Modifier receiver) {
		Alignment alignment = AlignmentKind.CENTER;
		AlignmentModifier modifier;
		// Same cache lookup as alignStart, but it uses equals on the 2D alignment and the kind 3
		// modifiers.
		if (alignment.equals(alignment)) {
			modifier = endAlignment;
		} else if (alignment.equals(AlignmentKind.TOP_LEFT)) {
			modifier = endAlignmentAlt;
		} else {
			modifier = new AlignmentModifier(3, new AlignmentSpec(
					alignment, (byte) 8), alignment);
		}

		return receiver.then(modifier);
	}

	public static final Modifier paddingAll(Modifier receiver, float allPadding) {
		return ComposeBridge.paddingEach(receiver, allPadding, allPadding, allPadding, allPadding
				);
	}

	public static final Modifier offset(Modifier receiver, float offset, float ratio) {
		return ComposeBridge.defaultMinSize(receiver, offset, ratio);
	}

	public static final Modifier paddingVerticalSymmetric(Modifier receiver,
	                                                           float symmetricPadding) {
		// Puts the same value in the second and fourth positions with the int variant 5, as
		// paddingVertical does.
		return ComposeBridge.paddingEach(receiver, 0.0F, symmetricPadding, 0.0F, symmetricPadding);
	}

	public static Modifier alignTop(Modifier receiver) {
		Alignment.Vertical alignment = AlignmentKind.VERTICAL_CENTER;
		AlignmentModifier modifier;
		if (DebugLog.isSame(alignment, alignment)) {
			modifier = startAlignment;
		} else if (DebugLog.isSame(alignment, AlignmentKind.VERTICAL_START)) {
			modifier = startAlignmentAlt;
		} else {
			modifier = new AlignmentModifier(2, new AlignmentSpec(
					alignment, (byte) 6), alignment);
		}

		return receiver.then(modifier);
	}

	public static Modifier paddingEachDefaults(Modifier receiver, float vertical,
	                                                float horizontal, float top, int mask) {
		// Only bit 2 is checked, and it replaces horizontal with NaN; vertical, horizontal and top
		// fill the first three positions in that order, and the fourth is always NaN.
		if ((mask & 2) != 0) {
			horizontal = Float.NaN;
		}

		return paddingEach(receiver, vertical, horizontal, top, Float.NaN);
	}

	public static final Modifier paddingHorizontalSymmetric(Modifier receiver,
	                                                             float symmetricPadding) {
		// Mirrors paddingVerticalSymmetric on the first and third positions, with the int variant
		// 10.
		return ComposeBridge.paddingEach(receiver, symmetricPadding, 0.0F, symmetricPadding, 0.0F
				);
	}

	public static final Modifier paddingSymmetric(Modifier receiver, float horizontal,
	                                                   float vertical) {
		// horizontal fills the first and third positions, and vertical fills the second and
		// fourth.
		return ComposeBridge.paddingEach(receiver, horizontal, vertical, horizontal, vertical);
	}
}
