/*
 * Shows the arrival estimate as text and moves a start marker toward an end marker in proportion
 * to the time since the order was assigned. bindThread first shows an unknown ETA and, after
 * layout, measures the span between the markers. TrackingFragment then feeds in estimates through
 * updateData, or switches the display with showUnknownETA or showDriverOnly.
 */
package com.misaro.app.ui.fragment;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misaro.app.R;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.tracking_progress_fragment)
public class TrackingProgressFragment extends BaseFragment {

	protected float estDistance  = -1;
	protected long  estDuration  = -1;
	
	@ViewById(R.id.tracking_arrival_time_textview)
	protected TextView trackingArrivalTimeTextview;
	
	@ViewById(R.id.tracking_start_marker)
	protected View		trackingStartMarker;
	@ViewById(R.id.tracking_end_marker)
	protected View		trackingEndMarker;
	@ViewById(R.id.tracking_driver_only_view)
	protected View		trackingDriverOnlyView;
	@ViewById(R.id.tracking_progress_container)
	protected View		trackingProgressContainer;
	
	protected Date startDate;
	
	protected float startX;
	protected float endX;
	protected float distance;
	private float directDistance;
	
	/**
	 * Posted so it runs after layout, when the marker positions are known; distance is the pixel
	 * span the start marker can travel.
	 */
	private Runnable setupInitialPoints = new Runnable() {
		@Override
		public void run() {

			startX = trackingStartMarker.getLeft();
			endX = trackingEndMarker.getLeft() - trackingStartMarker.getWidth();
			
			distance = endX - startX;
		}
	};
	
	@AfterViews
	protected void bindThread() {

		if (getActivity() != null) {
			logUser();
		}

		showUnknownETA();
		
		View view = getView();
		view.post(setupInitialPoints);
	}
	
	public void updateData(Date startDate, float estDistance, long estDuration, float directDistance) {
		
		// Once an estimate is set, the shown duration can only go down: with 600 s shown, 720 s is
		// dropped and 540 s is accepted.
		if (this.estDuration > -1 &&
			this.estDuration < estDuration)
			//ignore estimations longer than the current one
			return ;
		
		this.startDate		= startDate;
		this.estDistance	= estDistance;
		this.estDuration	= estDuration;
		this.directDistance	= directDistance;
		
		updateViews();
	}
	
	public void showUnknownETA() {
	
		if (trackingArrivalTimeTextview != null)
			trackingArrivalTimeTextview.setText(Html.fromHtml(getString(R.string.tracking_arrival_time_unknown)));
	}
	
	public void showDriverOnly() {
	
		trackingDriverOnlyView.setVisibility(View.VISIBLE);
		trackingProgressContainer.setVisibility(View.GONE);
		
		showUnknownETA();
	}
	
	private void updateViews() {
		
		if (getView() == null)
			return ;
		
		// Durations are in seconds, so the one-hour limit is 3600.
		if (estDuration == -1 ||
			startDate == null ||
			estDuration > 60 * 60) {
			
			//estimations over one hour are not relied upon
			showUnknownETA();
			return ;
		}
		
		// Rounded to whole minutes with a minimum of one: 20 s gives 1 and 150 s gives 3.
		long minutes = Math.max(1, Math.round(estDuration / 60.0));
		
		//update textview
		trackingArrivalTimeTextview.setText(
			Html.fromHtml(getString(R.string.tracking_arrival_time, minutes))
		);
		
		//update tracking arrival time
		long startTime = startDate.getTime();
		
		long duration = estDuration * 1000;
		long currentTime = new Date().getTime();
		
		long elapsed = currentTime - startTime;
		
		// Elapsed time over elapsed plus remaining time: an order assigned 10 minutes ago with 5
		// minutes left gives 600000 / 900000, about 0.67, so the marker sits two thirds of the way
		// along distance.
		float elaborationPercent = (float) elapsed / (duration + elapsed);
		
		int leftMargin = (int) (distance * elaborationPercent);
		
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) trackingStartMarker.getLayoutParams();
		
		params.leftMargin = leftMargin;
		
		trackingStartMarker.setLayoutParams(params);
	}
}
