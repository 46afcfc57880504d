/*
 * Holds a target and a kind byte and chooses its behavior by kind when applied: kind 0 treats the
 * target as a FlagsRecord and the input as an error, and any other kind writes a Payload into a
 * FileStore.
 */
package unnamed;

import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;

public final class TempFileCommitter implements ApplyFunction {
   public final byte kind;
   public final Object target;

   public TempFileCommitter(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         FlagsRecord record = (FlagsRecord)target;
         Throwable error = (Throwable)input;
         String recordName = String.valueOf(record.name);
         String message = "Failed to commit to updated flags for ".concat(recordName);
         Log.e("TempFileCommitter", message, error);
         return null;
      default:
         FileStore store = (FileStore)target;
         Payload payload = (Payload)input;
         // Disk writes are allowed for the duration, and the previous policy is restored in
         // finally even when a write fails.
         StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();

         try {
            // CE data is written under CE_LOCK first, then DE data under DE_LOCK. An IOException
            // from either write is rethrown unchecked. If the CE write succeeds and the DE write
            // fails, ceValue already holds the new data.
            synchronized(FileStore.CE_LOCK) {
               FileStore.writeTemp((String)store.cePath.get(), payload.getCeData(), "ce-tmp");
               store.ceValue = payload.getCeData();
            }

            synchronized(FileStore.DE_LOCK) {
               FileStore.writeTemp((String)store.dePath.get(), payload.getDeData(), "de-tmp");
               payload.getDeData();
            }
         } catch (IOException e) {
            throw new RuntimeException(e);
         } finally {
            StrictMode.setThreadPolicy(policy);
         }

         return null;
      }
   }
}
