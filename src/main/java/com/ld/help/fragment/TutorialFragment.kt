package com.ld.help.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The tutorial page of the discover screen's pager (see NewDiscoverFragment): the tutorials that
 * the discover page loads, in its tutorialAdapter.
 */
class TutorialFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = (parentFragment as NewDiscoverFragment).tutorialAdapter
        }

    companion object {
        @JvmStatic
        fun newInstance(): TutorialFragment = TutorialFragment()
    }
}
