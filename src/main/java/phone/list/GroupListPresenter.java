/*
 * Loads device lists, group lists and a total count for a phone-list screen and pushes the results
 * to the view. Each list request builds a parameter map from the user session and paging fields,
 * and derives a cache key from that map without the token. It then picks a cache mode and hands
 * the call to requestData, whose callback updates the view. The fields cacheMode and pageSize are
 * read by every later request, so their setters must run before the loads they should affect.
 * Group lists return through ListCallback into onQueryResult.
 */
package phone.list;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.mvp.BasePresenter;
import app.mvp.RequestOptions;

import account.UserManager;

import appconfig.AppConfig;

import app.device.util.DeviceAuthCheck;

import util.ResultDigest;

import com.google.gson.Gson;
import com.ld.lib_common.bean.GroupRsps;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.cache.CacheMode;
import com.ld.lib_common.cache.QueryModel;
import com.ld.cloud.sdk.base.net.SmileException;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import querycache.CacheStrategy;
import querycache.QueryHelper;

import retrofit2.http.QueryMap;

import contract.PhoneListContract;

import model.PhoneListModelImpl;

public class GroupListPresenter extends BasePresenter<PhoneListContract.Model, PhoneListContract.View> {
    /**
     * Digest of the last list shown. It is cleared before each request, so only results within one
     * request are compared, such as a cached copy followed by the network copy.
     */
    public String lastResult = null;
    /**
     * Written and read only through the accessor that requestList passes to
     * DeviceAuthCheck.applyCacheTimestamp.
     */
    public long cacheTimestamp;
    /**
     * When non-null, this overrides the page-based choice in resolveCacheMode for every request.
     */
    public CacheMode cacheMode = null;
    // 页面大小，默认1000
    public int pageSize = 1000;
    
    public GroupListPresenter(PhoneListContract.View view) {
        super(new PhoneListModelImpl(), view);
    }

