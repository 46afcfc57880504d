/*
 * Value object pairing a clear byte array with a list of encrypted blobs. equals compares the
 * arrays by content and the lists with List.equals, and treats two null lists as equal. hashCode
 * mixes the same two parts, so instances that are equal under equals always share a hash code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExperimentIds extends BlobHolder {
    public final byte[] clearBlob;
    public final List encryptedBlob;

    public ExperimentIds(byte[] bArr, ArrayList arrayList) {
        this.clearBlob = bArr;
        this.encryptedBlob = arrayList;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BlobHolder) {
            BlobHolder blobHolder = (BlobHolder) obj;
            byte[] bArr = blobHolder instanceof ExperimentIds ? ((ExperimentIds) blobHolder).clearBlob : ((ExperimentIds) blobHolder).clearBlob;
            if (Arrays.equals(this.clearBlob, bArr)) {
                List list = this.encryptedBlob;
                if (list == null ? ((ExperimentIds) blobHolder).encryptedBlob == null : list.equals(((ExperimentIds) blobHolder).encryptedBlob)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // The 1000003 multiplier mixes the array's content hash before the list hash is XORed in.
        // A null list adds 0, which matches how equals treats two null lists.
        int hashCode = (Arrays.hashCode(this.clearBlob) ^ 1000003) * 1000003;
        List list = this.encryptedBlob;
        return hashCode ^ (list == null ? 0 : list.hashCode());
    }

    public final String toString() {
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + this.encryptedBlob + "}";
    }
}
