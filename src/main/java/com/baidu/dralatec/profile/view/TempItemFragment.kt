/*
 * Shows a vertical list of items from ItemRepository in a RecyclerView. onCreate reads the column
 * count from the fragment arguments, onCreateView builds the list, and onDestroyView empties the
 * item cache.
 */
package com.baidu.dralatec.profile.view

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.anim.TabItemAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemRepository

class TempItemFragment : Fragment() {

    private var columnCount = 20

    /**
     * LinkedHashMap keeps insertion order. The cache is emptied whenever the view is destroyed.
     */
    private val itemCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so a bundle without this key sets the
            // count to 0, not 20.
            columnCount = it.getInt("column-count")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_temp_item_list, container, false)

        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
                adapter = TabItemAdapter(context, ItemRepository.getItems())
            }
        }
        return view
    }

    fun clearItems() {
        itemCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearItems()
    }

    companion object
}
