/*
 * Builds a fixed int-to-int lookup table once at class load and exposes it as idMap;
 * SparseIntArray.get returns 0 for absent keys such as 16 or 19.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class ResourceIdMap{
   public static final SparseIntArray idMap;
   static{
      // Keys are appended out of order, and append then falls back to a sorted insert, so lookups
      // still work.
      SparseIntArray sparseIntArray=new SparseIntArray();
      sparseIntArray.append(0,1);
      sparseIntArray.append(9,2);
      sparseIntArray.append(5,4);
      sparseIntArray.append(6,5);
      sparseIntArray.append(7,6);
      sparseIntArray.append(3,7);
      sparseIntArray.append(15,8);
      sparseIntArray.append(14,9);
      sparseIntArray.append(13,10);
      sparseIntArray.append(11,12);
      sparseIntArray.append(10,13);
      sparseIntArray.append(4,14);
      sparseIntArray.append(1,15);
      sparseIntArray.append(2,16);
      sparseIntArray.append(8,17);
      sparseIntArray.append(12,18);
      sparseIntArray.append(18,20);
      sparseIntArray.append(17,21);
      sparseIntArray.append(20,19);
      idMap=sparseIntArray;
   }
}
