package com.tormebex.nsdk.sidemenu.adapter

interface IconProviderHolder {

    /**
     * The provider may be null in both the setter and the getter.
     */
    var iconProvider: IconProvider?
}
