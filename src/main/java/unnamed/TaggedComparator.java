/*
 * One Comparator whose kind byte picks among many orderings of different element types: ranks,
 * map-entry keys, fractions, view tops, scope URIs and typed values. Each kind casts its arguments
 * to the type it expects, so an instance must only be given elements of that type. SCOPE_ORDER is
 * the shared instance with kind 19, which orders Scope objects by URI.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;
import java.util.Map;

public final class TaggedComparator implements Comparator<Object> {
    public static final TaggedComparator SCOPE_ORDER = new TaggedComparator((byte) 19);
    public final byte kind;

    public TaggedComparator(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch(this.kind) {
            case 0: {
                // Kinds 0 and 1 order RankedItems by rank: 0 ascending, and 1 descending by
                // swapping the arguments.
                return Integer.valueOf(((RankedItem)o1).rank).compareTo(Integer.valueOf(((RankedItem)o2).rank));
            }
            case 1: {
                return Integer.valueOf(((RankedItem)o2).rank).compareTo(Integer.valueOf(((RankedItem)o1).rank));
            }
            case 2: {
                // Kinds 2 and 3 are identical; both order Integer-keyed map entries through
                // ExceptionUtils.compareNullable.
                return ExceptionUtils.compareNullable(((Integer)((Map.Entry)o1).getKey()), ((Integer)((Map.Entry)o2).getKey()));
            }
            case 3: {
                return ExceptionUtils.compareNullable(((Integer)((Map.Entry)o1).getKey()), ((Integer)((Map.Entry)o2).getKey()));
            }
            case 4: {
                // Kind 4 puts the largest targetFraction first and kind 5 the smallest;
                // Float.compare places NaN above every other value.
                return Float.compare(((BarSegment)o2).targetFraction, ((BarSegment)o1).targetFraction);
            }
            case 5: {
                return Float.compare(((BarSegment)o1).targetFraction, ((BarSegment)o2).targetFraction);
            }
            case 6: {
                return ExceptionUtils.compareNullable(((KeyedItem)o1).key, ((KeyedItem)o2).key);
            }
            case 7: {
                return ExceptionUtils.compareNullable(((KeyedEntry)o1).key, ((KeyedEntry)o2).key);
            }
            case 8: {
                // Kind 8 orders views top to bottom by getTop, and kind 9 orders PositionedItems
                // by position, both by subtracting the two ints.
                return ((View)o1).getTop() - ((View)o2).getTop();
            }
            case 9: {
                return ((PositionedItem)o1).position - ((PositionedItem)o2).position;
            }
            case 10: {
                return ExceptionUtils.compareNullable(((String)((Map.Entry)o1).getKey()), ((String)((Map.Entry)o2).getKey()));
            }
            case 11: {
                return Long.valueOf(((dramerex.d9)o1).w()).compareTo(Long.valueOf(((dramerex.d9)o2).w()));
            }
            case 12: {
                // Kind 12 compares the strings "false" and "true" rather than the booleans
                // themselves.
                return ExceptionUtils.compareNullable(String.valueOf(((Boolean)o1).booleanValue()), String.valueOf(((Boolean)o2).booleanValue()));
            }
            case 13: {
                // Kinds 13 to 15 are identical. They compare toString results, passing nulls to
                // compareNullable instead of calling a method on them.
                return ExceptionUtils.compareNullable((o1 == null ? null : o1.toString()), (o2 == null ? null : o2.toString()));
            }
            case 14: {
                return ExceptionUtils.compareNullable((o1 == null ? null : o1.toString()), (o2 == null ? null : o2.toString()));
            }
            case 15: {
                return ExceptionUtils.compareNullable((o1 == null ? null : o1.toString()), (o2 == null ? null : o2.toString()));
            }
            case 16: {
                // Kind 16 uses String.valueOf, so a null key becomes the text "null" and sorts as
                // that string.
                return String.valueOf(((Map.Entry)o1).getKey()).compareTo(String.valueOf(((Map.Entry)o2).getKey()));
            }
            case 17: {
                return ExceptionUtils.compareNullable(((String)((Map.Entry)o1).getKey()), ((String)((Map.Entry)o2).getKey()));
            }
            case 18: {
                // Kind 18 puts longer strings first, so "abc" comes before "ab".
                return Integer.valueOf(((String)o2).length()).compareTo(Integer.valueOf(((String)o1).length()));
            }
            case 19: {
                // Kinds 19 and 20 both sort Scopes by the natural order of their URI strings.
                return ((Scope)o1).getScopeUri().compareTo(((Scope)o2).getScopeUri());
            }
            case 20: {
                return ((Scope)o1).getScopeUri().compareTo(((Scope)o2).getScopeUri());
            }
            case 21: {
                // Kind 21 orders CacheEntries with the oldest timestamp first.
                return Long.valueOf(((CacheEntry)o1).timestamp).compareTo(Long.valueOf(((CacheEntry)o2).timestamp));
            }
            case 22: {
                // Kind 22 orders typed values. Equal type codes compare by the value's own natural
                // order for the four kinds BitUtils.kindOf yields. Different codes are ordered by
                // BitUtils.compareTypes, so values of different types never reach a cast.
                int firstType = SchemaBuilder.typeOf(o1);
                int secondType = SchemaBuilder.typeOf(o2);
                if(firstType == secondType) {
                    switch(BitUtils.kindOf(firstType)) {
                        case 0: {
                            return ((Boolean)o1).compareTo(((Boolean)o2));
                        }
                        case 1: {
                            return ((String)o1).compareTo(((String)o2));
                        }
                        case 2: {
                            return ((Long)o1).compareTo(((Long)o2));
                        }
                        case 3: {
                            return ((Double)o1).compareTo(((Double)o2));
                        }
                        default: {
                            throw null;
                        }
                    }
                }

                return BitUtils.compareTypes(firstType, secondType);
            }
            case 23: {
                // Kind 23 casts keys straight to String and calls compareTo, so a null key throws
                // NullPointerException, unlike kind 17.
                return ((String)((Map.Entry)o1).getKey()).compareTo(((String)((Map.Entry)o2).getKey()));
            }
        }

        // Any other kind, including negative bytes, puts the WeightedItem with the highest score
        // first.
        return Float.compare(((WeightedItem)o2).score, ((WeightedItem)o1).score);
    }

    /**
     * The element kind 6 sorts: a library-internal record with a sort key (not the tree-wide
     * unnamed.KeyedItem, a coroutine-context element without one).
     */
    public static class KeyedItem {
        public Comparable key;
    }
}
