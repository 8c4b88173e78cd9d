/*
 * Top level of the parsed CMS menu, holding a title and its section nodes.
 */
package com.tormebex.nsdk.sidemenuparser.cms.model

data class CmsData(
        val title: String,
        val sections: Array<CmsContent>
)
