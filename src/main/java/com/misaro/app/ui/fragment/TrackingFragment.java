/*
 * Polls the order service for the latest order and shows its delivery state, either as one of
 * several dialogs or, while the order is on its way, as an auto-advancing card pager beside a map
 * with driver and delivery markers. resumeFragment reads the last stored order, loads the map
 * asynchronously and starts requestData. The requestData callback maps the task status to a screen
 * state, stores the driver and delivery positions and re-posts itself every TIMER milliseconds
 * while the fragment runs. In the tracking state getEstimations asks the Google distance matrix
 * for a road estimate, or falls back to straight-line figures. updateData passes the result to the
 * first pager page and redraws the map once both the map and the data are ready.
 */
package com.misaro.app.ui.fragment;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.util.Log;
import com.misaro.app.AppShared;
import com.misaro.app.CatalogActivity;
import com.misaro.app.R;
import com.misaro.app.adapter.TrackingFragmentPagerAdapter;
import com.misaro.app.model.DistMatrixElement;
import com.misaro.app.model.GoogleResult;
import com.misaro.app.model.task.DeliveryTask;
import com.misaro.app.model.task.OrderHistoryItem;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.network.ApplicationData;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.utils.LocationUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TrackingFragment extends BaseFragment implements OnMapReadyCallback, View.OnClickListener, LocationListener {


	public static final String NOTIFY_TRACKING_ORDER = "notif_tracking_order";
	public static final String FROM_PREFS = "from_prefs";
	private View dialogContainer;
	
	private static final String TAG = "TrackingFragment";
	
	/**
	 * Indexes into dialog for the non-tracking states; TRACKING lies past the end of the array,
	 * and setState handles it before touching the array.
	 */
	private static final int NO_ORDER	= 0;
	private static final int RECEIVED	= 1;
	private static final int PROCESSING = 2;
	private static final int DELIVERED	= 3;
	private static final int TRACKING	= 4;
	
	private static final int MY_PERMISSIONS_REQUEST_LOCATION_FROM_MAP_READY = 3002;
	
	/**
	 * Delay in milliseconds between the end of one order poll and the start of the next, so 10
	 * seconds.
	 */
	protected static final int TIMER = 10000;
	
	/**
	 * The map is redrawn only after both flags are true: mapReady is set in onMapReady and
	 * dataReady at the end of updateData.
	 */
	protected boolean mapReady = false;
	protected boolean dataReady = false;
	/**
	 * While true, the next updateMap fits the camera to both markers and then clears the flag, so
	 * later polls keep the user's camera position.
	 */
	protected boolean firstTime = true;
	
	protected OrderHistoryItem historyEntry;
	
	protected LatLng currentLocation;
	protected LatLng driverLocation;

	/**
	 * Road or straight-line estimate in metres and seconds; -1 means none yet, and updateData
	 * returns early while the duration is -1 and the destination is valid.
	 */
	protected float estDistance = -1;
	protected long estDuration = -1;
	
	protected TrackingFragmentPagerAdapter adapter;
	
	private GoogleMap map;
	private boolean isRunning = false;
	/**
	 * Order id from the last stored history item; it keeps its previous value when no item is
	 * found.
	 */
	private Integer  trackingOrder;
	
	private ViewPager viewPager;
	private boolean cardSwitcherAlreadyRunned = false;
	
	/**
	 * Advances the pager one card every 5 seconds and stops once it wraps back to page 0; with
	 * three cards it shows 1, then 2, then returns to 0 and posts nothing more.
	 */
	private Runnable cardSwitcher = new Runnable() {
		@Override
		public void run() {
			int nextPage = viewPager.getCurrentItem() + 1;
			if (nextPage >= viewPager.getAdapter().getCount())
				nextPage= 0;
			viewPager.setCurrentItem(nextPage);
			if (nextPage > 0)
				viewPager.postDelayed(cardSwitcher, 5 * 1000);
		}
	};
	
	@Override
	protected void bindView(View view, Bundle savedInstanceState) {
		super.bindView(view, savedInstanceState);

		if (getActivity() != null) {
			logUser();
		}
		
		view.findViewById(R.id.see_wine).setOnClickListener(this);
		
		// These four lookups fill every slot of dialog, and setState changes the visibility of
		// each entry.
		dialog[NO_ORDER] = view.findViewById(R.id.no_order);
		dialog[RECEIVED] = view.findViewById(R.id.received);
		dialog[PROCESSING]= view.findViewById(R.id.processing);
		dialog[DELIVERED] = view.findViewById(R.id.delivered);
		
		dialogContainer = view.findViewById(R.id.dialog_container);
		
		adapter = new TrackingFragmentPagerAdapter(getChildFragmentManager());
		viewPager = view.findViewById(R.id.tracking_pager);
		viewPager.setAdapter(adapter);
		
	}
	
	private View dialog[] = new View[4];
	/**
	 * TRACKING hides the dialog container and shows the pager, starting the card rotation only
	 * once per entry into tracking. Any other state shows just the dialog at that index and resets
	 * the flag, so the rotation starts again on the next entry into tracking.
	 */
	private void setState(int state) {
		if (state == TRACKING) {
			
			dialogContainer.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			
			if (! cardSwitcherAlreadyRunned) {
				viewPager.postDelayed(cardSwitcher, 5 * 1000);
				cardSwitcherAlreadyRunned = true;
			}
			
			return;
		}
		
		cardSwitcherAlreadyRunned = false;
		
		dialogContainer.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
		
		for (int i = 0; i < dialog.length; i++) {
			if (i == state)
				dialog[i].setVisibility(View.VISIBLE);
			else
				dialog[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Returns when there is no driver position. Without a delivery position it goes straight to
	 * updateData with 0,0 as the destination, leaving LocationUtils.isBXOCoordinateValid to decide
	 * how that point is treated.
	 */
	protected void getEstimations() {
		
		if (driverLocation == null)
			return;
		
		if (currentLocation == null) {
			
			updateData(driverLocation.latitude, driverLocation.longitude, 0, 0, false);
			
			return;
		}
		
		// The OK path uses the road estimate. A failure, a non-OK status, empty rows or any
		// exception while reading the result falls back to straight-line estimates.
		ApplicationData
		.getGoogleClient()
		.getDistanceMatrix(
			driverLocation.latitude + "," + driverLocation.longitude,
			currentLocation.latitude + "," + currentLocation.longitude,
			new Callback<GoogleResult>() {
	
				// The callback reads driverLocation and currentLocation when the response arrives,
				// so if a later poll has replaced them, the new coordinates are the ones used.
				@Override
				public void failure(RetrofitError error) {
				
					applyDirectEstimations(driverLocation.latitude, driverLocation.longitude, currentLocation.latitude, currentLocation.longitude);
					error.printStackTrace();
				}
	
				@Override
				public void success(GoogleResult matrix, Response response) {
					
					try {
					
						if ("OK".equals(matrix.status) &&
							matrix.rows.size() > 0 &&
							matrix.rows.get(0).elements.size() > 0 &&
							"OK".equals(matrix.rows.get(0).elements.get(0).status)) {
							
								DistMatrixElement elem = matrix.rows.get(0).elements.get(0);
								
								// Distance matrix values are metres and seconds, the same units as
								// the straight-line fallback.
								estDistance = elem.distance.value;
								estDuration = elem.duration.value;
								
								updateData(driverLocation.latitude, driverLocation.longitude, currentLocation.latitude, currentLocation.longitude, false);
								
								return;
						}
									
						applyDirectEstimations(driverLocation.latitude, driverLocation.longitude, currentLocation.latitude, currentLocation.longitude);
					
					} catch (Exception ex) {
						applyDirectEstimations(driverLocation.latitude, driverLocation.longitude, currentLocation.latitude, currentLocation.longitude);
					}
				}
			}
		);

		
	}
	
	/**
	 * Overwrites both fields with straight-line figures and passes true, so updateData skips the
	 * anomaly check that would compare these figures with themselves.
	 */
	protected void applyDirectEstimations(double fromLat, double fromLng, double destLat, double destLng) {
		EstimatedInfo res = calculateDirectEstimations(fromLat, fromLng, destLat, destLng);
		estDistance = res.estDistance;
		estDuration = res.estDuration;
		updateData(fromLat, fromLng, destLat, destLng, true);
	}
	
	private class EstimatedInfo {
		
		float estDistance = -1;
		long estDuration = -1;
		
		EstimatedInfo(float dist, long duration) {
			
			estDistance = dist;
			estDuration = duration;
		}
	}
	
	/**
	 * Duration is 0.3 seconds per metre of straight-line distance, about 12 km/h; for example,
	 * 2000 m gives 600 seconds.
	 */
	protected EstimatedInfo calculateDirectEstimations(double fromLat, double fromLng, double destLat, double destLng) {
	
		float distance = directDistance(fromLat, fromLng, destLat, destLng);
		
		//setting fake estimations as we can't use google estimations
		return new EstimatedInfo(distance, (long) (0.3 * distance));
	}

	/**
	 * Location.distanceTo gives the distance in metres along the Earth's surface between the two
	 * points.
	 */
	private float directDistance(double fromLat, double fromLng, double destLat, double destLng) {
		
		float distance;
		
		Location sourceLocation = new Location("source");
		sourceLocation.setLatitude(fromLat);
		sourceLocation.setLongitude(fromLng);
		
		Location destLocation = new Location("dest");
		destLocation.setLatitude(destLat);
		destLocation.setLongitude(destLng);
		
		distance = sourceLocation.distanceTo (destLocation);
		return distance;
	}

	/**
	 * Shows the delivered dialog and drops the "tracking_order" preference; requestData returns
	 * right after calling this, so the poll timer is not rearmed.
	 */
	private void stopTracking() {

		/*
		 * Stop order tracking, delivery has been done
		 */
		
		setState(DELIVERED);

		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(
			AppShared.applicationContext
		);
		Editor ed = p.edit();
		ed.remove("tracking_order");
		ed.apply();
	}
	
	/**
	 * Removes the same preference as stopTracking but shows the no-order dialog; requestData also
	 * returns right after this, ending the polling.
	 */
	private void setUnknownState() {

		/*
		 * Unable to map to a tracking state
		 */
		
		setState(NO_ORDER);
		
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(
				AppShared.applicationContext
		);
		
		Editor editor = p.edit();
		editor.remove("tracking_order");
		editor.apply();
		
	}
	
	/**
	 * Chooses one of three displays on the first pager page. The driver alone is shown when the
	 * destination is invalid, an unknown ETA when the road estimate looks unreliable, and
	 * otherwise the estimate with the assignment date and straight-line distance. It then marks
	 * the data ready and redraws the map.
	 */
	protected void updateData(double fromLat, double fromLng, double destLat, double destLng, boolean useDirectEstimations) {
		
		Log.v(TAG, "updateMap begin");

		
  		View fragmentView = getView();
		// Returns before anything else when the view is gone or no order has been loaded yet, so
		// dataReady stays false.
		if (fragmentView == null || historyEntry == null)
			return;
		
		
		boolean noTracking = false;
		
		//check for a valid destination point
		boolean validBXODestPoint = LocationUtils.isBXOCoordinateValid(destLat, destLng);
		
		if (validBXODestPoint && estDuration == -1) {
			//no estimations to be performed
			//and destination point known
			//return
			return;
		}
		
		//here we have
		//- 1) a valid bxo position
		//- 2) or a not bxo position
		
		if (validBXODestPoint && ! useDirectEstimations) {
			
			EstimatedInfo res = calculateDirectEstimations(fromLat, fromLng, destLat, destLng);
			
			// For a road distance under 1 km only the duration counts: a 700 s estimate exceeds
			// the 600 s limit and gives an unknown ETA, while 500 s is shown.
			if (estDistance < 1000) {
				//for short distances rely on the duration only
				if (estDuration <= 600)
					noTracking = false;
				else
					noTracking = true;
			} else {
			
				//look for calculation anomaly
				float directDuration = res.estDuration;
				// Compares the road duration with the straight-line one. A 1500 m straight line
				// gives 450 s, so a 900 s road estimate has an error of 1.0 and is treated as an
				// anomaly, while 600 s (error 0.33) is kept.
				float relativeError = Math.abs(directDuration - estDuration) / directDuration;
				
				if (relativeError > 0.5)
					//it seems that we here have a calculation anomaly
					noTracking = true;
			}
		}
		
		// Relies on page 0 of the adapter being a TrackingProgressFragment.
		TrackingProgressFragment frag = (TrackingProgressFragment) adapter.getItem(0);
		
		if (! validBXODestPoint)
			frag.showDriverOnly();
		else if (noTracking) 
			frag.showUnknownETA();
		else
		try {
			float directDistance = directDistance(fromLat, fromLng, destLat, destLng);
			
			SimpleDateFormat FMT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			
			// The progress fragment itself ignores an estimate longer than the one it already
			// shows.
			frag.updateData(historyEntry.task.assignDate, estDistance, estDuration, directDistance);
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		Log.v(TAG, "updateMap end");
		
		// Set on every path that reaches here, even when no estimate was shown, so the map can be
		// drawn from now on.
		dataReady = true;
		
		updateMap();
		
	}
	
	/**
	 * Without the location permission, the first view centres the camera at zoom 17 on the current
	 * store's city, and the permission is requested again only when the system reports that a
	 * rationale should be shown. The camera then moves to the delivery point if one is known.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		
		mapReady = true;
		this.map = googleMap;
		
		if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			if (map != null)
				//we have the permission to use GPS
				map.setMyLocationEnabled(false);
		} else {
			
			if (firstTime && map != null) {
				//first view, position the map at the store's city
				
				LatLng latLng = LocationUtils
						.getCoordinateByCityCode(AppShared.getStore().websiteCode);
						
				if (latLng != null) {

					CameraUpdate update = CameraUpdateFactory
							.newLatLngZoom(latLng, 17);
					map.moveCamera(update);
				}
			}
			
			if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
				//request the permission again
				ActivityCompat.requestPermissions(
						getActivity(),
						new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
						MY_PERMISSIONS_REQUEST_LOCATION_FROM_MAP_READY);
			}
		}
		
		moveToCurrentLocation();
		
		firstTime = true;
		
	}

	/**
	 * Zooms to 17 at the delivery point; does nothing until a poll or a location update has set
	 * currentLocation.
	 */
	protected void moveToCurrentLocation() {
		//move to current location, if available
		if (currentLocation == null)
			return ;
		
		CameraUpdate update = CameraUpdateFactory
				.newLatLngZoom(currentLocation, 17);
				
		if (map != null)
			//the map can be null
			map.moveCamera(update);
	}
	
	/**
	 * Markers are cleared and re-added on every call, so each poll shows just the latest driver
	 * and delivery positions.
	 */
	protected void updateMap() {
		
		if (! mapReady || ! dataReady)
			return ;
		
		SupportMapFragment frag = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
		
		if (frag == null)
			return ;
		
		View fv = frag.getView();

		if (fv == null)
			return ;
		
		int height = fv.getHeight();
		// A quarter of the map view height keeps both markers away from the edges; a 640 px map
		// gives 160 px.
		int padding = height / 4;
		
		if (map == null)
			return ;
		
		if (driverLocation != null && currentLocation != null && firstTime) {
			//first time, allow to see both points
			
			LatLngBounds bounds;
			//update using padding
			bounds = new LatLngBounds.Builder()
				.include(driverLocation)
				.include(currentLocation)
				.build();
		
			CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padding);
			
			map.moveCamera(update);
		
			firstTime = false;
		}
		
		map.clear();
		
		if (driverLocation != null) {
			MarkerOptions m = new MarkerOptions()
			.position(driverLocation)
			.anchor(0.5f, 0.5f)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.driverlocation))
			.flat(true)
			;
			
			map.addMarker(m);
		}
				
		if (currentLocation != null) {
			MarkerOptions m = new MarkerOptions()
			.position(currentLocation)
			.anchor(0.5f, 0.5f)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.mylocation))
			.flat(true)
			;
			map.addMarker(m);
		}
		
		map.getUiSettings().setMapToolbarEnabled(false);
		map.getUiSettings().setMyLocationButtonEnabled(false);
	}
	
   /**
    * The fragment sits in a pager. This covers becoming visible while already resumed, and
    * onResume covers resuming while visible, so resumeFragment runs in either order.
    */
   @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
        	resumeFragment();
        }
    }

	
	@Override
	public void onResume() {

		super.onResume();

		if (! getUserVisibleHint())
			//detect pager has changed, not this fragment
			return ;
		
		resumeFragment();
		
	}

	/**
	 * Each call starts a new poll; polling continues through rearmTimer until onPause clears
	 * isRunning or the order reaches a final state.
	 */
	private void resumeFragment() {

		isRunning = true;
		
		// Keeps two pages on each side alive, so the tracking cards are not rebuilt while the
		// rotation moves across them.
		viewPager.setOffscreenPageLimit(2);
		
		RealmOrderHistoryItem orderHistoryItem = RealmOrderHistoryItem.getLastOrderItem();
		if (orderHistoryItem != null) {
			trackingOrder = orderHistoryItem.getOrderId();
		}
		
		initMap();

		if (trackingOrder == null) {
			
			setState(NO_ORDER);	//dialog
			
		} else {
			
			setState(TRACKING);	//pager
			
			showProgress();
			requestData();
			
		}
		
	}
		
	@Override
	public void onPause() {
		// Cleared before the superclass call, so a response arriving after the pause does not
		// rearm the timer.
		isRunning = false;
		super.onPause();
	}
	
	/**
	 * The map child fragment must be in the layout under R.id.map; the map arrives in onMapReady.
	 */
	protected void initMap() {
		
		Fragment f = getChildFragmentManager().findFragmentById(R.id.map);
		
		SupportMapFragment mapFrag = (SupportMapFragment) f;
		
		mapFrag.getMapAsync(this);
	}
	
    /**
     * Handles only the request made from onMapReady, and checks the permission again before
     * touching the map.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        
        switch (requestCode) {
        	case MY_PERMISSIONS_REQUEST_LOCATION_FROM_MAP_READY: {
		        if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		            if (ContextCompat.checkSelfPermission(getActivity(),
		                    android.Manifest.permission.ACCESS_FINE_LOCATION)
		                    == PackageManager.PERMISSION_GRANTED) {

		            	map.setMyLocationEnabled(false);
		            }
		        }

		        break;
        	}
        }
    }
    
	/**
	 * The callback stores the order in historyEntry, updates the positions, maps the status to a
	 * state and rearms the timer. Error responses also rearm it, so a failed poll is retried after
	 * TIMER.
	 */
	private void requestData() {
		
		Log.d(TAG, "requestData - order ID: " + trackingOrder);
		
		/*
		 * Called repeatedly through the timer to refresh the driver position.
		 */
		
		OrderAPIManager.getInstance().getOrderDetailById(
				trackingOrder,
				
				new BxoRestCallback<OrderHistoryItem>() {
					
					@Override
					public void onError(RuntimeException runtimeException,
							RetrofitError retrofitError) {

						try {
							hideProgress();
							rearmTimer();
							
							retrofitError.printStackTrace();
						} catch (Exception ex) {
							
							ex.printStackTrace();
						}
					}

					@Override
					public void onSuccess(OrderHistoryItem entry) {

						//store globally current history entry
						
						hideProgress();
						historyEntry = entry;

						DeliveryTask task;
						
						if (historyEntry != null &&
							(task = historyEntry.task) != null) {
						
							/*
							 * Check driver valid location, then all tracking states could
							 * handle it: if invalid, they ignore it.
							 */
							if (task.driver != null &&
								task.driver.latitude != null &&
								task.driver.longitude != null) {
								
								// When the driver has no coordinates, the previous driverLocation
								// is kept.
								driverLocation = new LatLng(task.driver.latitude,
															task.driver.longitude);
							}
							
							/*
							 * Delivery point, it's optional
							 */
							
							try {
								// If building the point throws, currentLocation keeps its previous
								// value.
								currentLocation = new LatLng(task.latitude, task.longitude);
							} catch (Exception ex) {
								
								ex.printStackTrace();
							}
							
							Log.d(TAG, String.format("requestData completed - driverLocation: %s, currentLocation: %s", driverLocation, currentLocation));
														
							//map the task status to a tracking state
							switch (task.status) {
							
							case DeliveryTask.OrderStatus.Initial:
								//waiting
								setState(RECEIVED);
								break;
							
							case DeliveryTask.OrderStatus.Preparing:
								//accepted
								setState(PROCESSING);
								break;
							
							// Returning here skips rearmTimer, so polling ends with the delivery.
							case DeliveryTask.OrderStatus.Complete:
								//delivery completed
								stopTracking();
								return ;
							
							// Only Processing keeps tracking with estimates. Any other code clears
							// the stored order and stops polling.
							default:
								
								if (task.status == DeliveryTask.OrderStatus.Processing) {
									setState(TRACKING);
									getEstimations();
									break;
								}
								
								setUnknownState();
								return ;
							}
							
						} else	
							setState(RECEIVED);
						
						// Reached for Initial, Preparing and Processing, and when the response has
						// no task (shown as received); each of these schedules the next poll.
						rearmTimer();
					}

					@Override
					public void onTokenExpired() {
						//nothing to do
					}
				}
		);
	}
	
	/**
	 * Removing before posting leaves a single pending poll, even when requestData is started again
	 * while one is already queued.
	 */
	private void rearmTimer() {
		
		View view = getView();
		
		if (!isRunning || view == null) 
			return;
		
		view.removeCallbacks(timerWorker);
		view.postDelayed(timerWorker, TIMER);
	}
	  
	private Runnable timerWorker = new Runnable() {
		@Override
		public void run() {
			requestData();
		}
	};

	/**
	 * Removes the map child fragment along with the view; commitAllowingStateLoss lets this run
	 * even after the state has been saved.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		Fragment f = getChildFragmentManager().findFragmentById(R.id.map);
		
		if (f != null)
			getChildFragmentManager().beginTransaction()
				.remove(f)
				.commitAllowingStateLoss()
			;
	}
	
	/**
	 * The host must be a CatalogActivity; the button switches it to the catalog tab.
	 */
	public void onClick(View v) {
		
		if (v.getId() == R.id.see_wine) {
			
			CatalogActivity p = (CatalogActivity) getActivity();
			p.setTabChecked(R.id.catalog_tab);
		}
	}

	/**
	 * This value is replaced again by the task location from the next poll.
	 */
	@Override
	public void onLocationChanged(Location location) {
		currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
	
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
