/*
 * Builds the two pages of the authorization list screen once, when the view model is created. Each
 * page is an AuthorizePhoneListFragment told by its arguments which list URL to request: the lend
 * list first, then the borrow list, with titles in the same order. The screen shares the search
 * observers and the tab and search flags through this object.
 */
package app.devicelist

import android.os.Bundle
import app.bootstrap.ResourceStrings
import app.device.DeviceApiConfig
import app.phone.DeviceBase
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.obdeza.activity.AuthorizeRecordActivity
import com.ld.obdeza.fragment.AuthorizePhoneListFragment

class AuthorizeListViewModel : BaseViewModel<DeviceBase>() {
    val pageFragments: ArrayList<AuthorizePhoneListFragment>
    val pageTitles: ArrayList<String>
    /**
     * Starts empty; callers register their observers here.
     */
    val searchObservers: ArrayList<AuthorizeRecordActivity.OnSearchObserver> = ArrayList()
    var isLendTab: Boolean = true

    init {
        val argument = Bundle()
        // Both pages read the same argument key, so only the URL tells them apart.
        argument.putString("authorize_phone_list_request_url_key", DeviceApiConfig.AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL)
        val fragment1 = AuthorizePhoneListFragment()
        fragment1.arguments = argument

        val bundle1 = Bundle()
        bundle1.putString("authorize_phone_list_request_url_key", DeviceApiConfig.AUTHORIZE_BORROW_PHONE_LIST_REQUEST_URL)
        val fragment2 = AuthorizePhoneListFragment()
        fragment2.arguments = bundle1

        pageFragments = arrayListOf(fragment1, fragment2)
        // Titles are indexed to match pageFragments, so index 0 labels the lend page and index 1
        // the borrow page.
        pageTitles = arrayListOf(
            ResourceStrings.getString(R.string.auth_authorize),
            ResourceStrings.getString(R.string.auth_authorized)
        )
    }

    var isSearching = false
}
