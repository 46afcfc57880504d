/*
 * Maps Android state sets to SelectorValues. Entries are appended in order through addState,
 * either from fromDefault or while inflating the XML "item" children. resolve returns the value of
 * the first entry whose spec matches the given state set, then tries the first entry matching the
 * wildcard set, and finally falls back to defaultValue. The parallel arrays stateSets and
 * stateValues grow ten slots at a time, and only their first stateCount slots hold entries.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateSelector {
    /**
     * Set by the first addState call and replaced by any later entry whose spec is empty; it stays
     * null while nothing has been added.
     */
    public SelectorValue defaultValue;
    public int[][] stateSets = new int[10][];
    public SelectorValue[] stateValues = new SelectorValue[10];
    public int stateCount;

    /**
     * Creates a selector that returns the given value for every state.
     */
    public static StateSelector fromDefault(SelectorValue defaultValue) {
        StateSelector selector = new StateSelector();
        selector.addState(StateSet.WILD_CARD, defaultValue);
        return selector;
    }

    public final SelectorValue resolve(int[] stateSet) {
        int bestMatch = 0;
        int score;
        // The first matching entry wins, so entries are order-sensitive: a more specific spec must
        // be added before a more general one, or it will never be reached.
        for(score = -1; bestMatch < this.stateCount; ++bestMatch) {
            if(StateSet.stateSetMatches(this.stateSets[bestMatch], stateSet)) {
                score = bestMatch;
                break;
            }
        }

        bestMatch = score;
        if(score < 0) {
            int[] ws = StateSet.WILD_CARD;
            int[][] stateSets = this.stateSets;

            for(int i = 0; i < this.stateCount; ++i) {
                if(StateSet.stateSetMatches(stateSets[i], ws)) {
                    bestMatch = i;
                    break;
                }
            }
        }

        SelectorValue result;
        // When no entry matches even the wildcard set, defaultValue is returned, which is null if
        // no state was ever added.
        if(bestMatch < 0) {
            result = this.defaultValue;
        } else {
            result = this.stateValues[bestMatch];
        }

        return result;
    }

    /**
     * Fills in this object from the "item" children of an XML selector element.
     */
    public final void inflate(Context context, XmlResourceParser parser, AttributeSet attrs,
                              Resources.Theme theme) throws IOException, XmlPullParserException {
        // Only direct children at innerDepth named "item" are read. The loop stops at the end of
        // the document or at the end tag that closes the parent element.
        final int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;
        while (((type = parser.next()) != XmlPullParser.END_DOCUMENT)
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            final Resources resources = context.getResources();
            final TypedArray array;
            // Without a theme the attributes are read unthemed; with a theme, values that refer to
            // theme attributes are resolved through it.
            if (theme == null) {
                array = resources.obtainAttributes(attrs, AttrIds3.ITEM_ATTRS);
            } else {
                array = theme.obtainStyledAttributes(attrs, AttrIds3.ITEM_ATTRS, 0, 0);
            }

            // Reads index 5 of ITEM_ATTRS, using a zero AbsoluteValue when it is absent. The
            // TypedArray is recycled straight after this read, so it must not be used again.
            final SelectorValue value = TypedArrayReader.readModifier(array, 5,
                    new AbsoluteValue(0.0F));
            array.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                // The value attribute itself is not a state
                if (stateResId != 2130969010) {
                    final boolean stateSet = attrs.getAttributeBooleanValue(i, false);
                    // A state that is set is stored as its positive resource id and one that is
                    // unset as the negated id, so one spec can both require and exclude states.
                    stateSpec[j++] = stateSet ? stateResId : -stateResId;
                }
            }
            // Trims the spec to the j entries actually written, dropping the slot that the skipped
            // value attribute would otherwise leave as zero.
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            addState(stateSpec, value);
        }

    }

    /**
     * Adds a new mapping of state specifications to a value.
     *
     * @param stateSet The state specification to map against the provided
     *                 value.
     * @param value    The value to be returned when a view is in
     *                 the described state.
     */
    public final void addState(int[] stateSet, SelectorValue value) {
        // The very first entry always becomes the default, and after that any entry with an empty
        // spec replaces it.
        if (this.stateCount == 0 || stateSet.length == 0) {
            this.defaultValue = value;
        }

        // When the arrays are full, both are copied into arrays ten slots larger. Example: adding
        // an eleventh entry grows both arrays from 10 to 20.
        if (this.stateCount >= this.stateSets.length) {
            int[][] stateSetsCopy = new int[this.stateCount + 10][];
            System.arraycopy(this.stateSets, 0, stateSetsCopy, 0, this.stateCount);
            this.stateSets = stateSetsCopy;

            SelectorValue[] stateValuesCopy = new SelectorValue[this.stateCount + 10];
            System.arraycopy(this.stateValues, 0, stateValuesCopy, 0, this.stateCount);
            this.stateValues = stateValuesCopy;
        }

        this.stateSets[this.stateCount] = stateSet;
        this.stateValues[this.stateCount] = value;
        ++this.stateCount;
    }
}
