/*
 * Yields the root's direct children, one per next call, then the root itself, then null on every
 * later call.
 */
package unnamed;

import java.io.File;

public final class FileIterator extends FileSource {
   public File[] files;
   public boolean listed;
   public int index;
   public boolean rootReturned;

   @Override
   public File next(){
      // listFiles runs once; a null result sets listed, which stops retries and sends iteration
      // straight to the root.
      if(!this.listed && this.files == null){
         this.files = this.root.listFiles();
         if(this.files == null){
            this.listed = true;
         }
      }

      File[] current = this.files;
      if(current != null && this.index < current.length){
         int position = this.index;
         ++this.index;
         return current[position];
      } else if(!this.rootReturned){
         this.rootReturned = true;
         return this.root;
      } else {
         return null;
      }
   }

   public FileIterator(File root){
      super(root);
   }
}
