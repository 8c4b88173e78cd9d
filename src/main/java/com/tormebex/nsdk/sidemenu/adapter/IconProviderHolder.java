package com.tormebex.nsdk.sidemenu.adapter;

import org.jetbrains.annotations.Nullable;

public interface IconProviderHolder {

    /**
     * The provider may be null in both the setter and the getter.
     */
    void setIconProvider(@Nullable IconProvider iconProvider);

    @Nullable
    IconProvider getIconProvider();
}
