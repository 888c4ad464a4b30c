/*
 * Holds the state for a two-tab authorization record screen, where fragments and titles line up by
 * index: the first tab is built on the lend-list URL and the second on the borrow-list URL. Search
 * observers sit in a plain list that callers add to, remove from and clear, and nothing in this
 * class notifies them.
 */
package com.ld.obdeza.viewmodel

import androidx.fragment.app.Fragment

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.obdeza.activity.AuthorizeRecordActivity
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.model.AuthorizeRecordModel

import util.ResourceStrings

import constants.StorageConfig

class AuthorizeRecordViewModel : BaseViewModel<AuthorizeRecordModel>() {

    val searchObservers = arrayListOf<AuthorizeRecordActivity.OnSearchObserver>()

    var selected = false
    var enabled = true

    /**
     * Both fragments are created once, when the view model is constructed.
     */
    var fragments: List<Fragment> = arrayListOf(
        AuthorizePhoneListFragment.newInstance(StorageConfig.AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL),
        AuthorizePhoneListFragment.newInstance(StorageConfig.AUTHORIZE_BORROW_PHONE_LIST_REQUEST_URL)
    )

    val titles: List<String> = arrayListOf(
        ResourceStrings.getString(R.string.auth_authorize),
        ResourceStrings.getString(R.string.auth_authorized)
    )

    fun addSearchObserver(observer: AuthorizeRecordActivity.OnSearchObserver) {
        searchObservers.add(observer)
    }

    fun clearSearchObservers() {
        searchObservers.clear()
    }

    fun removeSearchObserver(observer: AuthorizeRecordActivity.OnSearchObserver) {
        searchObservers.remove(observer)
    }

}
