/*
 * Runs the screen for adding files to upload: it builds a title bar, a tab pager whose titles and
 * fragments come from the view model, and a custom tab strip, then chooses the starting tab from
 * an intent extra. It then asks for storage permissions. On Android 13 and later it uses
 * XXPermissions; on older versions it uses RxPermissions. A grant sets the view model's
 * `isFirstLoad` and `isLoading` flags once. A denial shows a `SelectDialog`, which is kept in
 * `permissionDialog` so that later requests and denials don't stack a second dialog. `onResume`
 * repeats the request while the view model reports `isVisible`.
 */
package com.ld.obdeza.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import binder.IndicatorBinder
import app.callbacks2.YunUploadDismissClick
import app.callbacks2.YunUploadLauncherClick
import app.callbacks2.YunUploadTabClick
import com.alibaba.android.arouter.facade.annotation.Route
import app.callbacks2.YunUploadPermissionDismiss
import me.jessyan.autosize.utils.AutoSizeUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.ui.SelectDialog
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActYunUploadBinding
import com.ld.obdeza.view.CustomUploadAppPagerTitleView
import com.tbruyelle.rxpermissions3.RxPermissions
import app.device.DeviceApiConfig
import app.dispatch.ClickDispatcher3
import io.reactivex.rxjava3.disposables.Disposable
import app.dispatch.OrderClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.buy.price.TitledFragmentPagerAdapter
import navigator.AbsNavigatorAdapter
import app.devicelist.UploadTabsViewModel
import com.ld.common.R as CommonR

