package sidemenu6

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem

/** An item drawn by a custom renderer (a CustomMenuItemRenderer subclass): its type is that renderer's view type. */
interface CustomSideMenuItem : IconicSideMenuItem
