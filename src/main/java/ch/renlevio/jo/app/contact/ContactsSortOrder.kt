package ch.renlevio.jo.app.contact

/**
 * This enum uses indirection to get the index of a sort order, so the ids do not depend on
 * the order of the entries within the enum.
 */
enum class ContactsSortOrder(val sortOrderAsInt: Int) {
    ByCompany(SortOrderIds.SORT_BY_COMPANY),
    ByName(SortOrderIds.SORT_BY_NAME),
    ByFunction(SortOrderIds.SORT_BY_FUNCTION);

    private object SortOrderIds {
        /**
         * These ids must stay unique and unchanged, because intToOrder maps them back to entries.
         */
        const val SORT_BY_COMPANY = 1
        const val SORT_BY_NAME = 2
        const val SORT_BY_FUNCTION = 3
    }

    companion object {
        /**
         * This is the inverse of sortOrderAsInt. Any other value, such as 0, throws
         * IllegalArgumentException.
         */
        fun intToOrder(orderInt: Int): ContactsSortOrder {
            return when (orderInt) {
                SortOrderIds.SORT_BY_COMPANY -> ByCompany
                SortOrderIds.SORT_BY_FUNCTION -> ByFunction
                SortOrderIds.SORT_BY_NAME -> ByName
                else -> throw IllegalArgumentException("No sort order for $orderInt")
            }
        }
    }
}
