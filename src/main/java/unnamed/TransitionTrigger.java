/*
 * Click listener for a MotionLayout transition, set up from XML attributes that give a target view
 * id and a bit mask of actions. bindTo attaches it to the target view, or to the layout when no id
 * is set, only when the current state is one the mask can act from. onClick then jumps or animates
 * the layout toward the transition's end or start. It chooses the direction from the mask and from
 * the layout's current state and progress.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.View;

// Click handler that drives a layout transition
public final class TransitionTrigger implements View.OnClickListener {

	// Resource ID for target view
	public int targetId = -1;

	// Action flags that choose how a click drives the transition
	public int gravity = 17;

	// Transition started by the click
	public final Transition transition;

	// Reads the target id and action flags from the XML attributes
	public TransitionTrigger(
		Context context,
		Transition transition,
		XmlResourceParser parser
	) {
		this.transition = transition;
		TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.attrIdsDuo);
		int count = array.getIndexCount();
		int position = 0;

		// Only indices 1 and 0 of attrIdsDuo are read; the array is recycled once every attribute
		// present has been visited.
		while (true) {
			if (position >= count) {
				array.recycle();
				return;
			}

			int index = array.getIndex(position);
			if (index == 1) {
				this.targetId = array.getResourceId(index, this.targetId);
			} else if (index == 0) {
				this.gravity = array.getInt(index, this.gravity);
			}

			++position;
		}
	}

	// Handles user interaction to trigger transitions
	@Override
	public final void onClick(View view) {
		Transition transition = this.transition;
		MotionScene scene = transition.motionScene;
		MotionLayout layout = scene.motionLayout;
		if (layout.enabled) {
			// A transition with no start set runs from the layout's current state: with no current
			// state it jumps with transitionToState, otherwise a copy that starts from that state
			// is animated to the end.
			if (transition.startConstraintSet == -1) {
				int currentState = layout.getCurrentState();
				if (currentState == -1) {
					layout.transitionToState(transition.endConstraintSet);
					return;
				}
				Transition fromCurrent = new Transition(scene, transition);
				fromCurrent.startConstraintSet = currentState;
				fromCurrent.endConstraintSet = transition.endConstraintSet;
				layout.setTransition(fromCurrent);
				layout.animateToProgress(1.0F);
				layout.currentAnimation = null;
				return;
			}

			Transition current = scene.currentTransition;
			int mode = this.gravity;
			boolean animateToEnd = (mode & 1) != 0;
			boolean forward = animateToEnd || (mode & 256) != 0;
			boolean backward = (mode & 16) != 0 || (mode & 4096) != 0;

			// With both directions allowed, pick one from the current position
			if (forward && backward) {
				if (current != transition) {
					layout.setTransition(transition);
				}

				// Example: at progress 0.3 and away from the end state the click goes forward; at
				// the end state or past 0.5 it goes backward.
				if (layout.getCurrentState() != layout.getEndState() && !(layout.getProgress() > 0.5F)) {
					backward = false;
				} else {
					forward = false;
				}
			}

			// A transition that is not current runs only from one of its own states; with start 5
			// and end 9, a layout in state 7 ignores the click.
			if (transition != current) {
				int end = transition.endConstraintSet;
				int start = transition.startConstraintSet;
				int state = layout.currentStateId;
				if (start == -1 ? state == end : state != start && state != end) {
					return;
				}
			}

			// The checks run in this order: animate to end (1), animate to start (16), jump to end
			// (256), jump to start (4096). The first match wins.
			if (forward && animateToEnd) {
				layout.setTransition(transition);
				layout.animateToProgress(1.0F);
				layout.currentAnimation = null;
				return;
			}

			if (backward && (mode & 16) != 0) {
				layout.setTransition(transition);
				layout.animateToProgress(0.0F);
				return;
			}

			if (forward && (mode & 256) != 0) {
				layout.setTransition(transition);
				layout.setProgress(1.0F);
				return;
			}

			if (backward && (mode & 4096) != 0) {
				layout.setTransition(transition);
				layout.setProgress(0.0F);
			}
		}
	}

	// Registers this listener on the target view when the given state allows the click
	public final void bindTo(
		MotionLayout layout,
		int currentState,
		Transition transition
	) {
		// With targetId -1 the layout itself takes the clicks; an id that findViewById cannot
		// resolve gives null, and nothing is bound.
		View target = layout;
		int id = this.targetId;
		if (id != -1) {
			target = layout.findViewById(id);
		}

		if (target != null) {
			int start = transition.startConstraintSet;
			int end = transition.endConstraintSet;
			if (start == -1) {
				target.setOnClickListener(this);
				return;
			}

			int mode = this.gravity;
			// The non-short-circuit | evaluates all four tests; the listener is attached when a
			// forward bit meets the start state or a backward bit meets the end state.
			boolean listen = ((mode & 1) != 0 && currentState == start)
					| ((mode & 256) != 0 && currentState == start)
					| ((mode & 16) != 0 && currentState == end)
					| ((mode & 4096) != 0 && currentState == end);
			if (listen) {
				target.setOnClickListener(this);
			}
		}
	}
}
