/*
 * Checks a string against Java floating-point syntax with a hand-written scanner, and only then
 * calls Double.parseDouble, so parseDoubleOrNull turns unparseable text into null. The scanner
 * moves one index k from the first to the last non-blank character, trying a hexadecimal branch
 * first and falling back to the decimal one.
 */
package unnamed;

public abstract class NumericStrings extends AbstractResource {
    // Validates the floating-point syntax (decimal, hexadecimal, NaN, Infinity) before parsing.
    public static final boolean isNumeric(String input) {
        int j = input.length() - 1;
        int i = 0;
        while (i <= j && input.charAt(i) <= ' ') i++;

        // Empty or all-blank input fails here; a lone sign fails at the next check.
        if (i > j) return false;
        while (j > i && input.charAt(j) <= ' ') j--;

        int k = i;
        if (input.charAt(k) == '+' || input.charAt(k) == '-') k++;

        if (k > j) return false;
        boolean flag = false;

        if (input.charAt(k) == '0') {
            int next = k + 1;
            if (next > j) return true;
            // OR-ing with 0x20 folds case, so both 'x' and 'X' match. A plain leading zero such as
            // "012" falls through to the decimal branch.
            if ((input.charAt(next) | 0x20) == 120) { // 'x'
                k += 2;
                int start = k;
                while (k <= j) {
                    int ch = input.charAt(k);
                    // Masking the difference to 16 bits makes characters below each range wrap to
                    // large values, so a single comparison tests each range. For example, '/' (47)
                    // gives 65535.
                    if ((ch - 48 & 0xFFFF) >= 10 && ((0x20 | ch) - 97 & 0xFFFF) >= 6) break;
                    k++;
                }
                boolean hasDigits = (k != start);
                if (k <= j) {
                    boolean hasFraction = false;
                    if (input.charAt(k) == '.') {
                        k++;
                        start = k;
                        while (k <= j) {
                            int ch = input.charAt(k);
                            if ((ch - 48 & 0xFFFF) >= 10 && ((0x20 | ch) - 97 & 0xFFFF) >= 6) break;
                            k++;
                        }
                        hasFraction = (k != start);
                    }
                    if (!hasDigits && !hasFraction) k = -1;
                } else {
                    // A hex literal that ends without a 'p' exponent is rejected, so "0x1F"
                    // returns false.
                    k = -1;
                }
                if (k == -1 || k > j) return false;
                flag = true;
            }
        }

        if (!flag) {
            int start = k;
            while (k <= j && (input.charAt(k) - 48 & 0xFFFF) < 10) k++;
            boolean hasDigits = (k != start);
            if (k <= j) {
                boolean hasFraction = false;
                if (input.charAt(k) == '.') {
                    k++;
                    start = k;
                    while (k <= j && (input.charAt(k) - 48 & 0xFFFF) < 10) k++;
                    hasFraction = (k != start);
                }
                if (!hasDigits && !hasFraction) {
                    String special;
                    // With no digits at all, only "NaN" or "Infinity" starting exactly at k can
                    // still pass, chosen by the remaining length. For "-Infinity", k=1 and j=8, so
                    // j == k+7.
                    if (j == k + 2) special = "NaN";
                    else if (j == k + 7) special = "Infinity";
                    else special = null;
                    if (special == null || StringSearch.indexOf(input, special, k, false) != k) k = -1;
                    else k = j + 1;
                }
            }
            if (k == -1) return false;
            if (k > j) return true;
        }

        int expChar = input.charAt(k) | 0x20;
        int next = k + 1;
        // A decimal literal needs 'e' (101) and a hex literal needs 'p' (112). Otherwise only a
        // decimal ending in a single f or d passes, as in "1.5f".
        if (expChar != (flag ? 112 : 101)) {
            return !flag && (expChar == 102 || expChar == 100) && next > j;
        }

        if (next > j) return false;
        if (input.charAt(next) == '+' || input.charAt(next) == '-') {
            next = k + 2;
            if (next > j) return false;
        }
        while (next <= j && (input.charAt(next) - 48 & 0xFFFF) < 10) next++;
        if (next > j) return true;
        if (next == j) {
            int suffix = input.charAt(next) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    public static Double parseDoubleOrNull(String input) {
        try {
            // A null input reaches input.length() and throws NullPointerException, which this
            // catch does not cover.
            return isNumeric(input) ? Double.valueOf(Double.parseDouble(input)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
