/*
 * Holds one shared Gson, created on first access, that parses CmsItem values through
 * CmsItemDeserializer.
 */
package jalvitec

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tormebex.nsdk.sidemenuparser.cms.deserializer.CmsItemDeserializer
import com.tormebex.nsdk.sidemenuparser.cms.model.CmsItem

object CmsItemGson {

    val gson: Gson =
        GsonBuilder().registerTypeAdapter(CmsItem::class.java, CmsItemDeserializer()).create()

}
