/*
 * A single Iterator serves ten list-like sources, and the constructor that ran sets kind. Kinds
 * 0–3 and 5–9 step index from 0 up to a size captured at construction, reading each element
 * through the source's getAt. Kind 4 walks a raw array by reflection, with the meanings of index
 * and size swapped. Once a source is exhausted, next goes to CollectionErrors, and removal always
 * throws.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class TypedIterator implements Iterator {
   /**
    * For the list kinds this is the next position to read. For kind 4 it holds the array length.
    */
   public int index;
   public final Iterable source;
   /**
    * The size is captured once, so later changes to the source's length are not seen. For kind 4
    * this field is the cursor instead.
    */
   public int size;
   /**
    * Chooses the branch in hasNext, next and remove. It is fixed per constructor and ranges from 0
    * to 9.
    */
   public final byte kind;

   /**
    * Each constructor stores its source as the shared Iterable. The cast back in next is correct
    * only because kind always matches the constructor that stored the source.
    */
   public TypedIterator(ListSource0 list) {
      super();
      this.kind = 0;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   public TypedIterator(ByteString2 list) {
      super();
      this.kind = 1;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   public TypedIterator(ListSource2 list) {
      super();
      this.kind = 2;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   public TypedIterator(ListSource3 list) {
      super();
      this.kind = 3;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   // Walks the backing array; here "index" holds the array length and "size" the cursor.
   public TypedIterator(ArrayHolder holder) {
      super();
      this.kind = 4;
      this.source = (Iterable) holder;
      // Array.getLength works for both primitive and object arrays.
      this.index = Array.getLength(holder.array);
      // The cursor starts at 0. For a three-element array, hasNext is true at cursors 0, 1 and 2
      // and false at 3.
      this.size = 0;
   }

   public TypedIterator(ListSource5 list) {
      super();
      this.kind = 5;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   public TypedIterator(ListSource6 list) {
      super();
      this.kind = 6;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   public TypedIterator(ListSource7 list) {
      super();
      this.kind = 7;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   public TypedIterator(ByteString3 list) {
      super();
      this.kind = 8;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   public TypedIterator(ListSource9 list) {
      super();
      this.kind = 9;
      this.source = (Iterable) list;
      this.index = 0;
      this.size = list.size();
   }

   @Override
   public boolean hasNext() {
      // Every branch except kind 4 compares index against size. Kind 4 reverses the operands
      // because its fields are swapped.
      switch (this.kind) {
         case 0:
            return this.index < this.size;
         case 1:
            return this.index < this.size;
         case 2:
            return this.index < this.size;
         case 3:
            return this.index < this.size;
         case 4:
            return this.size < this.index;
         case 5:
            return this.index < this.size;
         case 6:
            return this.index < this.size;
         case 7:
            return this.index < this.size;
         case 8:
            return this.index < this.size;
         default:
            return this.index < this.size;
      }
   }

   @Override
   public Object next() {
      byte kind = this.kind;
      Object result = null;
      Iterable items;
      int position;
      switch (kind) {
         case 0:
            position = this.index;
            items = this.source;
            // The position is checked against the captured size before reading. The index advances
            // before getAt is called, so if getAt throws, that slot is still consumed.
            if (position < this.size) {
               this.index = position + 1;
               return ((ListSource0) items).getAt(position);
            } else {
               // If throwNoSuchElement returns instead of throwing, next returns null.
               CollectionErrors.throwNoSuchElement();
               return result;
            }
         case 1:
            position = this.index;
            items = this.source;
            if (position < this.size) {
               this.index = position + 1;
               return ((ByteString2) items).getAt(position);
            } else {
               CollectionErrors.throwNoSuchElement();
               return result;
            }
         case 2:
            position = this.index;
            items = this.source;
            if (position < this.size) {
               this.index = position + 1;
               return ((ListSource2) items).getAt(position);
            } else {
               CollectionErrors.throwNoSuchElement();
               return result;
            }
         case 3:
            position = this.index;
            items = this.source;
            if (position < this.size) {
               this.index = position + 1;
               return ((ListSource3) items).getAt(position);
            } else {
               CollectionErrors.throwNoSuchElement();
               return result;
            }
         case 4:
            // This branch reuses hasNext, so it follows the swapped comparison. size++ reads at
            // the cursor and then advances it: a cursor of 2 returns element 2 and leaves the
            // cursor at 3.
            if (this.hasNext()) {
               Object array = ((ArrayHolder) this.source).array;
               // Array.get boxes primitive elements, so an int array yields Integer values.
               result = Array.get(array, this.size++);
            } else {
               CollectionErrors.throwNoSuchElement();
            }

            return result;
         case 5:
            position = this.index;
            items = this.source;
            if (position < this.size) {
               this.index = position + 1;
               return ((ListSource5) items).getAt(position);
            } else {
               CollectionErrors.throwNoSuchElement();
               return result;
            }
         case 6:
            position = this.index;
            items = this.source;
            if (position < this.size) {
               this.index = position + 1;
               return ((ListSource6) items).getAt(position);
            } else {
               CollectionErrors.throwNoSuchElement();
               return result;
            }
         case 7:
            position = this.index;
            items = this.source;
            if (position < this.size) {
               this.index = position + 1;
               return ((ListSource7) items).getAt(position);
            } else {
               CollectionErrors.throwNoSuchElement();
               return result;
            }
         case 8:
            position = this.index;
            items = this.source;
            if (position < this.size) {
               this.index = position + 1;
               return ((ByteString3) items).getAt(position);
            } else {
               CollectionErrors.throwNoSuchElement();
               return result;
            }
         // Any kind outside 0–8 lands here and is cast to ListSource9. Only kind 9 is ever
         // assigned to reach this branch.
         default:
            position = this.index;
            items = this.source;
            if (position < this.size) {
               this.index = position + 1;
               return ((ListSource9) items).getAt(position);
            } else {
               CollectionErrors.throwNoSuchElement();
               return result;
            }
      }
   }

   @Override
   public void remove() {
      // Every kind throws, so no source can be modified through this iterator.
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException();
         case 1:
            throw new UnsupportedOperationException();
         case 2:
            throw new UnsupportedOperationException();
         case 3:
            throw new UnsupportedOperationException();
         case 4:
            throw new UnsupportedOperationException();
         case 5:
            throw new UnsupportedOperationException();
         case 6:
            throw new UnsupportedOperationException();
         case 7:
            throw new UnsupportedOperationException();
         case 8:
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }
}
