package ch.renlevio.jo.app.entry

import android.view.ViewGroup

/**
 * Provides access to the "more" options [ViewGroup] so it can be enabled, disabled, opened and closed.
 */
interface MoreOptionsMenuOwner {
    val moreOptionsMenu: ViewGroup
    /**
     * The menu to enable is chosen by layout id. disableMenu takes no id.
     */
    fun enableMenu(menuLayoutId: Int)
    fun disableMenu()
    fun openMoreOptionsMenu()
    fun closeMoreOptionsMenu()
    fun setIconVisibility(visible: Boolean)
}
