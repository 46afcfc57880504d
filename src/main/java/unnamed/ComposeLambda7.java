/*
 * Text lambda whose invoke unpacks a composer and a changed-flags int. When composer.韡 returns
 * true, it passes text to o00.碁; otherwise it calls composer.躗. Every id except 3 runs the shared
 * default body, and both bodies return kc0.鷫.
 */
package unnamed;

// Several text lambdas share this class; id selects the body.
public final class ComposeLambda7 implements BinaryInvoker {
   public final byte id;
   public final String text;

   @Override
   public Object invoke(Object composerArg, Object changedArg){
      byte kind = this.id;

      switch (kind){
         case 0:
         case 1:
         case 2:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         default: {
            hxl composer = (hxl)composerArg;
            int changed = (Integer)changedArg;
            // The second argument is false only when the low two bits of changed equal 2; for
            // example, changed 2 gives (0, false) and changed 3 gives (1, true).
            if(composer.韡(changed & 1, (changed & 3) != 2)){
               o00.碁(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.躗();
            }

            return kc0.鷫;
         }
         case 3: {
            hxl composer = (hxl)composerArg;
            int changed = (Integer)changedArg;
            if(composer.韡(1 & changed, (changed & 3) != 2)){
               String label = this.text;
               // A null text skips the o00.碁 call but still brackets the branch with composer.臠
               // and composer.ァ(false), and each branch passes its own int constant.
               if(label == null){
                  composer.臠(-706953908);
                  composer.ァ(false);
               } else {
                  composer.臠(-706953907);
                  o00.碁(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                  composer.ァ(false);
               }
            } else {
               composer.躗();
            }

            return kc0.鷫;
         }
      }
   }

   public ComposeLambda7(String text, byte id){
      super();
      this.id = id;
      this.text = text;
   }
}
