package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Class to enable [ViewModelProvider.Factory]'s creation logic to be set via a lambda.
 */
class ViewModelInitializer<T: ViewModel>(val clazz: Class<T>, val initializer: (extras: CreationExtras) -> T) {}
