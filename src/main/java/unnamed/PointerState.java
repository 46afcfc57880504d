/*
 * Mutable per-pointer gesture state: position, drag flag, pivot, scale and angle are public fields
 * that any code may write. It also holds final scratch buffers that are acquired once at
 * construction and kept for the object's life: two matrix arrays from MatrixOps, four paths from
 * enm.鷫 and two PathMeasureWrapper layers from LayerPool.
 */
package unnamed;

public final class PointerState {
   public float angle;
   public boolean dragging;
   public float lastX;
   public float lastY;
   public float downX;
   public float downY;
   public long packedPoint;
   public float pivotY;
   public float pivotX;
   public float scale;
   public final PathMeasureWrapper layerA;
   public final PathMeasureWrapper layerB;
   public final Path2 pathB;
   public final Path2 pathC;
   public final Path2 pathD;
   public final float[] inverseMatrix;
   public final float[] matrix;
   public final Path2 pathA;
   public Frame lastFrame;
   public Frame currentFrame;
   public PointerState(){
      super();
      this.pivotX = -1.0F;
      this.pivotY = -1.0F;
      this.packedPoint = 9205357640488583168L;
      this.angle = -1.0F;
      this.currentFrame = new Frame(0.0F, 0.0F, 0, 0, null, 31);
      // lastFrame points at the same Frame object as currentFrame, so the two fields alias until
      // either is reassigned.
      this.lastFrame = this.currentFrame;
      this.matrix = MatrixOps.obtain();
      this.inverseMatrix = MatrixOps.obtain();
      Path2 path = enm.鷫();
      this.pathA = path;
      this.pathB = enm.鷫();
      this.pathC = enm.鷫();
      this.pathD = enm.鷫();
      PathMeasureWrapper wrapper = LayerPool.obtain();
      this.layerA = wrapper;
      this.layerB = LayerPool.obtain();
   }
}
