/*
 * An event that carries a stories label and a nullable account id.
 */
package app.stories

import com.tormebex.core.arch.Event

data class ChangePeltedorStoriesType(val storiesLabel: String, val accountId: String?) : Event
