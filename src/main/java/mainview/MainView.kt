package mainview

/** The main screen as its presenter sees it. */
interface MainView
