package devicestatus

/** How many devices a card type's list shows ([total]) and how many of them are selected. */
class SelectCount {
    var total = 0
    var selected = 0
}
