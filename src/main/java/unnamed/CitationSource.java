/*
 * Immutable value holding a start index, an end index, a required uri and an optional license,
 * with value equality, a matching hash and a readable string form. Equality compares all four
 * fields and treats two null licenses as equal.
 */
package unnamed;

public final class CitationSource {
    public final int startIndex;
    public final int endIndex;
    public final String uri;
    public final String license;

    /**
     * A null uri goes to NullChecks before any field is set, so a constructed instance always has
     * a non-null uri; license may be null.
     */
    public CitationSource(final int s, final int s2, final String string, final String string2) {
      super();
      startIndex = s;
      endIndex = s2;
      if (string != null) {
        uri = string;
        license = string2;
        return;
      }
      NullChecks.throwNullPointer("Null uri");
      throw null;
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof CitationSource) {
        final CitationSource citationSource2 = (CitationSource) obj;
        if (startIndex == citationSource2.startIndex
            && endIndex == citationSource2.endIndex
            && uri.equals(citationSource2.uri)) {
          final String val = citationSource2.license;
          final String val2 = license;
          // License is the only nullable field, so it is compared by hand: null matches only null.
          if (val2 == null) {
            if (val == null) {
              return true;
            }
          } else if (val2.equals(val)) {
            return true;
          }
          return false;
        }
      }
      return false;
    }

    @Override
    public final int hashCode() {
      final int startIndex = this.startIndex;
      final int endIndex = this.endIndex;
      final String uri = this.uri;
      final String license = this.license;
      int hashCode;
      if (license == null) {
        hashCode = 0;
      } else {
        hashCode = license.hashCode();
      }
      // Mixes the fields with the multiplier 1000003 and XOR, in the order startIndex, endIndex,
      // uri, license. A null license adds 0, so objects that are equal get equal hashes.
      return hashCode ^ (uri.hashCode() ^ ((startIndex ^ 1000003) * 1000003 ^ endIndex)
          * 1000003) * 1000003;
    }

    @Override
    public final String toString() {
      final int startIndex = this.startIndex;
      final int endIndex = this.endIndex;
      final String uri = this.uri;
      final String license = this.license;
      // Presizes the builder from the lengths of the field texts plus the fixed label lengths.
      // String.valueOf turns a null license into "null", so the size is still counted.
      final StringBuilder sb = new StringBuilder(uri.length() + 37
          + String.valueOf(startIndex).length() + String.valueOf(endIndex).length() + 6 + 10
          + String.valueOf(license).length() + 1);
      BitUtils.appendIntPair(sb, "CitationSource{startIndex=", startIndex,
        ", endIndex=", endIndex);
      StringUtils3.appendStringPair(sb, ", uri=", uri,
        ", license=", license);
      return sb.append("}").toString();
    }

}
