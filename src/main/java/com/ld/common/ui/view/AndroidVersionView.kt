/*
 * Shows a grid of selectable OS versions inside a FrameLayout and reports the user's choice. The
 * init block reads styled flags. onFinishInflate then creates the inner RecyclerView and connects
 * the grid, adapter and click handling, so setAndroidList belongs after inflation. setAndroidList
 * wraps each DeviceOSVersion with a selection flag, makes sure some entry is selected, and passes
 * the list to setAdapterData, which picks the column count. A click moves the selection, stores it
 * and calls the registered listener. obtainCurSelect returns the stored choice or falls back to
 * the adapter's first item.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.AndroidVersionAdapter
import app.decoration.SpaceItemDecoration
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.R
import com.ld.common.bean.DeviceOSVersion
import locale.LocaleHelper
import me.jessyan.autosize.utils.AutoSizeUtils


class AndroidVersionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var innerRecycleView: RecyclerView

    /**
     * 选中的时候要不要高亮
     * */
    private var selectHighLightMode: Boolean = false
    private var selectBoldMode: Boolean = false
    private lateinit var itemDecoration: SpaceItemDecoration
    private var spanCount: Int = 0

    /**
     * Set by setAndroidList or by a click; while null, obtainCurSelect falls back to the adapter's
     * first item.
     */
    private var currentSelectVersion: AndroidVersionBean? = null

    private var onChangeListener: ((View, AndroidVersionBean) -> Unit)? = null

    /**
     * Built lazily on first use, by which time init has read selectHighLightMode, which the item
     * binder receives.
     */
    private val localAdapter: SystemGridAdapter by lazy {
        createLocalAdapter(this)
    }


    init {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AndroidVersionView,
            0, 0
        )
        selectHighLightMode = typedArray.getBoolean(
            R.styleable.AndroidVersionView_avv_select_light,
            selectHighLightMode
        )

        selectBoldMode = typedArray.getBoolean(
            R.styleable.AndroidVersionView_avv_select_bold,
            selectBoldMode
        )
        typedArray.recycle()
        // Starts at three columns until initListView or setAdapterData recalculates it.
        spanCount = 3
    }

    /**
     * 初始化本地的适配器
     * */
    internal fun createLocalAdapter(view: AndroidVersionView): SystemGridAdapter {
        return SystemGridAdapter(null).apply {
            addItemBinder(
                AndroidVersionBean::class.java,
                AndroidVersionAdapter(view.selectHighLightMode)
            )
        }
    }

    /**
     * 选中版本
     * */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Keeps only AndroidVersionBean items, so position lines up with adapter positions only
        // while the adapter holds nothing else.
        val models =
            localAdapter.data.mapNotNull {
                if (it is AndroidVersionBean) {
                    it
                } else {
                    null
                }
            }

        if (models.isEmpty()) {
            return
        }
        val clickModel = models[position]
        models.forEach {
            // Matches by type, so every entry sharing the clicked entry's type ends up selected.
            it.isSelect = it.type == clickModel.type
        }
        currentSelectVersion = clickModel
        //适配器数据已经全部更新过了，只需要通知更新就行了
        localAdapter.notifyDataSetChanged()
        onChangeListener?.invoke(view, clickModel)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListView() {
        //这里定义一下初始的数值的基准
        spanCount = if (LocaleHelper.getCurrentLocale().language == "zh")
            4 else 3
        itemDecoration =
            SpaceItemDecoration(
                0, AutoSizeUtils.dp2px(innerRecycleView.context, 8f)
            )
        innerRecycleView.layoutManager = GridLayoutManager(innerRecycleView.context, spanCount)
        innerRecycleView.addItemDecoration(itemDecoration)
        innerRecycleView.adapter = localAdapter
        localAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setAdapterData(list: List<AndroidVersionBean>? = null) {
        // Rebuilds the layout manager only for a non-empty list whose size differs from the
        // current column count: 2 entries give 4 columns in a zh locale (3 otherwise), 4 give 4,
        // and 6 give 5.
        if (!list.isNullOrEmpty() && spanCount != list.size && context !== null) {
            if (list.size <= 3) {
                spanCount = if (LocaleHelper.getCurrentLocale().language == "zh")
                    4 else 3
            } else if (list.size >= 5) {
                spanCount = 5
            } else {
                spanCount = 4
            }
            innerRecycleView.layoutManager = GridLayoutManager(context, spanCount)
        }
        localAdapter.setList(list)
    }

    /**
     * 获取当前选中的类型
     *
     */
    fun obtainCurSelect(): AndroidVersionBean {
        currentSelectVersion?.let {
            return it
        } ?: kotlin.run {
            // Throws when the adapter is empty or its first item is not an AndroidVersionBean.
            return localAdapter.data.firstOrNull() as? AndroidVersionBean
                ?: throw RuntimeException("os-list is empty")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Until this runs, innerRecycleView is uninitialized, and any access to it throws
        // UninitializedPropertyAccessException.
        innerRecycleView = LdSmartRecyclerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        addView(innerRecycleView)
        initListView()
    }

    /**
     * 设置Android版本的列表内容
     * @param enableList 所有可选内容
     * @param selectType 当前选中的版本
     *
     */
    fun setAndroidList(enableList: List<DeviceOSVersion>, selectType: DeviceOSVersion) {
        // Each entry whose androidVersion equals the selected one is marked, and
        // currentSelectVersion keeps the last such match.
        val list = enableList.map {
            val bean =
                AndroidVersionBean(it.androidVersion == selectType.androidVersion, it)
            if (it.androidVersion == selectType.androidVersion) {
                currentSelectVersion = bean
            }
            return@map bean
        }.toMutableList()
        //判断有没有选中的变量
        list.find { it.isSelect }.let {
            if (it == null) {
                list.firstOrNull().apply {
                    this?.isSelect = true
                    currentSelectVersion = this
                }
            }
        }
        setAdapterData(list)
    }

    fun setOnChangeListener(listener: (view: View, selectMode: AndroidVersionBean) -> Unit) {
        onChangeListener = listener
    }


    companion object {
        /**
         * Static entry point that forwards to the private click handler of the given view.
         */
        @JvmStatic
        fun onItemClick(v: AndroidVersionView, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            v.onItemClick(adapter, view, position)
    }
}
