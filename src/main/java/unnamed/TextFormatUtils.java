/*
 * String helpers for display: changing the case of the first letter, collapsing whitespace,
 * cutting text with an ellipsis, null-aware and collated equality, and readable file sizes. Unit
 * strings, DecimalFormats and the Collator are static fields filled lazily on first use and shared
 * by all callers without locking. The class also holds version-gated EdgeEffect pull helpers and a
 * routine that sets a new owner on the scope holders found at given slot anchors.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EdgeEffect;

import java.text.Collator;
import java.text.DecimalFormat;
import java.util.Locale;

public abstract class TextFormatUtils {
    public static DecimalFormat oneDecimalFormat;

    public static DecimalFormat integerFormat;

    public static String kilobytesUnit;

    public static DecimalFormat twoDecimalFormat;

    public static String megabytesUnit;

    public static String bytesUnit;

    public static String gigabytesUnit;

    public static String terabytesUnit;

    public static Collator collator;

    public static String petabytesUnit;

    public static String capitalize(String str, Locale locale) {
        // Only a leading lowercase character is changed, so "abc" becomes "Abc". The empty string,
        // and text that starts with any other character, come back unchanged.
        if (!str.isEmpty() && Character.isLowerCase(str.charAt(0))) {
            return new StringBuilder().append(str.substring(0, 1).toUpperCase(locale)).append(str.length() > 1 ? str.substring(1) : "").toString();
        }
        return str;
    }

    public static String capitalize(String input) {
        return capitalize(input, LocaleHelper.getCurrentLocale());
    }

    public static String formatFileSize(int decimals, long size) {
        // All unit strings are loaded together on the first call, and bytesUnit is the only field
        // checked.
        if (bytesUnit == null) {
            Context context = CoroutineUtils.getAppContext();
            bytesUnit = context.getString(2131886239);
            kilobytesUnit = context.getString(2131886271);
            megabytesUnit = context.getString(2131886277);
            gigabytesUnit = context.getString(2131886260);
            terabytesUnit = context.getString(2131886340);
            petabytesUnit = context.getString(2131886306);
            context.getString(2131886270);
            context.getString(2131886276);
            context.getString(2131886259);
            context.getString(2131886339);
            context.getString(2131886305);
        }
        float value = size;
        float base;
        // Android O and later report sizes in decimal units
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            base = 1000.0F;
        } else {
            base = 1024.0F;
        }
        String unit;
        // Divides by the base once per step, up to petabytes and never beyond. For example, with
        // base 1000, 1500000 gives 1.5 with megabytesUnit, while 999 stays in bytes.
        if (value >= base) {
            unit = kilobytesUnit;
            value /= base;
            if (value >= base) {
                unit = megabytesUnit;
                value /= base;
                if (value >= base) {
                    unit = gigabytesUnit;
                    value /= base;
                    if (value >= base) {
                        unit = terabytesUnit;
                        value /= base;
                        if (value >= base) {
                            unit = petabytesUnit;
                            value /= base;
                        }
                    }
                }
            }
        } else {
            unit = bytesUnit;
        }
        String result = formatDecimal(value, decimals);
        // The unit, with a space before it, is added only when its resource string is non-null.
        if (unit != null) {
            result = Texts.concat(result, " ", unit);
        }
        // For a right-to-left locale, the text is wrapped with the RTL BidiFormatter before
        // it is returned.
        if (TextUtils.getLayoutDirectionFromLocale(LocaleHelper.getCurrentLocale()) == 1) {
            androidx.core.text.BidiFormatter wrapper = androidx.core.text.BidiFormatter.getInstance(true);
            androidx.core.text.TextDirectionHeuristicCompat heuristic = androidx.core.text.TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
            if (result == null) {
                return null;
            }
            result = wrapper.unicodeWrap(result, heuristic);
        }
        return result;
    }

    public static String collapseWhitespace(String str) {
        // Tabs, newlines and carriage returns become spaces, runs of spaces shrink to one, and the
        // ends are trimmed; for example, two tabs between words become one space.
        return str.replaceAll("[\\t\\n\\r]", " ").replaceAll("[ ]+", " ").trim();
    }

    /** Equal when both lower-cased under the current app locale are equal ("Games" and "games"). */
    public static boolean equalsIgnoreCaseLocale(String first, String second) {
        java.util.Locale locale = LocaleHelper.getCurrentLocale();
        return first.toLowerCase(locale).equals(second.toLowerCase(locale));
    }

    public static boolean equalsNullable(String first, String second) {
        // Two nulls are equal and a single null is not; otherwise String.equals decides.
        if (first == null && second != null || first != null && second == null) {
            return false;
        }
        if (first == null && second == null) {
            return true;
        }
        return first.equals(second);
    }

    public static String formatDecimal(double d, int i) {
        DecimalFormat decimalFormat;
        // Decimals 2 and 0 use patterns "0.##" and "0", and any other value, including negative
        // ones, uses "0.#". For example, 1.26 with one decimal gives "1.3", and 2.0 gives "2"
        // because trailing zeros are dropped.
        if (i == 2) {
            if (twoDecimalFormat == null) {
                twoDecimalFormat = new DecimalFormat("0.##");
            }
            decimalFormat = twoDecimalFormat;
        } else if (i == 0) {
            if (integerFormat == null) {
                integerFormat = new DecimalFormat("0");
            }
            decimalFormat = integerFormat;
        } else {
            if (oneDecimalFormat == null) {
                oneDecimalFormat = new DecimalFormat("0.#");
            }
            decimalFormat = oneDecimalFormat;
        }
        try {
            decimalFormat.setGroupingSize(3);
        } catch (Exception e) {
        }
        return decimalFormat.format(d);
    }

    public static boolean collatedEquals(String input, String str) {
        if (input == null && str != null) {
            return false;
        }
        if (input != null && str == null) {
            return false;
        }
        if (input == null && str == null) {
            return true;
        }
        // The collator is created once, for the locale current at that moment, with strength 0
        // (PRIMARY). Both strings are uppercased in the current locale before they are compared.
        Locale o = LocaleHelper.getCurrentLocale();
        if (collator == null) {
            collator = Collator.getInstance(LocaleHelper.getCurrentLocale());
            collator.setStrength(Collator.PRIMARY);
        }
        return collator.equals(input.toUpperCase(o), str.toUpperCase(o));
    }

    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        // From API 31 the platform's onPullDistance decides the result. Earlier versions call
        // onPull and return the full delta.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return effect.onPullDistance(deltaDistance, displacement);
        }
        effect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    public static void updateScopeOwners(PreviewData writer, List anchors, ScopeOwner owner) {
        Collection collection = (Collection) anchors;
        if (!collection.isEmpty()) {
            int size = collection.size();
            // For each anchor, the group's first data slot is read only when its data start is
            // below the next group's slot start, that is, when the group has at least one slot.
            // Otherwise the slot counts as EMPTY and is skipped.
            for (int i = 0; i < size; i++) {
                int groupIndex = writer.anchorIndex((SlotAnchor) anchors.get(i));
                int address = writer.groupIndexToAddress(groupIndex);
                int dataStart = writer.dataIndex(writer.groups, address);
                Object slot;
                if (dataStart < writer.slotIndex(writer.groups, writer.groupIndexToAddress(groupIndex + 1))) {
                    int dataAddress = writer.dataIndexToDataAddress(dataStart);
                    slot = writer.slots[dataAddress];
                } else {
                    slot = Sentinel.EMPTY;
                }
                ScopeHolder holder;
                // Only a ScopeHolder found in that first slot gets the new owner; anything else is
                // left unchanged.
                if (slot instanceof ScopeHolder) {
                    holder = (ScopeHolder) slot;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    holder.owner = owner;
                }
            }
        }
    }

    public static String decapitalize(String input) {
        Locale o = LocaleHelper.getCurrentLocale();
        // Lowercases the first character unless the text is empty, already starts lowercase, or
        // the current locale tag starts with "de".
        return (input.isEmpty() || Character.isLowerCase(input.charAt(0)) || LocaleHelper.toLocaleTag(o).startsWith("de")) ? input : new StringBuilder().append(input.substring(0, 1).toLowerCase(o)).append(input.length() > 1 ? input.substring(1) : "").toString();
    }

    /** MainRecv's name for ellipsize. */
    public static String truncate(int maxLength, String str) {
        return ellipsize(maxLength, str);
    }

    public static String ellipsize(int maxLength, String str) {
        if (str == null) {
            return "";
        }
        // Limits below 2 are raised to 2. The single ellipsis character keeps the result at the
        // limit, so limit 5 on "abcdefg" gives "abcd…".
        if (maxLength <= 1) {
            maxLength = 2;
        }
        if (str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength - 1).concat("\u2026");
    }

    public static float getDistance(EdgeEffect effect) {
        // Before API 31 no distance is tracked, so 0 is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return effect.getDistance();
        }
        return 0.0F;
    }

    /** The text with its first letter in upper case, by the default locale's rules. */
    public static String capitalizeDefault(String input) {
        return capitalize(input, java.util.Locale.getDefault());
    }
}
