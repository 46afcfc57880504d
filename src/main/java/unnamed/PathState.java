/*
 * Path data holder whose copy constructor and setPathData deep-copy PathSegment arrays, with
 * setPathData reusing existing segments in place when the new data has the same shape.
 */
package unnamed;

public abstract class PathState extends CapabilityProbe {
  public String pathName;
  public PathSegment[] pathData = null;
  public int modificationCount = 0;

  public PathState(PathState pathState) {
    this.pathName = pathState.pathName;
    PathSegment[] source = pathState.pathData;
    // Each segment is copied, so the new state shares no segment with the source; a source with
    // null pathData throws.
    PathSegment[] copy = new PathSegment[source.length];
    for (int i = 0; i < source.length; i++) {
      copy[i] = new PathSegment(source[i]);
    }
    this.pathData = copy;
  }

  public PathSegment[] getPathData() {
    return this.pathData;
  }

  public String getPathName() {
    return this.pathName;
  }

  public void setPathData(PathSegment[] segments) {
    PathSegment[] current = this.pathData;
    // Segments of the same shape are updated in place; otherwise the data is copied.
    sameShape:
    {
      // Same shape means equal segment count and, per index, equal type and params length; values
      // are then written into the existing objects, so anyone holding the array from getPathData
      // sees the change.
      if (current != null && segments != null && current.length == segments.length) {
        for (int i = 0; i < current.length; i++) {
          if (current[i].type != segments[i].type || current[i].params.length != segments[i].params.length) {
            break sameShape;
          }
        }
        PathSegment[] target = this.pathData;
        for (int i2 = 0; i2 < segments.length; i2++) {
          target[i2].type = segments[i2].type;
          for (int i3 = 0; i3 < segments[i2].params.length; i3++) {
            target[i2].params[i3] = segments[i2].params[i3];
          }
        }
        return;
      }
    }
    PathSegment[] copy = new PathSegment[segments.length];
    for (int i4 = 0; i4 < segments.length; i4++) {
      copy[i4] = new PathSegment(segments[i4]);
    }
    this.pathData = copy;
  }

  public PathState() {
  }
}
