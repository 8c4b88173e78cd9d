package itemview

/** What SectionMenuItemPresenter drives on a section header. */
interface SectionMenuItemView {
    fun setTitle(title: String)
    fun showBackground()
    fun hideBackground()
    fun slideTitleIn()
    fun slideTitleOut()
}
