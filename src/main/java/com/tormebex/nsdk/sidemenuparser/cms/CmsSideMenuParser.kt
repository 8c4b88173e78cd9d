package com.tormebex.nsdk.sidemenuparser.cms

import app.sidemenu4.SideMenuParserResult
import com.tormebex.nsdk.sidemenuparser.SideMenuParserException
import com.tormebex.nsdk.sidemenuparser.cms.model.CmsData
import jalvitec.CmsItemGson
import sidemenu.mapping.ContentMapper

/** Parses the CMS's side menu JSON into menu items, each section through its type's mapper. */
object CmsSideMenuParser {
    fun parse(json: String): SideMenuParserResult = try {
        val data = CmsItemGson.gson.fromJson(json, CmsData::class.java)
        val items = data.sections.flatMap { ContentMapper.Resolver.forType(it.type).map(it, null, null) }
        SideMenuParserResult(data.title, items.toTypedArray())
    } catch (e: RuntimeException) {
        throw SideMenuParserException(e)
    }
}
