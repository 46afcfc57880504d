/*
 * Pairs the final animation snapshot with a numeric end reason, and toString shows both for
 * debugging, giving names to reasons 1 and 2 and printing the text "null" for every other code.
 */
package unnamed;

public final class AnimationResult {
    public final AnimationSnapshot endState;
    public final int endReason;

    public AnimationResult(AnimationSnapshot state, int endReason) {
        this.endState = state;
        this.endReason = endReason;
    }

    @Override
    public final String toString() {
        String reasonStr;
        StringBuilder sb = new StringBuilder("AnimationResult(endReason=");
        // Reason 0 and any unknown code take the same branch, so an endReason of 5 prints as
        // endReason=null.
        switch (this.endReason) {
            case 1: // BoundReached
                reasonStr = "BoundReached";
                break;
            case 2: // Finished
                reasonStr = "Finished";
                break;
            case 0:
            default:
                reasonStr = "null";
                break;
        }
        sb.append(reasonStr);
        sb.append(", endState=");
        sb.append(this.endState);
        sb.append(")");
        return sb.toString();
    }
}
