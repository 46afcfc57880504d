/*
 * Read-only ListIterator over String elements that forwards navigation to delegate. kind 1 wraps
 * holder.list.listIterator(index); kind 0 leaves delegate null, and it must be set before use.
 * Both kinds behave the same in every method.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {

   public final byte kind;
   /**
    * Null after the no-argument constructor; any navigation call then throws NullPointerException.
    */
   public ListIterator delegate;

   public StringListIterator() {
      this.kind = 0;
   }

   public StringListIterator(ListHolder holder, int index) {
      this.kind = 1;
      this.delegate = holder.list.listIterator(index);
   }

   @Override
   public final void add(Object element) {
      switch(this.kind) {
      case 0:
         String value = (String)element;
         throw new UnsupportedOperationException();
      default:
         String other = (String)element;
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         return this.delegate.hasNext();
      default:
         return this.delegate.hasNext();
      }
   }

   @Override
   public final boolean hasPrevious() {
      switch(this.kind) {
      case 0:
         return this.delegate.hasPrevious();
      default:
         return this.delegate.hasPrevious();
      }
   }

   @Override
   public final Object next() {
      switch(this.kind) {
      case 0:
         return (String)this.delegate.next();
      default:
         return (String)this.delegate.next();
      }
   }

   @Override
   public final int nextIndex() {
      switch(this.kind) {
      case 0:
         return this.delegate.nextIndex();
      default:
         return this.delegate.nextIndex();
      }
   }

   @Override
   public final Object previous() {
      switch(this.kind) {
      case 0:
         return (String)this.delegate.previous();
      default:
         return (String)this.delegate.previous();
      }
   }

   @Override
   public final int previousIndex() {
      switch(this.kind) {
      case 0:
         return this.delegate.previousIndex();
      default:
         return this.delegate.previousIndex();
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
      case 0:
         throw new UnsupportedOperationException();
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final void set(Object element) {
      switch(this.kind) {
      case 0:
         String value = (String)element;
         throw new UnsupportedOperationException();
      default:
         String other = (String)element;
         throw new UnsupportedOperationException();
      }
   }
}
