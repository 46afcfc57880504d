/*
 * A view model's coroutine scope (androidx viewModelScope) for Java-style callers.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object ViewModelScopes {
    @JvmStatic
    fun of(model: ViewModel): CoroutineScope = model.viewModelScope
}
