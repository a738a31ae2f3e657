/*
 * Bottom dialog that shows each beauty option as a slider in a two-column grid, with a horizontal
 * filter strip below. Options are read from BeautyStorage when the dialog is built. Dragging a
 * slider changes that option's rate in place, notifies listener and persists the option through
 * updateOption. Reset puts fresh copies of the defaults into the listener, the grid and storage,
 * in that order. Preview setup and filter loading are posted through ThreadUtils from setupViews.
 */
package com.quararen.beauty.widget

import android.app.Dialog
import android.content.Context
import android.databinding.ViewDataBinding
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import com.quararen.beauty.BeautyChangeListener
import com.quararen.beauty.BeautyOption
import com.quararen.beauty.R
import com.quararen.beauty.storage.BeautyPreview
import com.quararen.beauty.storage.BeautyStorage
import com.quararen.log.Logger
import com.quararen.ut.ThreadUtils
import com.gallania.base.adapter.BaseBindingAdapter
import com.gallania.base.adapter.BindingViewHolder
import kotlinx.android.synthetic.main.dialog_beauty_panel.*

class BeautyPanelDialog(mContext: Context?) : Dialog(mContext!!, R.style.VideoChatDialogStyle) {
    private var context: Context? = mContext
    private var options: List<BeautyOption> = BeautyStorage.loadOptions()
    private val beautyAdapter: BeautyAdapter by lazy { BeautyAdapter(options) }
    private val filterAdapter: FilterAdapter by lazy { FilterAdapter() }
    var listener: BeautyChangeListener? = null

    // Runs after the property initializers above, so options and the lazy adapters are ready when
    // setupViews binds them.
    init {
        setContentView(R.layout.dialog_beauty_panel)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setupViews()
    }

    // Window attributes are set here so the dialog spans the screen width, sizes to its content
    // and sits at the bottom.
    override fun onStart() {
        super.onStart()
        val window = window!!
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
    }

    override fun show() {
        super.show()
    }

    private fun setupViews() {
        rv_beauty.layoutManager = GridLayoutManager(context, 2)
        rv_beauty.adapter = beautyAdapter
        rv_filter.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_filter.adapter = filterAdapter
        rv_filter.setOnClickListener { dismiss() }
        btn_close.setOnClickListener { dismiss() }
        btn_reset.setOnClickListener {
            // Copies are needed because sliders mutate rate on the adapter's items; sharing the
            // default objects would change the defaults themselves.
            var op = BeautyStorage.defaultOptions.map { it.copy() }
            listener?.onOptionsChanged(op)
            beautyAdapter.setData(op)
            BeautyStorage.saveOptions(op)
        }
        ThreadUtils.post {
            BeautyPreview.initialize(context)
            BeautyPreview.loadFilters(context)
            Logger.verbose("BeautyDialog ${BeautyPreview.getStatus(context)}")
        }
    }

    // Starts with an empty list, and nothing in this class adds items.
    class FilterAdapter :
        BaseBindingAdapter<String, FilterAdapter.FilterViewHolder>(R.layout.rv_item_filter, mutableListOf()) {

        class FilterViewHolder(view: View?) : BindingViewHolder<String, ViewDataBinding>(view)
    }

    inner class BeautyAdapter(defaultItem: List<BeautyOption>) :
        BaseBindingAdapter<BeautyOption, BeautyAdapter.BeautyViewHolder>(R.layout.rv_item_beauty, defaultItem.toMutableList()) {

        inner class BeautyViewHolder(view: View?) : BindingViewHolder<BeautyOption, ViewDataBinding>(view) {
            private val progressListener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // The holder's current position selects the bound item; if getItem yields
                        // null, the drag changes nothing.
                        val position = adapterPosition
                        val item = this@BeautyAdapter.getItem(position)
                        item?.let { op ->
                            op.rate = progress / 100f
                            listener?.onOptionChanged(op)
                            // Every user drag step writes through to storage, not only when
                            // tracking stops.
                            BeautyStorage.updateOption(op)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            }

            override fun bindData(data: Any?) {
                bindOption(data as BeautyOption?)
            }

            fun bindOption(option: BeautyOption?) {
                val seekBar = itemView.findViewById<SeekBar>(R.id.seek_bar)!!
                // The listener is detached while progress is restored, so this programmatic change
                // never reaches progressListener.
                seekBar.setOnSeekBarChangeListener(null)
                if (option != null) {
                    // Rate is scaled back to progress, so 0.5 gives 50; toInt drops any fractional
                    // part.
                    seekBar.progress = (option.rate * 100).toInt()
                }
                seekBar.setOnSeekBarChangeListener(progressListener)
                super.bindData(option)
            }
        }
    }
}
