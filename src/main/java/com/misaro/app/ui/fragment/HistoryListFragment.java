/*
 * Shows the order history as a sticky-header list fed by a Realm query. Loading starts from both
 * onResume and setUserVisibleHint, so the query runs once the fragment is both resumed and
 * visible. The Realm instance opened then stays open until onDestroy closes it. Results arrive
 * asynchronously through a change listener that hands every update to the adapter.
 */
package com.misaro.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.misaro.app.CatalogActivity;
import com.misaro.app.HistoryDetailsActivity;
import com.misaro.app.R;
import com.misaro.app.adapter.HistoryItemsAdapter;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.model.task.RealmOrderedProduct;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HistoryListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "HistoryListFragment";
	private StickyListHeadersListView lv;
	private Realm realm;
	private HistoryItemsAdapter adapter = null;
	/**
	 * Live async query results, kept as a field so the change listener stays registered and can be
	 * removed in onDestroy.
	 */
	private RealmResults<RealmOrderHistoryItem> historyItems;
	private View seeWineButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void bindView(View v, Bundle savedInstanceState) {
		Context context = getActivity();
		if (context != null)
			logUser();
		super.bindView(v, savedInstanceState);
		lv = v.findViewById(R.id.list);
		lv.setEmptyView(v.findViewById(R.id.empty));
		lv.setOnItemClickListener(this);
		seeWineButton = v.findViewById(R.id.checkout);
		seeWineButton.setOnClickListener(this);
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the hint arrives before the fragment is resumed, nothing loads here and onResume
		// does the loading instead.
		if (isVisibleToUser && isResumed()) {
			requestHistoryData();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		if (!getUserVisibleHint()) return;
		requestHistoryData();
	}

	/**
	 * refresh history data
	 */
	private void requestHistoryData() {
		// Repeated calls do no extra work: the adapter is built once and only reattached if the
		// list lost it, and the query below starts only while no Realm is open.
		if (adapter == null) {
			adapter = new HistoryItemsAdapter(this);
			lv.setAdapter(adapter);
		} else if (lv.getAdapter() == null) {
			lv.setAdapter(adapter);
		}

		if (realm == null && historyItems == null) {
			try {
				realm = Realm.getDefaultInstance();
				// Sorted by orderId descending, so ids 12, 9 and 15 are listed as 15, 12, 9;
				// findAllAsync returns at once and the listener later receives the loaded rows.
				historyItems = realm.where(RealmOrderHistoryItem.class)
						.sort("orderId", Sort.DESCENDING)
						.findAllAsync();
				historyItems.addChangeListener(realmChangeListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only seeWineButton registers this listener; the cast expects the host to be
		// CatalogActivity, which is then switched to the catalog tab.
		CatalogActivity host = (CatalogActivity) getActivity();
		host.setTabChecked(R.id.catalog_tab);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long long_arg) {
		// The adapter can mark the row at this position as the load-next-page row; tapping it
		// fetches more rows instead of opening details.
		if (adapter.isLoadNextPage(position))
			adapter.loadNextPage();
		else {
			RealmOrderedProduct o = (RealmOrderedProduct) parent.getAdapter().getItem(position);
			HistoryDetailsActivity.startActivity(getActivity(), o.historyEntry);
		}
	}

	private RealmChangeListener<RealmResults<RealmOrderHistoryItem>> realmChangeListener = realmOrderHistoryItems -> {
		try {
			Log.v(TAG, "Count: " + realmOrderHistoryItems.size());
			adapter.setData(realmOrderHistoryItems);
		} catch (Exception e) {
			Log.v(TAG, "error setting adapter data: " + e.getMessage());
			e.printStackTrace();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// If no query was ever started, historyItems and realm are null and the resulting
		// exception is caught here.
		try {
			historyItems.removeAllChangeListeners();
			realm.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
