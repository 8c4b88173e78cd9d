/*
 * The two possible answers to a question: yes or no.
 */
package com.tormebex.yesno.presentation.model

enum class QuestionAnswer {
    YES, NO
}
