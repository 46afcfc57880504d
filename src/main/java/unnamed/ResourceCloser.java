/*
 * Closes a queue of Closeable resources and gathers their failures. The static initializer picks a
 * suppressor that uses Throwable.addSuppressed when reflection finds it. close drains the deque
 * from the head, keeps the first throwable and hands each later one to the instance suppressor.
 */
package unnamed;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Objects;

public final class ResourceCloser implements Closeable {
   public final ThrowableSuppressor suppressor;
   public final ArrayDeque resources;
   public Throwable failure;
   public static final ThrowableSuppressor ADD_SUPPRESSED;

   static {
      Method addSuppressed = null;

      try {
         addSuppressed = Throwable.class.getMethod("addSuppressed", new Class[]{Throwable.class});
      } catch (Throwable e) {
         // addSuppressed is unavailable; the default suppressor is used instead
      }

      ThrowableSuppressor reflective = addSuppressed == null ? null : new TypedHolder(addSuppressed, (byte)9);
      ADD_SUPPRESSED = reflective == null ? DefaultCompat.INSTANCE : reflective;
   }

   @Override
   public void close(){
      // Starting from failure keeps an earlier recorded error primary, so every close error is
      // then passed to the suppressor instead.
      Throwable thrown = this.failure;

      while(!this.resources.isEmpty()){
         Closeable resource = (Closeable)this.resources.removeFirst();

         try {
            resource.close();
         } catch (Throwable e) {
            if(thrown == null){
               thrown = e;
            } else {
               this.suppressor.closeSuppressed(resource, thrown, e);
            }
         }
      }

      // A close error is passed on here only when no failure was recorded before close began.
      if(this.failure == null && thrown != null){
         n20.鷫(thrown);
         aov.ァ(thrown);
      }
   }

   public ResourceCloser(ThrowableSuppressor suppressor){
      super();
      Objects.requireNonNull(suppressor);
      this.suppressor = suppressor;
      this.resources = new ArrayDeque(4);
   }
}
