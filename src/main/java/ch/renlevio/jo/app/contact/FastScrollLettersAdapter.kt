/*
 * Binds a list of fast-scroll letters to rows and hands both callbacks to every view holder it
 * creates. updateFastScrollLetters replaces the list and redraws all rows. getItemCount and
 * onBindViewHolder read that same list, so it must be changed through that method.
 */
package ch.renlevio.jo.app.contact

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

/**
 * Displays the letters for the fast scroller
 */
class FastScrollLettersAdapter(
    private val onLetterClicked: (letter: FastScrollLetter) -> Unit,
    private val onLetterTouched: (letter: FastScrollLetter) -> Unit
)
    :
    RecyclerView.Adapter<FastScrollLetterViewHolder>() {

    /**
     * Starts empty, so no rows are shown until updateFastScrollLetters is called.
     */
    private var fastScrollLetters: List<FastScrollLetter> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FastScrollLetterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_fast_scroll_letter, parent, false
        )
        return FastScrollLetterViewHolder(view, onLetterClicked, onLetterTouched)
    }

    override fun getItemCount(): Int {
        return fastScrollLetters.size
    }

    override fun onBindViewHolder(holder: FastScrollLetterViewHolder, position: Int) {
        holder.bind(fastScrollLetters[position])
    }

    fun updateFastScrollLetters(fastScrollLetters: List<FastScrollLetter>) {
        this.fastScrollLetters = fastScrollLetters
        notifyDataSetChanged()
    }

}
