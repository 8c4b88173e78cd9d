/*
 * Exception with a fixed message, used to signal that location permission is absent.
 */
package com.tormebex.obroren.generalshopmap.presentationmodel

class MissingLocationPermissionException :
    Exception("Location permission missing")
