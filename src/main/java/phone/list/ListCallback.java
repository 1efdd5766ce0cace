/*
 * Adapts a ResultListener to GroupListPresenter by keeping the refresh flag from construction and
 * forwarding each result, cast to List, with its query mode and error to onQueryResult.
 */
package phone.list;

import com.ld.lib_common.cache.QueryModel;

import java.util.List;

import listener.ResultListener;

public final class ListCallback implements ResultListener {

	public final boolean refresh;
	public final GroupListPresenter presenter;
	public ListCallback(GroupListPresenter presenter, boolean refresh) {
		super();
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public final void onResult(Object obj, QueryModel queryModel, Throwable error) {
		presenter.onQueryResult(refresh, (List) obj, queryModel, error);
	}

	@Override
	public void onStart() {
		ResultListener.super.onStart();
	}
}
