package viewmodel

import androidx.lifecycle.ViewModel as h0_2
import androidx.lifecycle.ViewModelProvider as l0_2
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : l0_2.Factory {
    override fun <T : h0_2> create(modelClass: Class<T>, extras: CreationExtras): T {
        // the last initializer registered for the class wins
        val userCases = initializers.fold<ViewModelInitializer<*>, h0_2?>(null) { acc, current ->
            if (current.clazz == modelClass) {
                // A match whose result is not an h0_2 resets the result to null and discards
                // earlier matches.
                current.initializer(extras) as? h0_2
            } else {
                acc
            }
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")

        @Suppress("UNCHECKED_CAST")
        return userCases as T
    }
}
