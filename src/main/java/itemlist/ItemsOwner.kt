package itemlist

/**
 * Owns the list of items shown.
 */
internal interface ItemsOwner {
    var items: List<String>
}
