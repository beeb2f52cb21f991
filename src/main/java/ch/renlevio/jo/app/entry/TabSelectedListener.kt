package ch.renlevio.jo.app.entry

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}
    /**
     * Passing null uses the default typeface family, not the one the text had before.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        getTabTextView(tab)?.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Keeps the current typeface family and only makes it bold.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        getTabTextView(tab)?.run {
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    /**
     * Returns the TextView in the MaterialTabLayout, associated with the [tab].
     */
    private fun getTabTextView(tab: TabLayout.Tab): TextView? {
        return getTabLayout(tab)?.getChildAt(1) as? TextView
    }

    /**
     * Returns the view created by the MaterialTabLayout. This is the layout associated with the [tab].
     */
    private fun getTabLayout(tab: TabLayout.Tab): LinearLayout? {
        // Assumes the TabLayout's first child holds one LinearLayout per tab, in tab order. Any
        // other view structure returns null, and styling is skipped.
        return (tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(tab.position) as? LinearLayout
    }
}
