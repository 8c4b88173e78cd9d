package host

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's own screens that host its content (web views, PIN, radio, ...).
 */
open class HostActivity : AppCompatActivity()
