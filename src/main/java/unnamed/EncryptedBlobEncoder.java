/*
 * Singleton ValueEncoder that writes a holder's clearBlob bytes and then its encryptedBlob list
 * into a ProtoWriter2 under two fixed field names.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class EncryptedBlobEncoder implements ValueEncoder {
   public static final EncryptedBlobEncoder INSTANCE = new EncryptedBlobEncoder();
   public static final FieldName2 CLEAR_BLOB_KEY = FieldName2.of("clearBlob");
   public static final FieldName2 ENCRYPTED_BLOB_KEY = FieldName2.of("encryptedBlob");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      BlobHolder holder = (BlobHolder)value;
      ProtoWriter2 writer = (ProtoWriter2)context;
      // The holder is cast again to ExperimentIds, so a BlobHolder of any other type fails with
      // ClassCastException.
      byte[] clearBlob = ((ExperimentIds)holder).clearBlob;
      writer.add(CLEAR_BLOB_KEY, clearBlob);
      List encryptedBlob = ((ExperimentIds)holder).encryptedBlob;
      writer.add(ENCRYPTED_BLOB_KEY, encryptedBlob);
   }
}
