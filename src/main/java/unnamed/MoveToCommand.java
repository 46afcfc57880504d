/*
 * Immutable value pairing an x and a y coordinate, with equality and hashing based on both floats.
 */
package unnamed;

public final class MoveToCommand extends BitFlags {
   public final float y;
   public final float x;
   public MoveToCommand(float x, float y){
      super(3);
      this.x = x;
      this.y = y;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o){
         return true;
      } else if(!(o instanceof MoveToCommand)){
         return false;
      } else {
         MoveToCommand other = (MoveToCommand)o;
         // Float.compare treats NaN as equal to NaN and 0.0 as distinct from -0.0, unlike ==,
         // which keeps equals consistent with Float.hashCode.
         if(Float.compare(this.x, other.x) != 0){
            return false;
         } else {
            return Float.compare(this.y, other.y) == 0;
         }
      }
   }

   @Override
   public int hashCode(){
      int result = Float.hashCode(this.x);
      return result * 31 + Float.hashCode(this.y);
   }

    @Override
    public String toString() {
        return "MoveTo(x=" + this.x + ", y=" + this.y + ')';
   }
}
