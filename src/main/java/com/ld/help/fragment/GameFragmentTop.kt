package com.ld.help.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The game page of the discover screen's pager (see NewDiscoverFragment): the game previews that
 * the discover page loads, in a row, from its gamePreAdapter.
 */
class GameFragmentTop : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = (parentFragment as NewDiscoverFragment).gamePreAdapter
        }

    companion object {
        @JvmStatic
        fun newInstance(): GameFragmentTop = GameFragmentTop()
    }
}
