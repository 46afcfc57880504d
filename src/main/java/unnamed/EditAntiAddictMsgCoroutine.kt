/*
 * Type 0 saves the message on the main dispatcher and then closes the window; any other type loads
 * the message into the edit text and moves the cursor to its end.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd

@JvmOverloads
internal suspend inline fun EditAntiAddictMsgWnd.editAntiAddictMsgCoroutine(type: Int = 0) {
    when (type) {
        0 -> {
            CoroutineUtils.withContext(Dispatchers2.main) {
                saveMsg()
            }
            finish()
        }
        else -> {
            val msg: String = CoroutineUtils.withContext(Dispatchers2.main) {
                loadMsg()
            }
            val text = editText
            text.setText(msg)
            text.setSelection(msg.length)
        }
    }
}
