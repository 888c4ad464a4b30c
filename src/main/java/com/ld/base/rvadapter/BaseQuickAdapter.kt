package com.ld.base.rvadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.base.rvadapter.listener.OnItemChildLongClickListener
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.base.rvadapter.listener.OnItemLongClickListener
import com.ld.base.rvadapter.module.BaseLoadMoreModule
import com.ld.base.rvadapter.module.DraggableModule
import com.ld.base.rvadapter.module.LoadMoreModule
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import draggable.DragModule
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.LinkedHashSet
import java.util.concurrent.Executors

/**
 * RecyclerView 通用适配器基类
 *
 * 列表依次由 header、数据、footer、加载更多组成；没有数据且设置了空布局时只显示空布局
 * （可选择同时显示 header/footer）。
 *
 * @param T  数据类型
 * @param VH BaseViewHolder 子类
 * @param layoutResId 默认的 item 布局，多类型的子类可传 0 并覆写 [onCreateDefViewHolder]
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder>
@JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val LOAD_MORE_VIEW = 0x10000222
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }

    /**
     * 当前数据。传入的列表直接作为数据使用（不复制），为 null 时使用新的空列表。
     * 直接替换此字段不会刷新列表，请使用 [setList]、[setNewInstance] 等方法。
     */
    @JvmField
    var data: MutableList<T> = data ?: arrayListOf()

    /**
     * Java 调用方读取 [data] 的方法
     */
    fun getData(): MutableList<T> = data

    /** 是否使用空布局 */
    var isUseEmpty = true

    /** 显示空布局时是否同时显示 header */
    var headerWithEmptyEnable = false

    /** 显示空布局时是否同时显示 footer */
    var footerWithEmptyEnable = false

    /** header 在 Grid/Staggered 布局中是否按普通 item 排列（不占满一行） */
    var headerViewAsFlow = false

    /** footer 在 Grid/Staggered 布局中是否按普通 item 排列（不占满一行） */
    var footerViewAsFlow = false

    private lateinit var mHeaderLayout: LinearLayout
    private lateinit var mFooterLayout: LinearLayout
    private lateinit var mEmptyLayout: FrameLayout

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    private var mOnItemChildClickListener: OnItemChildClickListener? = null
    private var mOnItemChildLongClickListener: OnItemChildLongClickListener? = null

    private var mLoadMoreModule: BaseLoadMoreModule? = null
    private var mDraggableModule: DragModule? = null

    private var mDiffCallback: DiffUtil.ItemCallback<T>? = null

    /** Bumped on every diff submission and data change; a finished diff is applied only if it is still the newest. */
    private var mDiffGeneration = 0

    private val childClickViewIds = LinkedHashSet<Int>()
    private val childLongClickViewIds = LinkedHashSet<Int>()

    lateinit var context: Context
        private set

    private var mRecyclerView: RecyclerView? = null

    /**
     * 已绑定的 RecyclerView，未 attach 时抛出异常
     */
    var recyclerView: RecyclerView
        get() {
            checkNotNull(mRecyclerView) {
                "Please get it after onAttachedToRecyclerView()"
            }
            return mRecyclerView!!
        }
        set(value) {
            mRecyclerView = value
        }

    val recyclerViewOrNull: RecyclerView?
        get() = mRecyclerView

    /**
     * 加载更多模块: an adapter that implements [LoadMoreModule] has it from its constructor (and
     * may give its own); any other adapter gets the plain module when its screen first asks for it.
     */
    val loadMoreModule: BaseLoadMoreModule
        get() = mLoadMoreModule ?: BaseLoadMoreModule(this).also { mLoadMoreModule = it }

    /**
     * 拖拽模块，仅实现了 [DraggableModule] 的适配器可用
     */
    val draggableModule: DragModule
        get() {
            checkNotNull(mDraggableModule) {
                "Please first implements DraggableModule"
            }
            return mDraggableModule!!
        }

    init {
        checkModule()
    }

    /**
     * Modules are created in the base constructor, so they are ready before a subclass's own
     * init blocks run.
     */
    private fun checkModule() {
        if (this is LoadMoreModule) {
            mLoadMoreModule = this.addLoadMoreModule(this)
        }
        if (this is DraggableModule) {
            mDraggableModule = this.addDraggableModule(this)
        }
    }

    /**
     * 实现此方法，并使用 helper 完成 item 视图的操作
     */
    protected abstract fun convert(holder: VH, item: T)

    /**
     * 局部刷新时调用，payloads 不为空
     */
    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    override fun getItemCount(): Int {
        if (hasEmptyView()) {
            var count = 1
            if (headerWithEmptyEnable && hasHeaderLayout()) {
                count++
            }
            if (footerWithEmptyEnable && hasFooterLayout()) {
                count++
            }
            return count
        } else {
            val loadMoreCount = if (mLoadMoreModule?.hasLoadMoreView() == true) 1 else 0
            return headerLayoutCount + getDefItemCount() + footerLayoutCount + loadMoreCount
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int {
        if (hasEmptyView()) {
            val header = headerWithEmptyEnable && hasHeaderLayout()
            return when (position) {
                0 -> if (header) HEADER_VIEW else EMPTY_VIEW
                1 -> if (header) EMPTY_VIEW else FOOTER_VIEW
                2 -> FOOTER_VIEW
                else -> EMPTY_VIEW
            }
        }

        val hasHeader = hasHeaderLayout()
        if (hasHeader && position == 0) {
            return HEADER_VIEW
        }
        var adjPosition = if (hasHeader) position - 1 else position
        val dataSize = data.size
        return if (adjPosition < dataSize) {
            getDefItemViewType(adjPosition)
        } else {
            adjPosition -= dataSize
            val numFooters = if (hasFooterLayout()) 1 else 0
            if (adjPosition < numFooters) FOOTER_VIEW else LOAD_MORE_VIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            LOAD_MORE_VIEW -> {
                val view = mLoadMoreModule!!.createView(parent)
                createBaseViewHolder(view).also { mLoadMoreModule!!.setupViewHolder(it) }
            }
            HEADER_VIEW -> {
                removeFromParent(mHeaderLayout)
                createBaseViewHolder(mHeaderLayout)
            }
            EMPTY_VIEW -> {
                removeFromParent(mEmptyLayout)
                createBaseViewHolder(mEmptyLayout)
            }
            FOOTER_VIEW -> {
                removeFromParent(mFooterLayout)
                createBaseViewHolder(mFooterLayout)
            }
            else -> {
                val viewHolder = onCreateDefViewHolder(parent, viewType)
                bindViewClickListener(viewHolder, viewType)
                mDraggableModule?.initView(viewHolder)
                onItemViewHolderCreated(viewHolder, viewType)
                viewHolder
            }
        }
    }

    /**
     * ViewHolder 创建完毕后回调，可在此初始化 item 的固定内容
     */
    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    override fun onBindViewHolder(holder: VH, position: Int) {
        mLoadMoreModule?.autoLoadMore(position)
        when (holder.itemViewType) {
            LOAD_MORE_VIEW -> mLoadMoreModule?.let { it.convert(holder, position, it.loadMoreStatus) }
            HEADER_VIEW, EMPTY_VIEW, FOOTER_VIEW -> return
            else -> convert(holder, getItem(position - headerLayoutCount))
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        mLoadMoreModule?.autoLoadMore(position)
        when (holder.itemViewType) {
            LOAD_MORE_VIEW -> mLoadMoreModule?.let { it.convert(holder, position, it.loadMoreStatus) }
            HEADER_VIEW, EMPTY_VIEW, FOOTER_VIEW -> return
            else -> convert(holder, getItem(position - headerLayoutCount), payloads)
        }
    }

    /**
     * header、footer、空布局和加载更多在 Grid 中占满一行
     */
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (isFixedViewType(holder.itemViewType)) {
            setFullSpan(holder)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        this.context = recyclerView.context
        mDraggableModule?.attachToRecyclerView(recyclerView)

        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val defSpanSizeLookup = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    if (type == HEADER_VIEW && headerViewAsFlow) {
                        return 1
                    }
                    if (type == FOOTER_VIEW && footerViewAsFlow) {
                        return 1
                    }
                    return if (isFixedViewType(type)) manager.spanCount else defSpanSizeLookup.getSpanSize(position)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    protected open fun isFixedViewType(type: Int): Boolean {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW
    }

    /**
     * 数据位置上的 item，越界时抛出 IndexOutOfBoundsException
     */
    open fun getItem(@IntRange(from = 0) position: Int): T {
        return data[position]
    }

    open fun getItemOrNull(@IntRange(from = 0) position: Int): T? {
        return data.getOrNull(position)
    }

    /**
     * 数据在列表中的位置，null 或不存在时为 -1
     */
    open fun getItemPosition(item: T?): Int {
        return if (item != null && data.isNotEmpty()) data.indexOf(item) else -1
    }

    /**
     * 绑定 item 与子 View 的点击监听。点击发生时以 bindingAdapterPosition 减去 header 数取数据位置，
     * 已被移除的 item（NO_POSITION）不回调。
     */
    protected open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        mOnItemClickListener?.let {
            viewHolder.itemView.setOnClickListener { v ->
                var position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                position -= headerLayoutCount
                setOnItemClick(v, position)
            }
        }
        mOnItemLongClickListener?.let {
            viewHolder.itemView.setOnLongClickListener { v ->
                var position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnLongClickListener false
                }
                position -= headerLayoutCount
                setOnItemLongClick(v, position)
            }
        }
        mOnItemChildClickListener?.let {
            for (id in getChildClickViewIds()) {
                viewHolder.itemView.findViewById<View>(id)?.let { childView ->
                    if (!childView.isClickable) {
                        childView.isClickable = true
                    }
                    childView.setOnClickListener { v ->
                        var position = viewHolder.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) {
                            return@setOnClickListener
                        }
                        position -= headerLayoutCount
                        setOnItemChildClick(v, position)
                    }
                }
            }
        }
        mOnItemChildLongClickListener?.let {
            for (id in getChildLongClickViewIds()) {
                viewHolder.itemView.findViewById<View>(id)?.let { childView ->
                    if (!childView.isLongClickable) {
                        childView.isLongClickable = true
                    }
                    childView.setOnLongClickListener { v ->
                        var position = viewHolder.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) {
                            return@setOnLongClickListener false
                        }
                        position -= headerLayoutCount
                        setOnItemChildLongClick(v, position)
                    }
                }
            }
        }
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        mOnItemClickListener?.onItemClick(this, v, position)
    }

    protected open fun setOnItemLongClick(v: View, position: Int): Boolean {
        return mOnItemLongClickListener?.onItemLongClick(this, v, position) ?: false
    }

    protected open fun setOnItemChildClick(v: View, position: Int) {
        mOnItemChildClickListener?.onItemChildClick(this, v, position)
    }

    protected open fun setOnItemChildLongClick(v: View, position: Int): Boolean {
        return mOnItemChildLongClickListener?.onItemChildLongClick(this, v, position) ?: false
    }

    /**
     * 数据条数，不含 header、footer 等
     */
    protected open fun getDefItemCount(): Int {
        return data.size
    }

    /**
     * 数据的 itemViewType，多类型子类覆写
     */
    protected open fun getDefItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * 创建数据 item 的 ViewHolder，默认使用构造时传入的布局
     */
    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createBaseViewHolder(parent, layoutResId)
    }

    protected open fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH {
        return createBaseViewHolder(getItemView(parent, layoutResId))
    }

    /**
     * 由 VH 的泛型实参反射创建 ViewHolder；VH 无法确定或创建失败时使用 BaseViewHolder
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        var temp: Class<*>? = javaClass
        var z: Class<*>? = null
        while (z == null && null != temp) {
            z = getInstancedGenericKClass(temp)
            temp = temp.superclass
        }
        val vh: VH? = if (z == null) {
            BaseViewHolder(view) as VH
        } else {
            createBaseGenericKInstance(z, view)
        }
        return vh ?: BaseViewHolder(view) as VH
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBaseGenericKInstance(z: Class<*>, view: View): VH? {
        try {
            return if (z.isMemberClass && !Modifier.isStatic(z.modifiers)) {
                val constructor = z.getDeclaredConstructor(javaClass, View::class.java)
                constructor.isAccessible = true
                constructor.newInstance(this, view) as VH
            } else {
                val constructor = z.getDeclaredConstructor(View::class.java)
                constructor.isAccessible = true
                constructor.newInstance(view) as VH
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getInstancedGenericKClass(z: Class<*>): Class<*>? {
        try {
            val type = z.genericSuperclass
            if (type is ParameterizedType) {
                for (temp in type.actualTypeArguments) {
                    if (temp is Class<*>) {
                        if (BaseViewHolder::class.java.isAssignableFrom(temp)) {
                            return temp
                        }
                    } else if (temp is ParameterizedType) {
                        val rawType = temp.rawType
                        if (rawType is Class<*> && BaseViewHolder::class.java.isAssignableFrom(rawType)) {
                            return rawType
                        }
                    }
                }
            }
        } catch (e: java.lang.reflect.GenericSignatureFormatError) {
            e.printStackTrace()
        } catch (e: TypeNotPresentException) {
            e.printStackTrace()
        } catch (e: java.lang.reflect.MalformedParameterizedTypeException) {
            e.printStackTrace()
        }
        return null
    }

    protected fun getItemView(parent: ViewGroup, @LayoutRes layoutResId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    }

    protected open fun setFullSpan(holder: RecyclerView.ViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    /**
     * 按 adapter 位置查找 item 中的子 View，item 不在屏幕上时为 null
     */
    fun getViewByPosition(position: Int, @IdRes viewId: Int): View? {
        val recyclerView = mRecyclerView ?: return null
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(position) as BaseViewHolder?
            ?: return null
        return viewHolder.getViewOrNull(viewId)
    }

    /********************************* Header / Footer *********************************/

    @JvmOverloads
    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        if (!this::mHeaderLayout.isInitialized) {
            mHeaderLayout = LinearLayout(view.context)
            mHeaderLayout.orientation = orientation
            mHeaderLayout.layoutParams = if (orientation == LinearLayout.VERTICAL) {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        val childCount = mHeaderLayout.childCount
        var mIndex = index
        if (index < 0 || index > childCount) {
            mIndex = childCount
        }
        mHeaderLayout.addView(view, mIndex)
        if (mHeaderLayout.childCount == 1) {
            val position = headerViewPosition
            if (position != -1) {
                notifyItemInserted(position)
            }
        }
        return mIndex
    }

    @JvmOverloads
    fun setHeaderView(view: View, index: Int = 0, orientation: Int = LinearLayout.VERTICAL): Int {
        return if (!this::mHeaderLayout.isInitialized || mHeaderLayout.childCount <= index) {
            addHeaderView(view, index, orientation)
        } else {
            mHeaderLayout.removeViewAt(index)
            mHeaderLayout.addView(view, index)
            index
        }
    }

    fun removeHeaderView(header: View) {
        if (!hasHeaderLayout()) return

        mHeaderLayout.removeView(header)
        if (mHeaderLayout.childCount == 0) {
            val position = headerViewPosition
            if (position != -1) {
                notifyItemRemoved(position)
            }
        }
    }

    fun removeAllHeaderView() {
        if (!hasHeaderLayout()) return

        mHeaderLayout.removeAllViews()
        val position = headerViewPosition
        if (position != -1) {
            notifyItemRemoved(position)
        }
    }

    @JvmOverloads
    fun addFooterView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        if (!this::mFooterLayout.isInitialized) {
            mFooterLayout = LinearLayout(view.context)
            mFooterLayout.orientation = orientation
            mFooterLayout.layoutParams = if (orientation == LinearLayout.VERTICAL) {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        val childCount = mFooterLayout.childCount
        var mIndex = index
        if (index < 0 || index > childCount) {
            mIndex = childCount
        }
        mFooterLayout.addView(view, mIndex)
        if (mFooterLayout.childCount == 1) {
            val position = footerViewPosition
            if (position != -1) {
                notifyItemInserted(position)
            }
        }
        return mIndex
    }

    @JvmOverloads
    fun setFooterView(view: View, index: Int = 0, orientation: Int = LinearLayout.VERTICAL): Int {
        return if (!this::mFooterLayout.isInitialized || mFooterLayout.childCount <= index) {
            addFooterView(view, index, orientation)
        } else {
            mFooterLayout.removeViewAt(index)
            mFooterLayout.addView(view, index)
            index
        }
    }

    fun removeFooterView(footer: View) {
        if (!hasFooterLayout()) return

        mFooterLayout.removeView(footer)
        if (mFooterLayout.childCount == 0) {
            val position = footerViewPosition
            if (position != -1) {
                notifyItemRemoved(position)
            }
        }
    }

    fun removeAllFooterView() {
        if (!hasFooterLayout()) return

        mFooterLayout.removeAllViews()
        val position = footerViewPosition
        if (position != -1) {
            notifyItemRemoved(position)
        }
    }

    fun hasHeaderLayout(): Boolean {
        return this::mHeaderLayout.isInitialized && mHeaderLayout.childCount > 0
    }

    fun hasFooterLayout(): Boolean {
        return this::mFooterLayout.isInitialized && mFooterLayout.childCount > 0
    }

    val headerLayout: LinearLayout?
        get() = if (this::mHeaderLayout.isInitialized) mHeaderLayout else null

    val footerLayout: LinearLayout?
        get() = if (this::mFooterLayout.isInitialized) mFooterLayout else null

    /** header 占用的条数，0 或 1 */
    val headerLayoutCount: Int
        get() = if (hasHeaderLayout()) 1 else 0

    /** footer 占用的条数，0 或 1 */
    val footerLayoutCount: Int
        get() = if (hasFooterLayout()) 1 else 0

    val headerViewPosition: Int
        get() {
            if (hasEmptyView()) {
                if (headerWithEmptyEnable) {
                    return 0
                }
            } else {
                return 0
            }
            return -1
        }

    val footerViewPosition: Int
        get() {
            if (hasEmptyView()) {
                var position = 1
                if (headerWithEmptyEnable && hasHeaderLayout()) {
                    position++
                }
                if (footerWithEmptyEnable) {
                    return position
                }
            } else {
                return headerLayoutCount + data.size
            }
            return -1
        }

    /********************************* Empty view *********************************/

    /**
     * 设置空布局，数据为空时显示
     */
    fun setEmptyView(emptyView: View) {
        val oldItemCount = itemCount
        var insert = false
        if (!this::mEmptyLayout.isInitialized) {
            mEmptyLayout = FrameLayout(emptyView.context)

            val layoutParams = emptyView.layoutParams?.let {
                ViewGroup.LayoutParams(it.width, it.height)
            } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            mEmptyLayout.layoutParams = layoutParams
            insert = true
        } else {
            emptyView.layoutParams?.let {
                val lp = mEmptyLayout.layoutParams
                lp.width = it.width
                lp.height = it.height
                mEmptyLayout.layoutParams = lp
            }
        }

        mEmptyLayout.removeAllViews()
        mEmptyLayout.addView(emptyView)
        isUseEmpty = true
        if (insert && hasEmptyView()) {
            var position = 0
            if (headerWithEmptyEnable && hasHeaderLayout()) {
                position++
            }
            if (itemCount > oldItemCount) {
                notifyItemInserted(position)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 以布局资源设置空布局，需在 attach 到 RecyclerView 之后调用
     */
    fun setEmptyView(@LayoutRes layoutResId: Int) {
        mRecyclerView?.let {
            val view = LayoutInflater.from(it.context).inflate(layoutResId, it, false)
            setEmptyView(view)
        }
    }

    /**
     * 以布局资源设置空布局，布局按给定的 RecyclerView 填充
     */
    fun setEmptyView(@LayoutRes layoutResId: Int, recyclerView: RecyclerView) {
        val view = LayoutInflater.from(recyclerView.context).inflate(layoutResId, recyclerView, false)
        setEmptyView(view)
    }

    fun setEmptyView(recyclerView: RecyclerView, @LayoutRes layoutResId: Int) {
        setEmptyView(layoutResId, recyclerView)
    }

    fun removeEmptyView() {
        if (this::mEmptyLayout.isInitialized) {
            mEmptyLayout.removeAllViews()
        }
    }

    /**
     * 当前是否显示空布局：设置过空布局、允许使用且没有数据
     */
    fun hasEmptyView(): Boolean {
        if (!this::mEmptyLayout.isInitialized || mEmptyLayout.childCount == 0) {
            return false
        }
        if (!isUseEmpty) {
            return false
        }
        return data.isEmpty()
    }

    val emptyLayout: FrameLayout?
        get() = if (this::mEmptyLayout.isInitialized) mEmptyLayout else null

    /********************************* 数据操作 *********************************/

    /**
     * 使用新的数据集合，不复制（直接持有传入的 list）
     */
    open fun setNewInstance(list: MutableList<T>?) {
        if (list === this.data) {
            return
        }
        this.data = list ?: arrayListOf()
        mLoadMoreModule?.reset()
        mDiffGeneration++
        notifyDataSetChanged()
        mLoadMoreModule?.checkDisableLoadMoreIfNotFullPage()
    }

    @Deprecated("Please use setNewInstance(), setList()", replaceWith = ReplaceWith("setNewInstance(data)"))
    open fun setNewData(data: MutableList<T>?) {
        setNewInstance(data)
    }

    /**
     * 使用新的数据（复制到当前的 data 中）
     */
    open fun setList(list: Collection<T>?) {
        if (list !== this.data) {
            this.data.clear()
            if (!list.isNullOrEmpty()) {
                this.data.addAll(list)
            }
        } else {
            if (!list.isNullOrEmpty()) {
                val newList = ArrayList(list)
                this.data.clear()
                this.data.addAll(newList)
            } else {
                this.data.clear()
            }
        }
        mLoadMoreModule?.reset()
        mDiffGeneration++
        notifyDataSetChanged()
        mLoadMoreModule?.checkDisableLoadMoreIfNotFullPage()
    }

    /**
     * 同 [setList]，子类可覆写以在设置数据时同步自身状态
     */
    open fun setData(data: Collection<T>?) {
        setList(data)
    }

    /**
     * 替换某个位置的数据并刷新该 item
     */
    open fun setData(@IntRange(from = 0) index: Int, data: T) {
        if (index >= this.data.size) {
            return
        }
        this.data[index] = data
        notifyItemChanged(index + headerLayoutCount)
    }

    open fun addData(@IntRange(from = 0) position: Int, data: T) {
        this.data.add(position, data)
        mDiffGeneration++
        notifyItemInserted(position + headerLayoutCount)
        compatibilityDataSizeChanged(1)
    }

    open fun addData(data: T) {
        this.data.add(data)
        mDiffGeneration++
        notifyItemInserted(this.data.size - 1 + headerLayoutCount)
        compatibilityDataSizeChanged(1)
    }

    open fun addData(@IntRange(from = 0) position: Int, newData: Collection<T>) {
        this.data.addAll(position, newData)
        mDiffGeneration++
        notifyItemRangeInserted(position + headerLayoutCount, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    open fun addData(newData: Collection<T>) {
        this.data.addAll(newData)
        mDiffGeneration++
        notifyItemRangeInserted(this.data.size - newData.size + headerLayoutCount, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    /**
     * 删除数据位置上的 item，越界时不处理
     */
    open fun removeAt(@IntRange(from = 0) position: Int) {
        if (position >= data.size) {
            return
        }
        this.data.removeAt(position)
        mDiffGeneration++
        val internalPosition = position + headerLayoutCount
        notifyItemRemoved(internalPosition)
        compatibilityDataSizeChanged(0)
        notifyItemRangeChanged(internalPosition, this.data.size - position)
    }

    open fun remove(data: T) {
        val index = this.data.indexOf(data)
        if (index == -1) {
            return
        }
        removeAt(index)
    }

    /**
     * 数据从非空变为空、或从空变为只有新增的数据时整体刷新，以便空布局出现或消失
     */
    protected fun compatibilityDataSizeChanged(size: Int) {
        if (this.data.size == size) {
            notifyDataSetChanged()
        }
    }

    /********************************* DiffUtil *********************************/

    /**
     * 设置 Diff 比较方式，之后可使用 [setDiffNewData] 刷新
     */
    fun setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>) {
        mDiffCallback = diffCallback
    }

    /**
     * 在后台线程计算新旧数据的差异，并在主线程以局部刷新应用；没有设置 DiffCallback 时等同于
     * [setNewInstance]。较早提交但较晚完成的计算结果会被丢弃。
     */
    open fun setDiffNewData(list: MutableList<T>?) {
        val callback = mDiffCallback
        if (callback == null || hasEmptyView()) {
            setNewInstance(list)
            return
        }
        val generation = ++mDiffGeneration
        val oldList = data
        val newList = list ?: arrayListOf()
        if (oldList === newList) {
            return
        }
        val recyclerView = mRecyclerView
        if (recyclerView == null) {
            setNewInstance(newList)
            return
        }
        if (newList.isEmpty() || oldList.isEmpty()) {
            setNewInstance(newList)
            return
        }
        val oldItems = ArrayList(oldList)
        DiffExecutor.execute {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldItems.size

                override fun getNewListSize(): Int = newList.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return if (oldItem != null && newItem != null) {
                        callback.areItemsTheSame(oldItem, newItem)
                    } else {
                        oldItem == null && newItem == null
                    }
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return if (oldItem != null && newItem != null) {
                        callback.areContentsTheSame(oldItem, newItem)
                    } else {
                        oldItem == null && newItem == null
                    }
                }

                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return if (oldItem != null && newItem != null) {
                        callback.getChangePayload(oldItem, newItem)
                    } else {
                        null
                    }
                }
            })
            recyclerView.post {
                if (generation == mDiffGeneration && data === oldList) {
                    data = newList
                    result.dispatchUpdatesTo(OffsetListUpdateCallback())
                }
            }
        }
    }

    /**
     * Shifts diff positions by the header row.
     */
    private inner class OffsetListUpdateCallback : androidx.recyclerview.widget.ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position + headerLayoutCount, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position + headerLayoutCount, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition + headerLayoutCount, toPosition + headerLayoutCount)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position + headerLayoutCount, count, payload)
        }
    }

    private object DiffExecutor {
        private val executor = Executors.newFixedThreadPool(2)

        fun execute(command: Runnable) {
            executor.execute(command)
        }
    }

    /********************************* 监听 *********************************/

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        this.mOnItemLongClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        this.mOnItemChildClickListener = listener
    }

    fun setOnItemChildLongClickListener(listener: OnItemChildLongClickListener?) {
        this.mOnItemChildLongClickListener = listener
    }

    fun getOnItemClickListener(): OnItemClickListener? = mOnItemClickListener

    fun getOnItemLongClickListener(): OnItemLongClickListener? = mOnItemLongClickListener

    fun getOnItemChildClickListener(): OnItemChildClickListener? = mOnItemChildClickListener

    fun getOnItemChildLongClickListener(): OnItemChildLongClickListener? = mOnItemChildLongClickListener

    /**
     * 设置需要响应 [OnItemChildClickListener] 的子 View id，需在 ViewHolder 创建之前调用
     */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            childClickViewIds.add(viewId)
        }
    }

    fun getChildClickViewIds(): LinkedHashSet<Int> = childClickViewIds

    fun addChildLongClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            childLongClickViewIds.add(viewId)
        }
    }

    fun getChildLongClickViewIds(): LinkedHashSet<Int> = childLongClickViewIds

    private fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
