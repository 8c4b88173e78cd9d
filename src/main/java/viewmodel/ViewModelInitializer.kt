package viewmodel

import androidx.lifecycle.h0_2

/**
 * Class to enable [ViewModelProvider.Factory]'s creation logic to be set via a lambda.
 */
class ViewModelInitializer<T: h0_2>(val clazz: Class<T>, val initializer: (extras: CreationExtras) -> T) {}