@Route(path = "/module_phone/yun_upload")
class YunUploadActivity :
    ViewBindingActivity<UploadTabsViewModel, ActYunUploadBinding>(ActYunUploadBinding::inflate) {

    /**
     * Created lazily on the first pre-Android-13 request and reused after that.
     */
    var rxPermissions: RxPermissions? = null
    /**
     * Holds the latest RxPermissions subscription so `onDestroy` can dispose it.
     */
    var permissionSubscription: Disposable? = null
    /**
     * The most recently shown denial dialog; its `isShowing` state decides whether a new request
     * or dialog may start.
     */
    var permissionDialog: SelectDialog? = null

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.setTitle(getString(CommonR.string.upload_add_files))
            topBar.addLeftBackImageButton().setOnClickListener(
                ClickDispatcher3(this@YunUploadActivity, 6)
            )
            topBar.addRightImageButton(R.mipmap.upload_transmission).setOnClickListener(
                YunUploadLauncherClick()
            )

            // The fragment and title lists are copied, so their orders must match index for index.
            val tabPagerAdapter = TitledFragmentPagerAdapter(
                supportFragmentManager,
                mViewModel.fragments.toMutableList(),
                mViewModel.tabTitles.toMutableList()
            )

            val commonNavigator = CommonNavigator(this@YunUploadActivity).apply {
                isSkimOver = true
                adapter = object : AbsNavigatorAdapter() {
                    // The tab count comes from `tabTitles`, which must match the number of
                    // fragments given to the pager adapter.
                    override fun getCount(): Int = mViewModel.tabTitles.size

                    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
                        return CustomUploadAppPagerTitleView(context).apply {
                            text = mViewModel.tabTitles[index]
                            selectedColor = ContextCompat.getColor(context, R.color.black)
                            normalColor =
                                ContextCompat.getColor(context, CommonR.color.color_757575)
                            setOnClickListener(YunUploadTabClick(this@YunUploadActivity, index))
                        }
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        val indicator = LinePagerIndicator(context)
                        // In exact mode the line is drawn at the fixed 16dp width set below, not
                        // at the width of the title.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(AutoSizeUtils.dp2px(context, 4f).toFloat())
                        indicator.setLineWidth(AutoSizeUtils.dp2px(context, 16f).toFloat())
                        indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 2f).toFloat())
                        indicator.setColors(Color.parseColor("#FEAC4B"))
                        return indicator
                    }
                }
            }
            viewPager.adapter = tabPagerAdapter
            tabIndicator.setNavigator(commonNavigator)
            IndicatorBinder.bind(tabIndicator, viewPager)
            // A limit equal to the tab count keeps every tab's fragment alive when it is off
            // screen.
            viewPager.offscreenPageLimit = mViewModel.tabTitles.size
            val authorizeRecord = intent?.getStringExtra("authorize_record")
            // An extra equal to `borrowListUrl` opens the second tab (index 1); a missing or
            // different extra opens the first.
            if (authorizeRecord != null && authorizeRecord == DeviceApiConfig.borrowListUrl) {
                viewPager.currentItem = 1
            } else {
                viewPager.currentItem = 0
            }
            requestStoragePermission()
        }
    }


    fun requestStoragePermission() {
        // `&&` binds tighter than `||`, so the request is skipped if the activity is finishing or
        // a dialog already exists and is showing.
        if (isFinishing || permissionDialog != null && permissionDialog?.dialog?.isShowing == true) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this).permission(
                Permission.READ_MEDIA_IMAGES,
                Permission.WRITE_EXTERNAL_STORAGE
            ).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // `all` is true only when both permissions were granted; a partial grant asks
                    // again through this same method.
                    if (all) {
                        //通过
                        if (!mViewModel.isFirstLoad) {
                            mViewModel.isFirstLoad = true
                            mViewModel.isLoading.value = true
                        }
                    } else {
                        requestStoragePermission()
                    }
                }

                // A denial does nothing if a dialog is already visible; otherwise it shows one and
                // keeps the reference.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (permissionDialog != null && permissionDialog?.dialog?.isShowing == true) return
                    permissionDialog = showPermissionDialog(this@YunUploadActivity, getString(CommonR.string.upload_storage_permission_dialog))
                }
            })
            return
        }
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        // `requestEachCombined` emits one combined result, and `granted` is true only when both
        // permissions are granted.
        permissionSubscription = rxPermissions?.requestEachCombined(
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE
        )?.subscribe { it ->
            if (it.granted) {
                if (!mViewModel.isFirstLoad) {
                    mViewModel.isFirstLoad = true
                    mViewModel.isLoading.value = true
                }
            } else {
                // A dialog is shown only when none exists or the stored one is no longer showing.
                if (permissionDialog == null || permissionDialog?.dialog?.isShowing != true) {
                    permissionDialog = showPermissionDialog(
                        this@YunUploadActivity,
                        getString(CommonR.string.upload_storage_permission_dialog)
                    )
                }
            }
        }
    }


    /**
     * Builds a two-button dialog, shows it through the activity's fragment manager under
     * `act.TAG`, and returns it so the caller can track whether it is visible.
     */
    fun showPermissionDialog(
        act: YunUploadActivity,
        tip: String
    ): SelectDialog {
        val dialog = SelectDialog()
        dialog.title = act.getString(CommonR.string.tip)
        dialog.content = tip
        dialog.leftText = act.getString(CommonR.string.cancel)
        dialog.rightText = act.getString(CommonR.string.setting)
        dialog.leftClickListener = YunUploadDismissClick(act, dialog)
        dialog.rightClickListener = OrderClickListener(2, act, dialog)
        dialog.dismissListener = YunUploadPermissionDismiss(act)
        dialog.show(act.supportFragmentManager, act.TAG)
        return dialog
    }


    /**
     * Disposing stops the subscription's callback from running against a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (permissionSubscription != null) {
            permissionSubscription?.dispose()
        }
    }

    companion object {

        const val requestCode = 0

    }

    /**
     * Checks permissions again when the screen comes back to the front while the view model
     * reports it visible, so a change made while paused is seen; the guard in
     * `requestStoragePermission` stops a second dialog from stacking.
     */
    override fun onResume() {
        super.onResume()
        if (mViewModel.isVisible) {
            requestStoragePermission()
        }
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }
}
