/*
 * Graph node with a growable array of child items that can be rebuilt from a copy map and walked
 * depth-first, with each direct child recorded once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GraphNode extends GraphItem {

   public GraphItem[] children;
   /**
    * Only the first childCount slots are live; the array can be longer.
    */
   public int childCount;


   public GraphNode() {
      GraphItem[] initial = new GraphItem[4];
      this.children = initial;
      this.childCount = 0;
   }

   /**
    * Empty hook for subclasses.
    */
   public void onInit() {
   }

   @Override
   public void copyFrom(GraphItem source, HashMap copies) {
      super.copyFrom(source, copies);
      GraphNode node = (GraphNode)source;
      // Rebuilds the children from copies, the map from original to copy; a child missing from the
      // map maps to null and is skipped.
      this.childCount = 0;
      int count = node.childCount;
      int i = 0;

      while(i < count) {
         this.addChild((GraphItem)copies.get(node.children[i]));
         ++i;
      }

   }

   public final void addChild(GraphItem child) {
      // Null and this node itself are ignored, but duplicates are allowed.
      if(child != this && child != null) {
         int newCount = this.childCount + 1;
         GraphItem[] items = this.children;
         if(newCount > items.length) {
            // Doubles capacity when full: the 5th child grows the initial 4 slots to 8.
            GraphItem[] grown = (GraphItem[])Arrays.copyOf(items, items.length * 2);
            this.children = grown;
            items = grown;
         }

         items[this.childCount] = child;
         this.childCount = newCount;
      }

   }

   /**
    * Adds all direct children to context.result, skipping any already there, before walking into
    * any of them with the same depth.
    */
   public final void collectChildren(int depth, CollectContext context, ArrayList output) {
      for(int i = 0; i < this.childCount; ++i) {
         GraphItem child = this.children[i];
         ArrayList result = context.result;
         if(!result.contains(child)) {
            result.add(child);
         }
      }

      for(int i = 0; i < this.childCount; ++i) {
         GraphWalker.walk(this.children[i], depth, output, context);
      }

   }
}
