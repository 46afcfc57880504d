/*
 * Three kinds of feedback: helpful, an issue, or other.
 */
package unnamed;

public enum FeedbackType {
	HELPFUL,
	ISSUE,
	OTHER
}
