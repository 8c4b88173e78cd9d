/*
 * Exposes a separate Gson instance with the same CmsItemDeserializer registration as
 * CmsItemGson.gson.
 */
package jalvitec

import com.google.gson.GsonBuilder
import com.tormebex.nsdk.sidemenuparser.cms.deserializer.CmsItemDeserializer
import com.tormebex.nsdk.sidemenuparser.cms.model.CmsItem

object CmsItemGsonHolder {

    val gson = GsonBuilder()
        .registerTypeAdapter(CmsItem::class.java, CmsItemDeserializer())
        .create()

}
