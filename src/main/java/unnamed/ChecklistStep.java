/*
 * Four checklist stages; their ordinals follow the order in which they are declared.
 */
package unnamed;

public enum ChecklistStep {
    CHECKLIST_INTRO,
    STEP_DETAIL,
    CHECKLIST_CHECKPOINT,
    ALL_DONE;
}
