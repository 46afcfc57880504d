/*
 * Orders several unrelated element types with one comparator, choosing the rule from kind, which
 * is fixed at construction. Each caller must pass only elements of the type its kind expects, or
 * the casts throw ClassCastException.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import java.util.Comparator;

public final class SortComparator implements Comparator {
	public final int kind;
	/** Set by the selector form: compareBy(selector), nulls first (AppListCallback sorts AppSelectionFragment's apps so). */
	public kotlin.jvm.functions.Function1 selector;

	public SortComparator(int i) {
		this.kind = i;
	}

	public SortComparator(kotlin.jvm.functions.Function1 selector, byte kind) {
		this.kind = kind;
		this.selector = selector;
	}

	@Override // java.util.Comparator
	public final int compare(Object firstLabel, Object secondLabel) {
		if (this.selector != null) {
			return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) this.selector.invoke(firstLabel), (Comparable) this.selector.invoke(secondLabel));
		}
		switch (this.kind) {
			case 0: {
				// Higher info values sort first and ties fall back to title order; for values 10
				// and 3 the difference 7 is positive, so the 10 element comes first.
				Purchase2 first = (Purchase2) firstLabel;
				Purchase2 second = (Purchase2) secondLabel;
				long diff = first.info.getValue() - second.info.getValue();
				if (diff > 0L) {
					return -1;
				}
				if (diff < 0L) {
					return 1;
				}
				return first.getTitle().compareTo(second.getTitle());
			}
			case 1: {
				// Uses exactly the same ordering as kind 0.
				Purchase2 first = (Purchase2) firstLabel;
				Purchase2 second = (Purchase2) secondLabel;
				long diff = first.info.getValue() - second.info.getValue();
				if (diff > 0L) {
					return -1;
				}
				if (diff < 0L) {
					return 1;
				}
				return first.getTitle().compareTo(second.getTitle());
			}
			case 2: {
				String first = (String) firstLabel;
				String second = (String) secondLabel;
				// Compares character by character from index 4; strings of five characters or
				// fewer skip the loop and are ordered by length alone.
				int min = Math.min(first.length(), second.length());
				// The first four characters are not compared
				for (int i = 4; i < min; i++) {
					char firstChar = first.charAt(i);
					char secondChar = second.charAt(i);
					if (firstChar != secondChar) {
						// The first differing character decides, by the sign of
						// Character.compare; for "abcdX" and "wxyzY" only X and Y are
						// compared.
						return Character.compare(firstChar, secondChar) >= 0 ? 1 : -1;
					}
				}
				int firstLength = first.length();
				int secondLength = second.length();
				if (firstLength == secondLength) {
					return 0;
				}
				// When one string is a prefix of the other from index 4 on, the shorter one sorts
				// first.
				return firstLength >= secondLength ? 1 : -1;
			}
			case 3: {
				String first = ((DocumentNode) firstLabel).getName();
				String second = ((DocumentNode) secondLabel).getName();
				// File names are ordered in reverse natural order (newest export first); a null name makes
				// the pair compare as equal.
				return first != null && second != null ? -first.compareTo(second) : 0;
			}
			case 4: {
				String first = ((DocumentNode) firstLabel).getName();
				String second = ((DocumentNode) secondLabel).getName();
				return first != null && second != null ? -first.compareTo(second) : 0;
			}
			case 5: {
				String first = ((TimeModeConfig) firstLabel).getName();
				String second = ((TimeModeConfig) secondLabel).getName();
				// Names are compared ignoring case, so "alpha" and "Alpha" are equal.
				return String.CASE_INSENSITIVE_ORDER.compare(first, second);
			}
			case 6:
				// Kinds 6, 7 and 8 all order PseudoAppObj items by ascending sortValue.
				return kotlin.comparisons.ComparisonsKt.compareValues(((PseudoAppObj) firstLabel).sortValue, ((PseudoAppObj) secondLabel).sortValue);
			case 7:
				return kotlin.comparisons.ComparisonsKt.compareValues(((PseudoAppObj) firstLabel).sortValue, ((PseudoAppObj) secondLabel).sortValue);
			case 8:
				return kotlin.comparisons.ComparisonsKt.compareValues(((PseudoAppObj) firstLabel).sortValue, ((PseudoAppObj) secondLabel).sortValue);
			case 9:
				// The arguments are swapped, so kind 9 sorts stacked-bar segments by descending target
				// fraction, while every other kind sorts them ascending.
				return Float.compare(((BarSegment) secondLabel).targetFraction, ((BarSegment) firstLabel).targetFraction);
			default:
				return Float.compare(((BarSegment) firstLabel).targetFraction, ((BarSegment) secondLabel).targetFraction);
		}
	}
}
