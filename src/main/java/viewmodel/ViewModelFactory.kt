package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // the last initializer registered for the class wins
        val userCases = initializers.fold<ViewModelInitializer<*>, ViewModel?>(null) { acc, current ->
            if (current.clazz == modelClass) {
                // A match whose result is not an ViewModel resets the result to null and discards
                // earlier matches.
                current.initializer(extras) as? ViewModel
            } else {
                acc
            }
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")

        @Suppress("UNCHECKED_CAST")
        return userCases as T
    }
}
