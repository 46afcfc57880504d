/*
 * Change callbacks of ComposeContentLambda3's daily-usage notification switches (28 daily_usage_noty_light,
 * 29 daily_usage_noty_vibrate): the notification reads them when it is built, so storing the value is all
 * (the same as RememberedLambda's kinds).
 */
package unnamed

class SuspendSwitchLambda(arity: Int, completion: Any?, kind: Int) : ChangeCallback by RememberedLambda(arity, completion, kind.toByte())
