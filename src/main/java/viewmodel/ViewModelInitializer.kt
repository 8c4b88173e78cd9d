package viewmodel

import androidx.lifecycle.ViewModel as h0_2
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Class to enable [ViewModelProvider.Factory]'s creation logic to be set via a lambda.
 */
class ViewModelInitializer<T: h0_2>(val clazz: Class<T>, val initializer: (extras: CreationExtras) -> T) {}
