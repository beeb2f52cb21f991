/*
 * Shows the report setup pages as RecyclerView items, one for each page state. The view type is
 * the position itself: 0 gives the filter page, 1 the type page and 2 the property page. Any
 * fourth state makes onCreateViewHolder throw. Each page's view is inflated once, cached in a
 * field and reused if that page's holder is created again. The selection callbacks given to the
 * constructor are passed down to the holders and their inner adapters.
 */
package ch.renlevio.jo.app.report.setup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.filter.FilterListItemModel
import ch.renlevio.jo.app.report.ReportType
import ch.renlevio.jo.data.models.PropertyModel

class ReportSetupPagerAdapter(
    private val onFilterItemSelected: (FilterListItemModel) -> Unit,
    private val onTypeSelected: (ReportType) -> Unit,
    private val onSecondaryPropertySelected: (PropertyModel) -> Unit,
) : RecyclerView.Adapter<ReportSetupPageViewHolder>() {

    companion object {
        const val SELECT_REPORT_FILTER_PAGE_INDEX = 0
        const val SELECT_REPORT_TYPE_PAGE_INDEX = 1
        const val SELECT_REPORT_PROPERTY_PAGE_INDEX = 2
    }

    /**
     * Cached page views, null until that page's holder is first created.
     */
    private var reportFilterPage: View? = null
    private var reportTypePage: View? = null
    private var reportPropertyPage: View? = null

    /**
     * Empty until updatePageStates is called, so no pages show before the first state list
     * arrives.
     */
    private var pageStates: List<ReportSetupPageState> = emptyList()

    fun updatePageStates(states: List<ReportSetupPageState>) {
        pageStates = states
        // Redraws all items, since a new list may change any page.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportSetupPageViewHolder {
        return when (viewType) {
            SELECT_REPORT_FILTER_PAGE_INDEX -> createSelectFilterPage(parent)
            SELECT_REPORT_TYPE_PAGE_INDEX -> createSelectChartPage(parent)
            SELECT_REPORT_PROPERTY_PAGE_INDEX -> createSelectPropertyPage(parent)
            else -> throw IllegalStateException("Invalid view type.")
        }
    }

    private fun createSelectFilterPage(parent: ViewGroup): ReportSetupPageViewHolder {
        val view = ensurePageView(reportFilterPage, parent, R.layout.view_report_filter_selection)
        reportFilterPage = view

        // A new inner list adapter is made each time a filter holder is created, but the page view
        // is the cached one.
        return ReportFilterPageViewHolder(view, FilterPropertyAdapter(onFilterItemSelected))
    }

    private fun createSelectChartPage(parent: ViewGroup): ReportSetupPageViewHolder {
        val view = ensurePageView(reportTypePage, parent, R.layout.view_report_type_selection)
        reportTypePage = view

        return ReportTypePageViewHolder(view, onTypeSelected)
    }

    private fun createSelectPropertyPage(parent: ViewGroup): ReportSetupPageViewHolder {
        val view = ensurePageView(reportPropertyPage, parent, R.layout.view_report_property_selection)
        reportPropertyPage = view

        return ReportPropertyPageViewHolder(view, SecondaryPropertyItemAdapter(onSecondaryPropertySelected))
    }

    override fun onBindViewHolder(holder: ReportSetupPageViewHolder, position: Int) {
        // This assumes the state at each index belongs to that page: a SelectTypePageState at
        // position 0 would reach the filter holder.
        holder.bind(pageStates[position])
    }

    override fun getItemCount(): Int = pageStates.size

    /**
     * Position 1 becomes view type 1, so createSelectChartPage builds the type page.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Returns the cached view when there is one. Otherwise it inflates with attachToRoot false,
     * because RecyclerView attaches item views itself.
     */
    private fun ensurePageView(view: View?, parent: ViewGroup, layoutId: Int): View {
        return view ?: LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

}
