/*
 * Shows a list of strings as a picker dialog and reports the tapped row's position to iPickItem.
 * The adapter starts empty and receives data only once createThisDialog runs, after bindLayoutView
 * has created the binding it needs.
 */
package com.rallabex.lib_base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.rallabex.lib_base.adapter.PickDiffItemAdapter
import com.rallabex.lib_base.databinding.DialogPickDiffItemBinding

class PickDiffItemDialog(context: Context, private val msg: String, private val data: ArrayList<String>) :
    BaseDialog(context) {

    override fun bindLayoutId(): Int {
        return 0
    }

    private val adapter: PickDiffItemAdapter = PickDiffItemAdapter(
        context,
        arrayListOf()
    )

    private lateinit var binding: DialogPickDiffItemBinding

    override fun bindLayoutView(): View {
        binding = DialogPickDiffItemBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun createThisDialog() {
        binding.rvList.adapter = adapter
        // The adapter takes the constructor's list as its data, so positions reported on click
        // index directly into that list.
        adapter.setNewInstance(data)
        adapter.setOnItemClickListener { adapter, view, position ->
            iPickItem?.pickItem(position)
        }
    }

    interface IPickItem {
        fun pickItem(position: Int)
    }

    /**
     * While null, taps on list rows do nothing.
     */
    var iPickItem: IPickItem? = null
}
