package pageloading

/** Loads the first page of the main screen: the intent's url or deep link, else the home page. */
interface InitialPageLoader {
    fun loadInitialPage()
}
