/*
 * Implements many small conversions behind one Function type, with one shared instance per opcode
 * and apply switching on that opcode. Opcode 0 formats a pair, and opcode 1 copies a citation
 * entry into a CitationSource. Opcodes 2 to 14 read one typed value from a holder's reader and box
 * it, 15 yields zero, and 16 to 18 turn list, range-set and set builders into frozen collections.
 * Opcode 19 and any other value look up a system property by reflection. Each case casts the input
 * without checking, so its type must match the opcode.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_genai_prompt.CitationEntry;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Function;

public final class MappingFunction implements Function {
   public static final MappingFunction FORMAT_PAIR = new MappingFunction((byte)0);
   public static final MappingFunction CONVERT_CITATION = new MappingFunction((byte)1);
   public static final MappingFunction READ_INT32 = new MappingFunction((byte)2);
   public static final MappingFunction READ_INT64 = new MappingFunction((byte)3);
   public static final MappingFunction READ_SINT32 = new MappingFunction((byte)4);
   public static final MappingFunction READ_SINT64 = new MappingFunction((byte)5);
   public static final MappingFunction READ_FIXED32 = new MappingFunction((byte)6);
   public static final MappingFunction READ_FIXED64 = new MappingFunction((byte)7);
   public static final MappingFunction READ_SFIXED64 = new MappingFunction((byte)8);
   public static final MappingFunction READ_UINT32 = new MappingFunction((byte)9);
   public static final MappingFunction READ_SFIXED32 = new MappingFunction((byte)10);
   public static final MappingFunction READ_UINT64 = new MappingFunction((byte)11);
   public static final MappingFunction READ_ENUM = new MappingFunction((byte)12);
   public static final MappingFunction READ_RAW_VARINT64 = new MappingFunction((byte)13);
   public static final MappingFunction READ_CU64 = new MappingFunction((byte)14);
   public static final MappingFunction ZERO = new MappingFunction((byte)15);
   public static final MappingFunction BUILD_LIST = new MappingFunction((byte)16);
   public static final MappingFunction MERGE_RANGES = new MappingFunction((byte)17);
   public static final MappingFunction BUILD_SET = new MappingFunction((byte)18);
   public static final MappingFunction SYSTEM_PROPERTY = new MappingFunction((byte)19);
   public final byte opcode;

   public MappingFunction(byte op) {
      this.opcode = op;
   }

   @Override
   public final Object apply(Object input) {
      byte op = this.opcode;
      Object result = null;
      switch (op) {
         case 0: {
            Object[] args = new Object[2];
            RuleSet pair = (RuleSet) input;
            Locale locale = Locale.getDefault();
            args[0] = pair.primary();
            args[1] = pair.secondary();
            return String.format(locale, "", args);
         }
         case 1: {
            CitationEntry entry = (CitationEntry) input;
            int startIndex = entry.startIndex;
            int endIndex = entry.endIndex;
            String uri = entry.uri;
            String title = entry.title;
            // Copies the four fields unchanged; no bounds are checked here.
            return new CitationSource(startIndex, endIndex, uri, title);
         }
         case 2:
            // Cases 2 to 14 each make a single read from the holder's reader. 32-bit and enum
            // reads are boxed as Integer, and 64-bit reads as Long.
            return new Integer(((ValueReader) ((ReaderHolder) input).reader).readInt32());
         case 3:
            return new Long(((ValueReader) ((ReaderHolder) input).reader).readInt64());
         case 4:
            return new Integer(((ValueReader) ((ReaderHolder) input).reader).readSInt32());
         case 5:
            return new Long(((ValueReader) ((ReaderHolder) input).reader).readSInt64());
         case 6:
            return new Integer(((ValueReader) ((ReaderHolder) input).reader).readFixed32());
         case 7:
            return new Long(((ValueReader) ((ReaderHolder) input).reader).readFixed64());
         case 8:
            return new Long(((ValueReader) ((ReaderHolder) input).reader).readSFixed64());
         case 9:
            return new Integer(((ValueReader) ((ReaderHolder) input).reader).readUnsignedInt32());
         case 10:
            return new Integer(((ValueReader) ((ReaderHolder) input).reader).readSFixed32());
         case 11:
            return new Long(((ValueReader) ((ReaderHolder) input).reader).readUInt64());
         case 12:
            return new Integer(((ValueReader) ((ReaderHolder) input).reader).readEnum());
         case 13:
            return new Long(((ValueReader) ((ReaderHolder) input).reader).readRawVarint64());
         case 14:
            return new Long(((ValueReader) ((ReaderHolder) input).reader).readCu64());
         case 15:
            // Autoboxed to an Integer, not a Long.
            return 0;
         case 16: {
            ArrayBuilderBase builder = (ListBuilder) input;
            // forceCopy is set on the builder because its contents array is handed to the frozen
            // list together with its size.
            builder.forceCopy = true;
            Object[] contents = builder.contents;
            return FrozenList.asList(builder.size, contents);
         }
         case 17: {
            ArrayList ranges = ((RangeSetBuilder) input).ranges;
            int size = ranges.size();
            // The output array starts with one slot per input range.
            CollectPreconditions.checkNonnegative(size, "initialCapacity");
            Object[] merged = new Object[size];
            // Sorts the builder's own ranges list in place by lower bound before merging.
            Collections.sort(ranges, RangeOrdering.BY_LOWER);
            Iterator iterator = ranges.iterator();
            PeekIterator peeking;
            // An existing PeekIterator is reused; otherwise the iterator is wrapped so the next
            // range can be inspected without consuming it.
            if (iterator instanceof PeekIterator) {
               peeking = (PeekIterator) iterator;
            } else {
               peeking = new PeekIterator(iterator);
            }
            int count = 0;
            while (peeking.hasNext()) {
               ValueRange range = (ValueRange) peeking.next();
               // Join every following range that touches the current one
               while (peeking.hasNext()) {
                  // Fills the peek slot directly: the next source element is pulled once and
                  // marked as peeked.
                  if (!peeking.hasPeeked) {
                     peeking.peeked = peeking.source.next();
                     peeking.hasPeeked = true;
                  }
                  ValueRange next = (ValueRange) peeking.peeked;
                  RangeBound lower = range.lower;
                  RangeBound upper = range.upper;
                  RangeBound nextUpper = next.upper;
                  RangeBound nextLower = next.lower;
                  // Stops merging once the peeked range lies wholly above or below the current
                  // one, so that range starts the next output entry.
                  if (lower.compareBound(nextUpper) > 0 || nextLower.compareBound(upper) > 0) {
                     break;
                  }
                  // Builds the intersection from three cases. It is the range itself if that lies
                  // inside next, or next if that lies inside the range. Otherwise it takes the
                  // larger lower bound and the smaller upper bound.
                  int lowerCmp = lower.compareBound(nextLower);
                  RangeBound commonUpper = next.upper;
                  int upperCmp = upper.compareBound(commonUpper);
                  ValueRange intersection;
                  if (lowerCmp >= 0 && upperCmp <= 0) {
                     intersection = range;
                  } else if (lowerCmp <= 0 && upperCmp >= 0) {
                     intersection = next;
                  } else {
                     if (lowerCmp >= 0) {
                        nextLower = lower;
                     }
                     if (upperCmp <= 0) {
                        commonUpper = upper;
                     }
                     // If raise returns, the method gives back result, which is still null here;
                     // the same holds for the overlap check below.
                     if (nextLower.compareBound(commonUpper) > 0) {
                        ArgumentErrors.raise(LenientFormat.format("intersection is undefined for disconnected ranges %s and %s", range,
                                next));
                        return result;
                     }
                     intersection = new ValueRange(nextLower, commonUpper);
                  }
                  // Only a peeked range whose intersection has equal lower and upper bounds is
                  // merged; any other overlap is rejected.
                  if (!intersection.lower.equals(intersection.upper)) {
                     ArgumentErrors.raise(LenientFormat.format("Overlapping ranges not permitted but found %s overlapping %s", range,
                             next));
                     return result;
                  }
                  // Consumes the peeked range and widens the current one to the span of both. For
                  // example, 1 to 3 followed by 3 to 5 keeps lower 1, takes upper 5 and yields 1
                  // to 5.
                  ValueRange following = (ValueRange) peeking.next();
                  RangeBound followingLower = following.lower;
                  int spanLowerCmp = lower.compareBound(followingLower);
                  RangeBound followingUpper = following.upper;
                  int spanUpperCmp = upper.compareBound(followingUpper);
                  // If the following range lies inside the current one, nothing changes. If it
                  // covers the current one, it replaces it outright.
                  if (spanLowerCmp <= 0 && spanUpperCmp >= 0) {
                     continue;
                  }
                  if (spanLowerCmp >= 0 && spanUpperCmp <= 0) {
                     range = following;
                     continue;
                  }
                  if (spanLowerCmp > 0) {
                     lower = followingLower;
                  }
                  if (spanUpperCmp < 0) {
                     upper = followingUpper;
                  }
                  range = new ValueRange(lower, upper);
               }
               // expandedCapacity decides whether the array grows, and the merged range goes into
               // the next free slot.
               int length = merged.length;
               int newCount = count + 1;
               int capacity = ArrayBuilderBase.expandedCapacity(length, newCount);
               if (capacity > length) {
                  merged = Arrays.copyOf(merged, capacity);
               }
               merged[count] = range;
               count = newCount;
            }
            // No ranges gives the shared EMPTY set, and a lone range equal to ValueRange.ALL gives
            // the shared ALL set. Anything else is wrapped in a new FrozenRangeSet.
            ArrayFrozenList list = FrozenList.asList(count, merged);
            if (list.isEmpty()) {
               result = FrozenRangeSet.EMPTY;
            } else {
               if (list.size == 1) {
                  FrozenListIterator it = list.listIterator(0);
                  Object first = it.next();
                  if (it.hasNext()) {
                     StringBuilder builder = new StringBuilder("expected one element but was: <");
                     builder.append(first);
                     for (int i = 0; i < 4 && it.hasNext(); i++) {
                        builder.append(", ");
                        builder.append(it.next());
                     }
                     if (it.hasNext()) {
                        builder.append(", ...");
                     }
                     String message = builder.append('>').toString();
                     throw new IllegalArgumentException(message);
                  }
                  if (((ValueRange) first).equals(ValueRange.ALL)) {
                     return FrozenRangeSet.ALL;
                  }
               }
               result = new FrozenRangeSet(list);
            }
            return result;
         }
         case 18: {
            ArrayBuilderBase builder = (SetBuilder) input;
            // Zero elements map to the shared empty set, and one maps to a SingletonFrozenSet
            // whose element must not be null. Larger sizes go through FrozenSet.construct.
            int size = builder.size;
            AbstractCollection collection;
            if (size != 0) {
               Object[] contents = builder.contents;
               if (size != 1) {
                  collection = FrozenSet.construct(size, contents);
                  // After the contents array is passed to construct, the builder's size is reset
                  // to the constructed set's size and forceCopy is set.
                  builder.size = collection.size();
                  builder.forceCopy = true;
               } else {
                  Object single = contents[0];
                  Objects.requireNonNull(single);
                  collection = new SingletonFrozenSet(single);
               }
            } else {
               collection = ArrayFrozenSet.EMPTY;
            }
            return collection;
         }
         default: {
            Object fallback = "";
            Object[] args = {(String) input, null};
            try {
               // Calls the reflected static method with the input as key and a null second
               // argument, and swallows any exception.
               String value = (String) SystemProps.getMethod.invoke(null, args);
               // A result equal to the fallback, a null result and a failed call all return the
               // fallback.
               if (!"".equals(value)) {
                  result = value;
               }
            } catch (Exception e) {}
            return result != null ? result : fallback;
         }
      }
   }
}
