/*
 * Reads the session from UserManager at each request, builds the query and launches the HomeModel
 * call in scope. Both possible scopes dispatch on the main thread, so the view's callbacks arrive
 * there. pageSize is read when a request is built, so a change applies to the next page asked for.
 */
package com.ld.obdeza.mvp.presenter

import account.UserManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.device.util.DeviceAuthCheck
import appconfig.AppConfig
import com.ld.lib_common.cache.CacheMode
import com.ld.obdeza.model.HomeModel
import com.ld.obdeza.mvp.contract.ObdeZaListContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Loads the account's groups and pages of its phone list for the phone list screen (the requests
 * of phone.list.GroupListPresenter, through HomeModel). Requests run in the view's lifecycle scope
 * when the view has one, so they stop with the screen.
 */
class ObdeZaListPresenter(private val view: ObdeZaListContract.View) {

    private val model = HomeModel()
    private val scope: CoroutineScope = (view as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    /** Page size of the list requests (1000 by default). */
    var pageSize = 1000
        private set
    var cacheMode: CacheMode? = null
        private set

    /**
     * Applies from the next list request on; requests already launched keep the size they were
     * built with.
     */
    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun setCacheMode(cacheMode: CacheMode?) {
        this.cacheMode = cacheMode
    }

    /**
     * The groups whose name contains type (all for ""); the view gets null when they cannot be read.
     * Logged out nothing is asked: the view gets no groups and shows its logged-out state.
     */
    fun loadGroups(type: String, refresh: Boolean) {
        if (!UserManager.getInstance().isLoggedIn()) {
            view.getYunGroup(null, refresh)
            return
        }
        val uid = UserManager.getInstance().userId
        val token = UserManager.getInstance().token
        scope.launch {
            val response = model.groupList(uid, token, type)
            // A failed request and an empty list look the same to the view: both give null, so a
            // success with [] arrives as null.
            val groups = if (response.isSuccess) response.data else null
            view.getYunGroup(if (groups.isNullOrEmpty()) null else groups, refresh)
        }
    }

    /** One page of the account's devices, of a group and card type when given. */
    fun loadList(page: Int, groupId: Int?, cardType: Int?, type: String?, refresh: Boolean) {
        loadListByType(AppConfig.MY_DEVICE_URL, page, groupId, cardType, type, refresh)
    }

    fun loadListByType(url: String, page: Int, groupId: Int?, cardType: Int?, type: String?, refresh: Boolean) {
        val params = buildParams(page, groupId, cardType, type)
        scope.launch {
            val response = model.getObdeZaList(url, params)
            if (response.isSuccess) {
                view.getObdeZa(response.data)
            } else {
                // On failure the view always hears the code as text (code 401 becomes "401"), an
                // empty string for a null message, and the current user id or an empty string.
                // showFailure follows only on a refresh.
                view.getObdeZaError(response.code.toString(), response.msg ?: "", UserManager.getInstance().userId ?: "")
                if (refresh) {
                    view.showFailure(response.msg)
                }
            }
        }
    }

    /**
     * Example: pageSize 1000, page 2, groupId 5, cardType 3 and type "time" give uid, token, size
     * "1000", "2" under AppConfig.PAGE, cardType "3", groupId "5" and orderby "time". A null uid
     * or token is sent as empty text.
     */
    private fun buildParams(page: Int, groupId: Int?, cardType: Int?, type: String?): Map<String, String> {
        val params = HashMap<String, String>()
        params["uid"] = UserManager.getInstance().userId ?: ""
        params["token"] = UserManager.getInstance().token ?: ""
        params["size"] = pageSize.toString()
        params[AppConfig.PAGE] = page.toString()
        // The authorised group is not narrowed by group id or card type (as GroupListPresenter).
        if (!(groupId != null && DeviceAuthCheck.isExcludedGroup(groupId))) {
            cardType?.let { params["cardType"] = it.toString() }
            groupId?.let { params["groupId"] = it.toString() }
        }
        // type is sent as the orderby value, whatever the group check decided.
        type?.let { params["orderby"] = it }
        return params
    }
}
