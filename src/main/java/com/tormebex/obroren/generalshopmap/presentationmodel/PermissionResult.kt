/*
 * Outcome of a permission request, where a cancellation is kept separate from an explicit denial.
 */
package com.tormebex.obroren.generalshopmap.presentationmodel

enum class PermissionResult {
    GRANTED,
    DENIED,
    CANCELED
}
