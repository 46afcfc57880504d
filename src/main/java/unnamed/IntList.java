/*
 * Growable list of primitive ints backed by an array whose length is the capacity and whose first
 * size slots hold the elements. Adding grows the array through ensureCapacity. Index checks in
 * get, set and removeAt compare against size rather than array length, so stale slots past size
 * are never returned. Equality, hashing and the text form read only the first size slots.
 */
package unnamed;

import java.util.Arrays;

public final class IntList {
   public int[] elements;
   public int size;

   public IntList() {
      this(16);
   }

   /**
    * A zero capacity gives an empty array that grows on the first add. A negative capacity makes
    * the array allocation throw NegativeArraySizeException.
    */
   public IntList(int initialCapacity) {
      int[] initial;
      if (initialCapacity == 0) {
         initial = new int[0];
      } else {
         initial = new int[initialCapacity];
      }

      this.elements = initial;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof IntList) {
         IntList otherList = (IntList)other;
         int otherSize = otherList.size;
         int currentSize = this.size;
         if (otherSize == currentSize) {
            int[] ownElements = this.elements;
            int[] otherElements = otherList.elements;
            // until(0, size) spans 0 to size - 1. With size 0, first is 0 and last is -1, so two
            // empty lists compare equal.
            kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, currentSize);
            int index = range.getFirst();
            int last = range.getLast();
            if (index <= last) {
               // Returns false at the first differing slot and true once the last index matches;
               // differences in capacity are ignored.
               while(ownElements[index] == otherElements[index]) {
                  if (index == last) {
                     return true;
                  }

                  ++index;
               }

               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int[] content = this.elements;
      int count = this.size;
      int hash = 0;

      int index;
      for(index = 0; index < count; ++index) {
         int elementHash = Integer.hashCode(content[index]);
         // Integer.hashCode returns the value itself, so [1, 2] hashes to 1*31 + 2*31 = 93.
         hash += elementHash * 31;
      }

      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[");
      int[] content = this.elements;
      int index = 0;

      // Builds "[1, 2, 3]" for three elements and "[]" for an empty list.
      for(int count = this.size; index < count; ++index) {
         int element = content[index];
         if (index != 0) {
            builder.append((CharSequence)", ");
         }

         if (index == -1) {
            builder.append((CharSequence)"...");
            break;
         }

         builder.append(element);
      }

      builder.append((CharSequence)"]");
      return builder.toString();
   }

   public final int get(int index) {
      if (index >= 0) {
         int count = this.size;
         if (index < count) {
            return this.elements[index];
         }
      }

      throw new IndexOutOfBoundsException("Index must be between 0 and size");
   }

   public final int last() {
      int count = this.size;
      if (count == 0) {
         throw new java.util.NoSuchElementException("IntList is empty.");
      } else {
         int[] content = this.elements;
         return content[--count];
      }
   }

   public final void set(int index, int element) {
      if (index >= 0 && index < this.size) {
         int[] content = this.elements;
         int previous = content[index];
         content[index] = element;
      } else {
         throw new IndexOutOfBoundsException("Index must be between 0 and size");
      }
   }

   public final void add(int element) {
      int count = this.size;
      // ensureCapacity may replace the array, so the store below must read this.elements after the
      // call.
      this.ensureCapacity(count + 1);
      count = this.size;
      this.elements[count] = element;
      this.size = count + 1;
   }

   public final void ensureCapacity(int capacity) {
      int[] content = this.elements;
      if (content.length < capacity) {
         // Grows by at least half. A full 16-slot array asked for 17 becomes 24. An empty array
         // asked for 1 becomes 1, since 0 * 3 / 2 is 0.
         capacity = Math.max(capacity, content.length * 3 / 2);
         int[] grown = Arrays.copyOf(content, capacity);
         this.elements = grown;
      }

   }

   public final void removeAt(int index) {
      if (index >= 0) {
         int count = this.size;
         if (index < count) {
            int[] content = this.elements;
            int removed = content[index];
            // Removing the last element needs no copy. Otherwise, for [5, 6, 7] and index 0, two
            // values move left to give [6, 7, 7], and size drops from 3 to 2 so the stale 7 sits
            // past size.
            if (index != count - 1) {
               // shift the tail one slot to the left
               System.arraycopy(content, index + 1, this.elements, index, count - (index + 1));
            }

            --this.size;
            return;
         }
      }

      throw new IndexOutOfBoundsException("Index must be between 0 and size");
   }
}