    /**
     * Fetches the borrowed-device list only to report its total, without a loading indicator.
     * Errors leave the count untouched, and a null response sets it to 0.
     */
    public void loadTotalCount(int page, Integer groupId, Integer cardType, String type){
        if (model != null) {
            // 第一页走缓存，后续走网络

            Map<String, String> params = buildParamsWithSearch(page, groupId, cardType, type, null);

            RequestOptions options = new RequestOptions();
            options.showLoading = false;

            Observable<ResponseBody> call = model.fetchList(AppConfig.BORROW_DEVICE_URL, params);

            // The cache key leaves out the token, so the same query maps to the same cache entry
            // even after the token changes.
            CacheStrategy cacheStrategy = new CacheStrategy(toJsonWithoutToken(params), -1, resolveCacheMode(params));
            lastResult = null;
            this.requestData(cacheStrategy, call, options, new RequestCallback2<PhoneRsp>() {

                @Override
                public void onSuccess(PhoneRsp data, QueryModel mode) {
                    if (data!=null) {
                        view.setTotalCount(data.total);
                    }else{
                        view.setTotalCount(0);
                    }
                }

                @Override
                public void onError(String code, String message) {

                }
            });
        }
    }
    
    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }
    
    /**
     * Copies every entry except "token" into a new map and serializes it with Gson. Two requests
     * that differ only by token therefore produce the same key.
     */
    private String toJsonWithoutToken(Map<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            if (k.equals("token")) {
                continue;
            }
            map.put(k, v);
        }
        Gson gson = new Gson();
        return gson.toJson(map);
    }
    
    /**
     * An explicit cacheMode wins. Otherwise a page value that is present, non-empty and not "1"
     * gives NETWORK_ELSE_CACHE; for example, page "3" does. Page "1", an empty page or no page key
     * gives CACHE_THEN_NETWORK.
     */
    private CacheMode resolveCacheMode(Map<String, String> params) {
        if (cacheMode != null) {
            return cacheMode;
        }
        if (params != null && !params.isEmpty() && params.containsKey(AppConfig.PAGE)) {
            String p = params.get(AppConfig.PAGE);
            if (!TextUtils.isEmpty(p) && !p.equals("1")) {
                return CacheMode.NETWORK_ELSE_CACHE;
            }
        }
        return CacheMode.CACHE_THEN_NETWORK;
    }
    
	@NonNull
	private Map<String, String> buildParams(int page, Integer groupId, Integer cardType, String type) {
		return buildParamsWithSearch(page, groupId, cardType, type, null);
	}
    
	@NonNull
	private Map<String, String> buildParamsWithSearch(int page, Integer groupId, Integer cardType, String type, String keyword) {
		Map<String, String> params = new HashMap<>();
		String uid = UserManager.getInstance().getUserId();
		String token = UserManager.getInstance().getToken();
		params.put("uid", uid);
		params.put("token", token);
		params.put("size", String.valueOf(pageSize)); // 使用 pageSize
		params.put(AppConfig.PAGE, String.valueOf(page));
		boolean isMY_CHECK_GROUP = groupId != null && DeviceAuthCheck.isExcludedGroup(groupId);
		if (!isMY_CHECK_GROUP) {
			if (cardType != null) {
				params.put("cardType", String.valueOf(cardType));
			}
			if (groupId != null) {
				params.put("groupId", String.valueOf(groupId));
			}
		}
		
		if (type != null) {
			params.put("orderby", type);
		}
		
		// 添加搜索关键词参数
		if (keyword != null) {
			params.put("search", keyword);
		}
		
		return params;
	}
    
	/**
	 * Shared path for loadList and loadListByType. The refresh flag controls both the loading
	 * indicator and whether empty and error states are shown.
	 */
	private void requestList(final String type, @QueryMap final Map<String, String> params, final boolean refresh) {
		if (model != null) {
			RequestOptions options = new RequestOptions();
			options.showLoading = refresh;
			
			Observable<ResponseBody> call = model.fetchList(type, params);
			
			CacheStrategy cacheStrategy = new CacheStrategy(toJsonWithoutToken(params), -1, resolveCacheMode(params));
			lastResult = null;
			this.requestData(cacheStrategy, call, options, new RequestCallback2<PhoneRsp>() {
				@Override
				public void onSuccess(PhoneRsp data, QueryModel mode) {
					if (data != null) {
						String resultDigest = ResultDigest.digest(data);
						// A digest equal to the previous result in this request means the view
						// already holds this data. In that case showPhoneInfo is skipped below,
						// while showContent still runs.
						boolean same = lastResult != null && lastResult.equals(resultDigest) ? true : false;
						lastResult = resultDigest;
						
						// True when this result came from the cache. Cached results and any
						// borrowed-device list get their timestamp checked below.
						boolean isTryPlayNeedBack = mode != null && mode.ordinal() == QueryModel.QUERY_CACHE.ordinal() ? true
								: false;
						boolean isBorrow = type != null && type.equals(AppConfig.BORROW_DEVICE_URL) ? true : false;
						
						// 检查缓存时间戳
						if (isTryPlayNeedBack || isBorrow) {
							DeviceAuthCheck.applyCacheTimestamp(data, new DeviceAuthCheck.TimestampAccessor() {
								@Override
								public void setTimestamp(long timestamp) {
									cacheTimestamp = timestamp;
								}
								
								@Override
								public long getTimestamp() {
									return cacheTimestamp;
								}
							});
						}
						
						DeviceAuthCheck.recordDevice(data);
						
						if (!same) {
							view.showPhoneInfo(data);
						}
						view.showContent();
					} else {
						view.showPhoneInfo(null);
						// An empty result shows the empty state only for refresh loads; other
						// loads just receive null.
						if (options.showLoading) {
							view.showEmpty();
						}
					}
				}
				
				@Override
				public void onError(String code, String message) {
					// Errors reach the view only for refresh loads; failures on other loads are
					// dropped.
					if (options.showLoading) {
						view.showLoadError(code, message, UserManager.getInstance().getUserId());
					}
				}
			});
		}
	}
   
	/**
	 * Always targets MY_DEVICE_URL, whereas loadListByType takes the URL from the caller.
	 */
	public void loadList(int page, Integer groupId, Integer cardType, String type, final boolean refresh) {
		requestList(AppConfig.MY_DEVICE_URL, buildParams(page, groupId, cardType, type), refresh);
	}
    
	public void loadListByType(String url, int page, Integer groupId, Integer cardType, String type,
	                           final boolean refresh) {
		requestList(url, buildParams(page, groupId, cardType, type), refresh);
	}
    
    public void loadGroups(String type, final boolean refresh) {
        if (model != null) {
            final String uid = UserManager.getInstance().getUserId();
            final String token = UserManager.getInstance().getToken();
            // The ListCallback keeps the refresh flag so the result can be routed back to
            // onQueryResult together with it.
            addDisposable(QueryHelper.queryListByClass(model.fetchGroups(uid, token, type), GroupRsps.DataBean.class, new ListCallback(this, refresh)));
        }
    }
    
    /**
     * A null or empty list is passed on as null, and a SmileException also yields null. Any other
     * error leaves the view unchanged.
     */
    public void onQueryResult(final boolean refresh, final List data, final QueryModel queryMode, final Throwable error) {
        if (error == null) {
            if (data != null && data.size() > 0) {
                view.showItems(data, refresh);
            }
            else {
                view.showItems(null, refresh);
            }
        }
        else if (error instanceof SmileException) {
            view.showItems(null, refresh);
        }
    }
    
    public void release2() {

    }
}
