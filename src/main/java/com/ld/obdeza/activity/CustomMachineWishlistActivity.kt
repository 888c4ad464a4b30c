/*
 * Builds a wish-submission screen from two single-choice chip grids filled from the view model's
 * lazy lists. Area names go in a three-column grid, and the second values of the API pairs go in a
 * four-column grid. Each grid starts on its first chip, and that choice is written into the view
 * model before any tap, so wishDeviceId and wishContent hold a value from the start. Toolbar,
 * selection and submit taps go to listener objects built with this activity and an integer code,
 * and two LiveData results are observed through the nested function adapter.
 */
package com.ld.obdeza.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.region.AreaNames
import app.article.ViewActionHandler
import app.base.BaseActivity2
import app.callbacks.MultiEventClickListener
import app.callbacks.ScreenEventDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.web.ui.ClickHandler
import com.ld.obdeza.R
import com.ld.obdeza.adapter.WishlistChipAdapter
import com.ld.obdeza.databinding.ActCustomMachineWishlistBinding
import app.callbacks2.FourColumnSpaceDecoration
import app.callbacks2.ThreeColumnSpaceDecoration
import app.callbacks2.WishlistItemSelected
import app.callbacks2.WishlistTypeSelected
import app.devicelist.CustomWishViewModel
import app.dispatch2.ClickDispatcher
import kotlin.jvm.internal.FunctionAdapter
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/module_phone/custom_wishlist")
class CustomMachineWishlistActivity : BaseActivity2<ActCustomMachineWishlistBinding, CustomWishViewModel>(
    ActCustomMachineWishlistBinding::inflate
) {

    /**
     * Fed from repoLazy and bound to rvServer below, while serverAdapter is fed from apiLazy and
     * bound to rvSeries.
     */
    private val seriesAdapter = WishlistChipAdapter()
    private val serverAdapter = WishlistChipAdapter()

    override fun resetPaddingTop(insets: Insets): Int = insets.top

    override fun initView() {
        super.initView()
        val viewModel = viewModel

        binding.topBar.apply {
            setTitle(this@CustomMachineWishlistActivity.getString(com.ld.common.R.string.custom_wishlist_title))
            val leftBackButton = addLeftBackImageButton()
            leftBackButton.setOnClickListener(
                MultiEventClickListener(
                    this@CustomMachineWishlistActivity,
                    2
                )
            )

            val margin16 = AutoSizeUtils.dp2px(context, 16F)
            val size28 = AutoSizeUtils.dp2px(context, 28F)
            val rightButton = addRightImageButton(R.drawable.ic_search_top_more)
            rightButton.setOnClickListener(ClickHandler(this@CustomMachineWishlistActivity, 3))
            // The cast assumes the top bar gives this button margin-aware layout params, or it
            // throws ClassCastException; assigning the params back is what makes the 28dp square
            // size and 16dp end margin take effect.
            val layoutParams = rightButton.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = size28
            layoutParams.height = size28
            layoutParams.marginEnd = margin16
            rightButton.layoutParams = layoutParams
        }

        // areaList must hold at least one entry, because the first chip is preselected and
        // areaList[0] is read below; an empty list throws at that index.
        val areaList = viewModel.repoLazy.value
        val seriesItems = ArrayList<String>(areaList.size)
        for (it in areaList) {
            seriesItems.add(AreaNames.displayName(it))
        }
        seriesAdapter.setItems(seriesItems)
        seriesAdapter.setSelectedPosition(0)
        viewModel.wishDeviceId = areaList[0].name

        binding.rvServer.apply {
            layoutManager = GridLayoutManager(context, 3)
            // With no item animator, rebinding a chip when the selection moves runs no change
            // animation.
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = seriesAdapter
            addItemDecoration(ThreeColumnSpaceDecoration())
        }

        seriesAdapter.onSelectionChanged = WishlistTypeSelected(this, areaList)

        val apiList = viewModel.apiLazy.value
        val serverValues = ArrayList<String>(apiList.size)
        for (it in apiList) {
            serverValues.add(it.second)
        }
        serverAdapter.setItems(serverValues)
        serverAdapter.setSelectedPosition(0)
        // Unlike the area list, an empty apiList is tolerated here: wishContent falls back to an
        // empty string instead of throwing.
        viewModel.wishContent = apiList.firstOrNull()?.second ?: ""

        binding.rvSeries.apply {
            layoutManager = GridLayoutManager(context, 4)
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = serverAdapter
            addItemDecoration(FourColumnSpaceDecoration())
        }

        serverAdapter.onSelectionChanged = WishlistItemSelected(this, apiList)

        binding.tvSubmit.setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.submitResult.observe(
            this,
            LiveDataObserver(ScreenEventDispatcher(this, 3))
        )

        viewModel.submitDone.observe(
            this,
            LiveDataObserver(ViewActionHandler(this, 1))
        )
    }

    // Adapts a function to Observer; equality and hash follow the wrapped function.
    private class LiveDataObserver<T>(private val function: (T?) -> Any?) : Observer<T?>,
        FunctionAdapter {
        /**
         * Two observers are equal when both adapt functions and wrap equal functions, so a new
         * wrapper around the same function matches one already registered, for example in
         * LiveData.removeObserver; hashCode hashes the same delegate to stay consistent with this.
         */
        override fun equals(other: Any?): Boolean {
            return (other is Observer<*> && other is FunctionAdapter) &&
                getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(t: T?) {
            function(t)
        }
    }
}
