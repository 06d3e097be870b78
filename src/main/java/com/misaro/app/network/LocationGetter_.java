/*
 * Wraps LocationGetter so that listener callbacks run on the main thread and network or delayed
 * work runs on BackgroundExecutor. init_ fills the parent's locationManager and context and reads
 * the provider flags, and rebind repeats this for a new Context. Each getInstance_ call builds a
 * new instance, so the AMap client is not shared between callers.
 */
package com.misaro.app.network;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.misaro.app.model.Store;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

@SuppressWarnings("VisibilityModifier")
public final class LocationGetter_ extends LocationGetter {
    private Context context_;
    private Object rootFragment_;

    private LocationGetter_(Context context) {
        context_ = context;
        init_();
    }

    private LocationGetter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LocationGetter_ getInstance_(Context context) {
        return new LocationGetter_(context);
    }

    public static LocationGetter_ getInstance_(Context context, Object rootFragment) {
        return new LocationGetter_(context, rootFragment);
    }

    private void init_() {
        locationManager = ((LocationManager) context_.getSystemService(Context.LOCATION_SERVICE));
        context = context_;
        initialize();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

	@Override
    public void onLocationChanged(final Location location) {
        // Runs directly when already on the main thread, and otherwise posts to it with no delay,
        // so onLocationUpdated and onLocationError reach the listener on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLocationChanged(location);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LocationGetter_.super.onLocationChanged(location);
                }
            }, 0);
        }
    }

    @Override
    protected void handleNewStore(final Store data) {
        // Applies the same main-thread hop, so onNewResult reaches the listener on the main thread
        // whichever thread the store callback used.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleNewStore(data);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LocationGetter_.super.handleNewStore(data);
                }
            }, 0);
        }
    }

	@Override
	protected void cancelLocation() {

		// Runs in the background after a 10000 ms delay, so the timeout is reported ten seconds
		// after the call, off the main thread. Any Throwable goes to the default
		// uncaught-exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("cancelLocation", 10000L, "") {
			public void execute() {
				try {
					LocationGetter_.super.cancelLocation();
				} catch (Throwable ex) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
				}
			}
		});
	}

	@Override
    protected void fakeLocation(final double lat, final double lon) {
        // Injects the test position after 5000 ms; the fix still reaches the listener on the main
        // thread through the onLocationChanged override.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000L, "") {
			public void execute() {
				try {
                    LocationGetter_.super.fakeLocation(lat, lon);
				} catch (Throwable ex) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
				}
			}
		});
	}

	@Override
    public void locateStoreExplicitly(final OnResultListener resultCallback, final int storeId) {
        // Starts at once on a background thread, so resultListener is replaced only when the task
        // runs, not when this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			public void execute() {
				try {
                    LocationGetter_.super.locateStoreExplicitly(resultCallback, storeId);
				} catch (Throwable ex) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
				}
			}
		});
	}

	@Override
    protected void checkNewLocation(final double lat, final double lon) {
        // Moves the store lookup off the main thread, where onLocationChanged calls it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			public void execute() {
				try {
                    LocationGetter_.super.checkNewLocation(lat, lon);
				} catch (Throwable ex) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
				}
			}
		});
	}

	@Override
    protected void sendMyLocation(final double lat, final double lon, final Integer storeId) {
        // Runs the geo-location upload in the background with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			public void execute() {
				try {
                    LocationGetter_.super.sendMyLocation(lat, lon, storeId);
				} catch (Throwable ex) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
				}
			}
		});
	}
}
