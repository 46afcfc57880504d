/*
 * Holds metadata for a string-typed value that may be limited to enum values, pattern matchers and
 * a format, each null when unconstrained. The constructor rejects collections that are non-null
 * but empty. equals, hashCode and checkCompatibility all compare matchers through toPatternSet, as
 * a set of (path, type) pairs, so order and duplicates are ignored. checkCompatibility resolves
 * the other type first and reports only the first mismatch, checking patterns, then format, then
 * enum values.
 */
package unnamed;

import android.os.PatternMatcher;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public final class AppFunctionStringTypeMetadata extends TypeMetadata {
    public final Set enumValues;
    public final List patternMatchers;
    public final String format;

    public AppFunctionStringTypeMetadata(boolean nullable, String descriptionText, Set enumValues,
            ArrayList patternMatchers, String format) {
        super(descriptionText, nullable);
        this.enumValues = enumValues;
        this.patternMatchers = patternMatchers;
        this.format = format;
        // Null means no constraint, while an empty collection would admit no value, so it is
        // refused through Preconditions.illegalArgument. The same rule holds for patternMatchers.
        if (enumValues != null && enumValues.isEmpty()) {
            Preconditions.illegalArgument("If specified, enumValues cannot be empty.");
            throw null;
        }
        if (patternMatchers != null && patternMatchers.isEmpty()) {
            Preconditions.illegalArgument("If specified, patternMatchers cannot be empty.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AppFunctionStringTypeMetadata && super.equals(object)) {
                // Patterns are compared by path and type rather than as matcher objects. format
                // and enumValues use null-aware equality.
                LinkedHashSet patterns = toPatternSet();
                AppFunctionStringTypeMetadata other = (AppFunctionStringTypeMetadata) object;
                if (patterns.equals(other.toPatternSet()) && DebugLog.areEqual(format, other.format)
                        && DebugLog.areEqual(enumValues, other.enumValues)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode() * 31;
        // Hashes the same derived pattern set that equals uses, which keeps the two consistent. A
        // null format or null enumValues contributes 0.
        int i1 = (toPatternSet().hashCode() + i) * 31;
        String format = this.format;
        int i2 = (i1 + (format != null ? format.hashCode() : 0)) * 31;
        Set enumValues = this.enumValues;
        return i2 + (enumValues != null ? enumValues.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AppFunctionStringTypeMetadata(isNullable=");
        stringBuilder.append(this.isNullable);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(", patternMatchers=");
        stringBuilder.append(this.patternMatchers);
        stringBuilder.append(", format=");
        stringBuilder.append(this.format);
        stringBuilder.append(", enumValues=");
        stringBuilder.append(this.enumValues);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    // Pattern matchers as (path, type) pairs, so they can be compared by value.
    public final LinkedHashSet toPatternSet() {
        List patterns = this.patternMatchers;
        // A null list yields an empty set. Example: matchers (a, 0), (a, 0), (b, 1) give the set
        // {(a, 0), (b, 1)}.
        Iterable iterable = (Iterable) (patterns == null ? FontWeight.EMPTY_LIST : patterns);
        LinkedHashSet set = new LinkedHashSet<>();
        for (PatternMatcher patternMatcher : (Iterable<PatternMatcher>) iterable) {
            String path = patternMatcher.getPath();
            Integer type = patternMatcher.getType();
            set.add(new Pair(path, type));
        }
        return set;
    }

    @Override
    public final void checkCompatibility(TypeMetadata typeMetadata,
            AppFunctionComponentsMetadata componentsMetadata,
            AppFunctionComponentsMetadata otherComponentsMetadata, LinkedHashSet linkedHashSet) {
        // The given type may be a reference into otherComponentsMetadata, so it is resolved before
        // the type check.
        TypeMetadata resolved = TypeMetadata.resolve(otherComponentsMetadata, typeMetadata);
        if (resolved instanceof AppFunctionStringTypeMetadata) {
            LinkedHashSet patterns = toPatternSet();
            AppFunctionStringTypeMetadata other = (AppFunctionStringTypeMetadata) resolved;
            Set otherEnumValues = other.enumValues;
            String otherFormat = other.format;
            // Checks run in the order patterns, format, enum values, and each failure reports this
            // object's value as expected and the other's as actual, then returns. A format
            // mismatch goes through Preconditions.fail with one concatenated message, while the
            // others go through ErrorReporter.fail.
            if (patterns.equals(other.toPatternSet())) {
                String format = this.format;
                if (DebugLog.areEqual(format, otherFormat)) {
                    Set enumValues = this.enumValues;
                    if (DebugLog.areEqual(enumValues, otherEnumValues)) {
                        return;
                    }
                    ErrorReporter.fail("Enum values mismatch for String type. Expected: ", enumValues, ", actual: ",
                            otherEnumValues);
                    return;
                }
                Preconditions.fail(Strings.concat("Format mismatch for String type. Expected: ", format, ", actual: ",
                        otherFormat));
                return;
            }
            List otherPatterns = other.patternMatchers;
            ErrorReporter.fail("Patterns mismatch for String type. Expected: ", patternMatchers, ", actual: ",
                    otherPatterns);
            return;
        }
        // Reached when the resolved type is not a string type; the message names both classes.
        ErrorReporter.fail("Expect ", AppFunctionStringTypeMetadata.class, " but found ", resolved.getClass());
    }
}
