/*
 * Base of the app's AndroidViewModels that need the application context (appContext).
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

abstract class AppViewModel(application: Application) : AndroidViewModel(application) {
    val appContext: Context
        get() = getApplication<Application>()
}
