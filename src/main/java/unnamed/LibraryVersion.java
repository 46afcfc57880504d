/*
 * Pair of library name and version with value equality. The constructor rejects a null version,
 * while the name is stored as given.
 */
package unnamed;

public final class LibraryVersion {
  public LibraryVersion(String libraryName, String version) {
      this.libraryName = libraryName;
      if (version == null) {
          Checks.nullPointer("Null version");
          throw null;
      }
      this.version = version;
  }

  public final String libraryName;

  public final String version;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.libraryName)
          && this.version.equals(that.version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before folding in each field, so the order of the two fields affects
    // the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return StringUtils3.appendAndBuild(
        new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
        version,
        "}");
  }
}
