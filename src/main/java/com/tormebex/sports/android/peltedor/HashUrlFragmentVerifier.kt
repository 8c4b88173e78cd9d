/*
 * Accepts a story URL only when it parses as both a URL and a URI and carries a non-empty
 * fragment; isAllowed simply delegates to containsHash, which logs any parse failure and rejects
 * that URL.
 */
package com.tormebex.sports.android.peltedor

import android.util.Log
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

class HashUrlFragmentVerifier : StoryFilter {

    private fun containsHash(candidate: String): Boolean {
        val uri = try {
            URL(candidate).toURI()
        } catch (e: MalformedURLException) {
            Log.e(TAG, "Could not convert $candidate to URL: $e")
            null
        } catch (e: URISyntaxException) {
            Log.e(TAG, "Could not convert $candidate to URI: $e")
            null
        }

        return !uri?.fragment.isNullOrEmpty()
    }

    companion object {
        val TAG = TagHolder::class.java.name
    }

    override fun isAllowed(url: String): Boolean {
        return containsHash(url)
    }

    class TagHolder
}
