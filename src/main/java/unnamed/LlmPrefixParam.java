/*
 * Immutable value pair of a prompt prefix and an optional file descriptor, with equality and hash
 * taken over both fields.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import com.google.common.collect.ImmutableList;

/**
 * Holds a prompt prefix and the cache file to read.
 */
public final class LlmPrefixParam {
  public final ImmutableList promptPrefix;

  /** Descriptor of the cache file to read, may be null. */
  public final ParcelFileDescriptor cacheFileToRead;

  public LlmPrefixParam(ImmutableList promptPrefix, ParcelFileDescriptor cacheFileToRead) {
    this.promptPrefix = promptPrefix;
    this.cacheFileToRead = cacheFileToRead;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LlmPrefixParam) {
      LlmPrefixParam that = (LlmPrefixParam) obj;
      // promptPrefix must be non-null, since equals and hashCode call it directly; cacheFileToRead
      // may be null, and two nulls compare equal.
      return this.promptPrefix.equals(that.promptPrefix)
          && (this.cacheFileToRead == null
              ? that.cacheFileToRead == null
              : this.cacheFileToRead.equals(that.cacheFileToRead));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields by multiplying by 1000003 and XOR-ing in each hash; a null descriptor adds
    // 0, so equal objects hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.promptPrefix.hashCode();
    h$ *= 1000003;
    h$ ^= (cacheFileToRead == null) ? 0 : cacheFileToRead.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "LlmPrefixParam{"
        + "promptPrefix=" + promptPrefix + ", "
        + "cacheFileToRead=" + cacheFileToRead
        + "}";
  }
}
