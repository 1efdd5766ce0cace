/*
 * Loads price editions and per-card-type price lists for a purchase screen, places phone orders,
 * groups the user's owned devices by card type and fetches recommended apps. getYunPP stores
 * cardType, which queryOwnedDeviceWithType and queryRecommendApps then read, so it should run
 * before them. Price data and device groups are kept in fields once a fetch returns data, and
 * later calls read those fields. Results reach the UI through LiveData, except owned devices,
 * which go to a callback.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appconfig.AppConfig
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.bean.RecommendAppBean
import com.ld.lib_common.bean.ObdeZaPayBean
import com.ld.lib_common.bean.ObdeZaPriceBean
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.model.ObdeZaPayModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

class ObdeZaPayViewModel : BaseViewModel<ObdeZaPayModel>() {

    companion object {
        const val TAG = "ObdeZaPayViewModel"
    }

    var currentPriceBean: ObdeZaPriceBean? = null
    private var priceDataSet: PriceDataSet? = null


    // 已拥有设备按卡类型分组的缓存
    private var cacheTypeMap: MutableMap<Int, MutableList<PhoneRsp.RecordsBean>>? = null

    /**
     * Also the key for the owned-device lookup and the recommend-apps request.
     */
    var cardType: Int = -1
        private set

    val vipTabList = MutableLiveData<List<PriceDataSet.EditionType>>()

    val yunAppPriceData = MutableLiveData<List<ObdeZaPriceBean>>()

    //创建云机订单
    val getPhoneBuyLiveData = StateLiveData<ObdeZaPayBean>()

    /**
     * Flattens every edition's types and takes the first type whose cardType matches. For example,
     * editions A{types 1, 2} and B{type 2} with cardType 2 yield A's type-2 price list. A null
     * list or no match publishes an empty list.
     */
    private fun fillLocalData(
        list: List<PriceDataSet.EditionType>?,
        cardType: Int
    ) {
        fillPriceData(
            list?.asSequence()
                ?.flatMap {
                    it.types.asSequence()
                }
                ?.find {
                    it.cardType == cardType
                }?.cphPriceList
        )
    }

    private fun fillPriceData(list: List<ObdeZaPriceBean>?) {
        yunAppPriceData.value = list ?: emptyList()
    }

    /**
     * @param priceId 配置id
     * @param num 开通个数
     */
    fun getPhoneBuy(priceId: Int, num: Int) {
        // The result of buyPhone is assigned whether it succeeds or fails; nothing is cached.
        viewModelScope.launch {
            getPhoneBuyLiveData.value =
                mModel.buyPhone(
                    UserManager.getInstance().userId,
                    UserManager.getInstance().token,
                    priceId,
                    num
                )
        }
    }

    fun getYunPP(cardType: Int) {
        this.cardType = cardType
        val caches = priceDataSet
        // With a cached set, cardType -1 shows all cached editions again; other types fill the
        // price list from the cache.
        if (caches != null) {
            if (cardType == -1) {
                vipTabList.value = caches.editionTypes
            } else {
                fillLocalData(caches.editionTypes, cardType)
            }
        } else {
            viewModelScope.launch {
                // The set is stored before use, so later calls take the cached branch. Null data
                // leaves the field null, and the next call fetches again.
                mModel.fetchPriceDataSet(20).data.also { priceDataSet = it }
                    .also { priceDataSet ->
                        if (cardType == -1) {
                            // cardType为-1则表示其需要展示所有可用卡类型
                            vipTabList.value = priceDataSet?.editionTypes
                        } else {
                            fillLocalData(priceDataSet?.editionTypes, cardType)
                        }
                    }
            }
        }
    }

    /**
     * With a cache the callback runs at once; otherwise it runs after the fetch. It never runs if
     * the response or its records are null.
     */
    fun queryOwnedDeviceWithType(callback: (List<PhoneRsp.RecordsBean>)->Unit) {
        val caches = cacheTypeMap
        if (caches != null) {
            callback(caches.get(key = cardType) ?: emptyList())
            return
        }
        viewModelScope.launch {
            mModel.getObdeZaList(
                AppConfig.NEW_YUN_PHONE_LIST_URL,
                HomeViewModel.buildQueryParams(
                    1,
                    -1,
                    0,
                    null,
                    null
                )
            ).data?.also { rsp ->
                rsp.records?.also { records ->
                    cacheTypeMap = mutableMapOf()
                    cacheTypeMap!!
                        .apply {
                            // Groups by card type: records with types 1, 2, 1 give {1: [r1, r3],
                            // 2: [r2]}.
                            records.forEach { recordsBean ->
                                val rs = get(recordsBean.cardType) ?: ArrayList<PhoneRsp.RecordsBean>()
                                rs.add(recordsBean)
                                put(recordsBean.cardType, rs)
                            }
                        }
                    // Reads cardType when the fetch finishes, so a getYunPP call made during the
                    // fetch changes which group is returned.
                    callback(cacheTypeMap?.get(cardType) ?: emptyList())
                }
            }
        }
    }

    private val _recommendApps = MutableLiveData<List<RecommendAppBean>>()
    val recommendApps: LiveData<List<RecommendAppBean>> get() = _recommendApps

    /**
     * A failed response is logged, and its data, or an empty list, is still published.
     */
    fun queryRecommendApps(): Job = viewModelScope.launch {
        val base = mModel.fetchRecommendApps(cardType)
        if (!base.isSuccess) {
            Logger2.log(TAG, "queryRecommendApps: fail errMsg=${base.msg}, errCode=${base.code}")
        }
        _recommendApps.value = base.data ?: kotlin.run { emptyList() }
    }

}
