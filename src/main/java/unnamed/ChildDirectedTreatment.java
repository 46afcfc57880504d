/*
 * Three child-directed treatment tags, built with -1 for unspecified, 0 for false and 1 for true.
 */
package unnamed;

public enum ChildDirectedTreatment {
  TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED(-1),

  TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE(0),

  TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE(1);

  ChildDirectedTreatment(int value) {}
}
