/*
 * Walks the nodes of a SimpleLinkedMap from first along next links. The start is lazy, so
 * list.first is read only when hasNext or next is first called. unlink keeps the cursor valid when
 * the current node is removed.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends IteratorBase implements Iterator {
   public final SimpleLinkedMap list;
   public LinkedNode next;
   public boolean atStart;

   public LinkedNodeIterator(SimpleLinkedMap list) {
      this.list = list;
      this.atStart = true;
   }

   @Override
   public final boolean hasNext() {
      if (this.atStart) {
         return this.list.first != null;
      } else {
         LinkedNode next = this.next;
         return next != null && next.next != null;
      }
   }

   @Override
   public final Object next() {
      if (this.atStart) {
         this.atStart = false;
         this.next = this.list.first;
         return this.next;
      } else {
         LinkedNode next = this.next;
         if (next != null) {
            next = next.next;
         }

         this.next = next;
         return next;
      }
   }

   @Override
   public final void unlink(LinkedNode link) {
      // Steps back to the predecessor so the following next() returns whatever now follows it;
      // with no predecessor the iterator restarts at list.first.
      if (link == this.next) {
         LinkedNode next = this.next;
         this.next = next.prev;
         this.atStart = this.next == null;
      }

   }
}
