/*
 * Holds one channel's id, stream URL and title, and is Java-serializable.
 */
package com.tormebex.tv.model

import java.io.Serializable

data class Channel(val id: String, val streamUrl: String, val title: String) : Serializable
