/*
 * Names the anti-addiction message editor (EditAntiAddictMsgWnd) imports from this package for
 * classes that stand here under other names: its text watcher is AntiAddictMsgWatcher and its view
 * producers EditAntiAddictMsgWndSupplier.
 */
package unnamed

typealias MessageTextWatcher = AntiAddictMsgWatcher

typealias ProducerFactory = EditAntiAddictMsgWndSupplier

