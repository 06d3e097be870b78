/*
 * Builds the map address screen on top of GoogleEditAddressFragment: it inflates the layout, binds
 * views, reads arguments and decides threading. Setup runs in order. onCreate calls init_, which
 * registers for view notifications, loads colours, reads arguments and gets system services.
 * onCreateView inflates the layout. onViewCreated fires the notifier, and onViewChanged binds
 * views and listeners before calling bindView. Geocoder work is overridden to run on
 * BackgroundExecutor tasks. Map and view updates are overridden to run on the main thread, through
 * UiThreadExecutor when called from elsewhere. FragmentBuilder_ builds instances whose arguments
 * carry addressId and createdFrom.
 */
package com.misaro.app.ui.fragment;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misaro.app.R;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoogleEditAddressFragment_ extends GoogleEditAddressFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys written by FragmentBuilder_ and read back by injectFragmentArguments_; both
     * sides must use the same strings.
     */
    public static final String ADDRESS_ID_ARG = "addressId";
    public static final String CREATED_FROM_ARG = "createdFrom";

    /**
     * The root view from onCreateView; it is null before that and after onDestroyView, and
     * internalFindViewById relies on that.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Beans keyed by class; putBean with a class already present replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Puts this fragment's notifier in place while init_ runs, so registerOnViewChangedListener in
     * init_ attaches to it, then puts back whatever notifier was active before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null when there is no root view, which is why onViewChanged checks every view before
     * adding listeners.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    /**
     * Uses the parent's view if it made one; otherwise it inflates google_edit_address_fragment
     * without attaching it, because the fragment manager adds the returned view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ =
                super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ =
                    inflater.inflate(R.layout.google_edit_address_fragment,
                            container, false);
        }
        return contentView_;
    }

    /**
     * Drops the root view and every bound view so the fragment holds no part of the destroyed view
     * tree; they are bound again by the next onViewChanged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        doneButton = null;
        mapAddressContainer = null;
        streetName = null;
        useThisLocation = null;
        streetImage = null;
        editStreet = null;
        streetNumberContainer = null;
        streetNumber = null;
        addressTypeContainer = null;
        homeButton = null;
        officeButton = null;
        otherButton = null;
        otherPlace = null;
        deleteAddress = null;
        manualAddressContainer = null;
        manualRowAddressContainer = null;
        manualAddress = null;
        cancelManualEntry = null;
        streetImageManual = null;
        oneLineAddress = null;
        mapToucher = null;
    }

    /**
     * Runs from onCreate, before onCreateView, so the colours, arguments, input manager and
     * location manager are ready before views are bound. getActivity() must be non-null here.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainColorState =
                ContextCompat.getColorStateList(getActivity(), R.color.main_color_state);
        doneTextColor =
                ContextCompat.getColorStateList(getActivity(), R.color.done_text_color);
        mainColor =
                ContextCompat.getColor(getActivity(), R.color.main_color);
        textColor =
                ContextCompat.getColor(getActivity(), R.color.text_color);
        whiteTransp =
                ContextCompat.getColor(getActivity(), R.color.white_transp);
        injectFragmentArguments_();
        inputManager =
                (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        locationManager = (LocationManager) getActivity().getSystemService(
                Context.LOCATION_SERVICE);
    }

    /**
     * Firing the notifier after the view exists is what runs onViewChanged, so views, listeners
     * and bindView all wait for onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Typical use: builder().addressId(id).createdFrom(source).build() gives a fragment whose
     * arguments are read in init_.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Binds every field by id from the root view. Any id missing from the layout leaves its field
     * null, and that view gets no listener. bindView is called last because it needs mapToucher
     * and the map fragment set here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        doneButton = (TextView) hasViews.internalFindViewById(R.id.done_button);
        mapAddressContainer = hasViews.internalFindViewById(R.id.map_address_container);
        streetName = (AutoCompleteTextView) hasViews
                .internalFindViewById(R.id.streetName);
        useThisLocation = hasViews.internalFindViewById(R.id.use_this_location);
        streetImage = (ImageView) hasViews.internalFindViewById(R.id.streetImage);
        editStreet = (TextView) hasViews.internalFindViewById(R.id.edit_street);
        streetNumberContainer = hasViews.internalFindViewById(R.id.street_number_container);
        streetNumber = (EditText) hasViews.internalFindViewById(R.id.streetNumber);
        addressTypeContainer = hasViews.internalFindViewById(R.id.address_type_container);
        homeButton = (TextView) hasViews.internalFindViewById(R.id.home_button);
        officeButton = (TextView) hasViews.internalFindViewById(R.id.office_button);
        otherButton = (TextView) hasViews.internalFindViewById(R.id.other_button);
        otherPlace = (EditText) hasViews.internalFindViewById(R.id.other_place);
        deleteAddress = hasViews.internalFindViewById(R.id.delete_address);
        manualAddressContainer = hasViews.internalFindViewById(R.id.manual_address_container);
        manualRowAddressContainer =
                hasViews.internalFindViewById(R.id.manual_row_address_container);
        manualAddress = (EditText) hasViews.internalFindViewById(R.id.manual_address);
        cancelManualEntry = hasViews.internalFindViewById(R.id.cancel_manual_entry);
        streetImageManual = (ImageView) hasViews.internalFindViewById(R.id.street_image_manual);
        oneLineAddress = hasViews.internalFindViewById(R.id.one_line_address);
        mapToucher = hasViews.internalFindViewById(R.id.map_toucher);
        // The divider list gets divider_1 and divider_2 only when they exist, so it can hold zero,
        // one or two views.
        ArrayList<View> divider1Views = new ArrayList<>();
        View view1 = hasViews.internalFindViewById(R.id.divider_1);
        View view2 = hasViews.internalFindViewById(R.id.divider_2);
        View view3 = hasViews.internalFindViewById(R.id.my_location);
        if (view1 != null) {
            divider1Views.add(view1);
        }
        if (view2 != null) {
            divider1Views.add(view2);
        }
        if (editStreet != null) {
            editStreet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.editStreet();
                }
            });
        }
        if (deleteAddress != null) {
            deleteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.deleteAddress();
                }
            });
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.homeButton();
                }
            });
        }
        if (officeButton != null) {
            officeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.officeButton();
                }
            });
        }
        if (otherButton != null) {
            otherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.otherButton();
                }
            });
        }
        if (doneButton != null) {
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.doneButton();
                }
            });
        }
        if (useThisLocation != null) {
            useThisLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.useThisLocation();
                }
            });
        }
        // The my_location view is not kept in a field; its click only calls myLocation(), which
        // moves to the newest fix.
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.myLocation();
                }
            });
        }
        if (oneLineAddress != null) {
            oneLineAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.oneLineAddress();
                }
            });
        }
        if (cancelManualEntry != null) {
            cancelManualEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleEditAddressFragment_.this.cancelManualEntry();
                }
            });
        }
        // Each editor-action listener passes the view to actionPerformed and returns true, so the
        // action is reported as consumed.
        if (streetName != null) {
            streetName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId,
                                              KeyEvent keyEvent) {
                    GoogleEditAddressFragment_.this.actionPerformed(textView);
                    return true;
                }
            });
        }
        if (streetNumber != null) {
            streetNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId,
                                              KeyEvent keyEvent) {
                    GoogleEditAddressFragment_.this.actionPerformed(textView);
                    return true;
                }
            });
        }
        if (otherPlace != null) {
            otherPlace.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId,
                                              KeyEvent keyEvent) {
                    GoogleEditAddressFragment_.this.actionPerformed(textView);
                    return true;
                }
            });
        }
        // Looks for the map fragment in this fragment's fragment manager; if nothing is found,
        // bindView searches the child fragment manager.
        dividers = divider1Views;
        map = (SupportMapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        TextView streetNameView = (TextView) hasViews.internalFindViewById(R.id.streetName);
        if (streetNameView != null) {
            // Only afterTextChanged is forwarded, so textChanged sees the text after each edit,
            // together with the view it came from.
            streetNameView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    GoogleEditAddressFragment_.this.textChanged(streetNameView, editable);
                }
            });
        }
        TextView streetNumberView = (TextView) hasViews.internalFindViewById(R.id.streetNumber);
        if (streetNumberView != null) {
            streetNumberView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    GoogleEditAddressFragment_.this.textChanged(streetNumberView, editable);
                }
            });
        }
        // Runs after all fields and listeners are in place, since bindView reads mapToucher and
        // map.
        bindView();
    }

    /**
     * Copies arguments into fields only when their key is present, so a missing key leaves
     * addressId and createdFrom at their earlier values. addressId travels as a Serializable
     * Integer and may be null.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ADDRESS_ID_ARG)) {
                addressId = ((Integer) args_.getSerializable(ADDRESS_ID_ARG));
            }
            if (args_.containsKey(CREATED_FROM_ARG)) {
                createdFrom = args_.getString(CREATED_FROM_ARG);
            }
        }
    }

    /**
     * Collects arguments in a Bundle; build() always creates this subclass, so the threading
     * overrides below apply.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, GoogleEditAddressFragment> {

        @Override
        public GoogleEditAddressFragment build() {
            GoogleEditAddressFragment_ fragment_ =
                    new GoogleEditAddressFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ addressId(Integer addressId) {
            args.putSerializable(ADDRESS_ID_ARG, addressId);
            return this;
        }

        public FragmentBuilder_ createdFrom(String createdFrom) {
            args.putString(CREATED_FROM_ARG, createdFrom);
            return this;
        }
    }

    /**
     * Always posted to the main thread with no delay, even when already on it, because
     * searchPlaces calls it from a background task.
     */
    @Override
    protected void setAutocompleteAdapter(final List<String> tipsList) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GoogleEditAddressFragment_.super.setAutocompleteAdapter(tipsList);
            }
        }, 0L);
    }

    /**
     * Runs at once on the main thread, otherwise it is posted there; getAddressForLocation calls
     * it from a background task.
     */
    @Override
    protected void setCityAndStreet(final String city, final String street) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setCityAndStreet(city, street);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    GoogleEditAddressFragment_.super.setCityAndStreet(city, street);
                }
            }, 0L);
        }
    }

    /**
     * The GoogleMap object must be used on the main thread. Calls from background geocoding tasks
     * are posted there, and main-thread callers such as onLocationChanged run at once.
     */
    @Override
    protected void animateCameraTo(final double latitude, final double longitude) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.animateCameraTo(latitude, longitude);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    GoogleEditAddressFragment_.super.animateCameraTo(latitude, longitude);
                }
            }, 0L);
        }
    }

    /**
     * Runs the geocoder search on a background task with id "placesSearchTask", started after a
     * 500 ms delay. Any Throwable is handed to the default uncaught exception handler, not
     * dropped; IOException is already caught inside the search.
     */
    @Override
    protected void searchPlaces(final String queryString) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("placesSearchTask", 500L, "") {
            @Override
            public void execute() {
                try {
                    GoogleEditAddressFragment_.super.searchPlaces(queryString);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Forward geocoding blocks, so it runs on a background task with no delay; the camera move
     * that follows comes back through animateCameraTo.
     */
    @Override
    protected void getLocationForAddress(final String addressString) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GoogleEditAddressFragment_.super.getLocationForAddress(addressString);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Reverse geocoding for each camera move runs on a background task with no delay; results
     * reach the fields through setCityAndStreet on the main thread.
     */
    @Override
    protected void getAddressForLocation(final double lat, final double lon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GoogleEditAddressFragment_.super.getAddressForLocation(lat, lon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
