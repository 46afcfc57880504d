/*
 * The change callback of a settings row (the rows' "onChange" slot: NotyOptionItem /
 * SettingCard.show, ContentListener.addCallback): called as a suspend function of the context and
 * the new value (Function3 with the continuation last) after the row stored the value.
 * ContextLambda implements it.
 */
package unnamed;

public interface ChangeCallback extends ActionCallback {
}
