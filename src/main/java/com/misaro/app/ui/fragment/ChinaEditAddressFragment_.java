/*
 * Extends the address fragment with view binding, argument injection and thread dispatch. onCreate
 * installs the fragment's own notifier, and init_ registers the fragment with it, reads colours
 * and the input-method service, and copies arguments into fields. onCreateView keeps the root
 * view, and onViewCreated fires the notifier. onViewChanged then looks up the views, attaches
 * click, editor-action and text listeners, sets dividers and map, and calls bindView last.
 * Geocoding and tips callbacks are moved onto the UI thread, while place searches run in the
 * background. onDestroyView drops the view references, and the static builder creates instances
 * carrying their arguments.
 */
package com.misaro.app.ui.fragment;

import android.content.Context;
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

import com.amap.api.maps.SupportMapFragment;
import com.amap.api.services.help.Tip;
import com.misaro.app.R;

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

public final class ChinaEditAddressFragment_
    extends ChinaEditAddressFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String ADDRESS_ID_ARG = "addressId";
    public final static String CREATED_FROM_ARG = "createdFrom";
    /**
     * Root view returned by onCreateView. It is null before creation and after onDestroyView, and
     * then every internalFindViewById lookup returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Maps a class to one stored object. putBean replaces any earlier value for the same class,
     * and getBean returns null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. The fragment's own notifier is active
        // only while init_ and super.onCreate run, so the registration in init_ lands on it. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a wrong expected type shows up as a ClassCastException at the
        // caller's assignment, not here.
        return ((T)(((contentView_ == null)?null:contentView_.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class wins. The layout is inflated, without attaching it
        // to the container, only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.china_edit_address_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Each view field assigned from the layout in onViewChanged is cleared, so none outlives
        // the destroyed view, while dividers and map are left as they are. A later onViewCreated
        // binds the views again.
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
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Colours are resolved from the activity once, during onCreate, before any view exists.
        mainColorState = ContextCompat.getColorStateList(getActivity(), R.color.main_color_state);
        doneTextColor = ContextCompat.getColorStateList(getActivity(), R.color.done_text_color);
        mainColor = ContextCompat.getColor(getActivity(), R.color.main_color);
        textColor = ContextCompat.getColor(getActivity(), R.color.text_color);
        whiteTransp = ContextCompat.getColor(getActivity(), R.color.white_transp);
        // Arguments are copied before super.onCreate runs, so addressId and createdFrom are
        // already set when the parent's onCreate executes.
        injectFragmentArguments_();
        inputManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated runs first. This call then reaches onViewChanged through the
        // notifier registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the id is missing from the layout. The listener wiring
        // below skips any null view.
        doneButton = hasViews.internalFindViewById(R.id.done_button);
        mapAddressContainer = hasViews.internalFindViewById(R.id.map_address_container);
        streetName = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.streetName));
        useThisLocation = hasViews.internalFindViewById(R.id.use_this_location);
        streetImage = ((ImageView) hasViews.internalFindViewById(R.id.streetImage));
        editStreet = ((TextView) hasViews.internalFindViewById(R.id.edit_street));
        streetNumberContainer = hasViews.internalFindViewById(R.id.street_number_container);
        streetNumber = ((EditText) hasViews.internalFindViewById(R.id.streetNumber));
        addressTypeContainer = hasViews.internalFindViewById(R.id.address_type_container);
        homeButton = ((TextView) hasViews.internalFindViewById(R.id.home_button));
        officeButton = ((TextView) hasViews.internalFindViewById(R.id.office_button));
        otherButton = ((TextView) hasViews.internalFindViewById(R.id.other_button));
        otherPlace = ((EditText) hasViews.internalFindViewById(R.id.other_place));
        deleteAddress = hasViews.internalFindViewById(R.id.delete_address);
        manualAddressContainer = hasViews.internalFindViewById(R.id.manual_address_container);
        manualRowAddressContainer = hasViews.internalFindViewById(R.id.manual_row_address_container);
        manualAddress = ((EditText) hasViews.internalFindViewById(R.id.manual_address));
        cancelManualEntry = hasViews.internalFindViewById(R.id.cancel_manual_entry);
        streetImageManual = ((ImageView) hasViews.internalFindViewById(R.id.street_image_manual));
        oneLineAddress = hasViews.internalFindViewById(R.id.one_line_address);
        // Dividers found in the layout are collected in id order, and a missing one is left out.
        // The list can hold zero, one or two views.
        List<View> internalDividers = new ArrayList<View>();
        final View dividerView = hasViews.internalFindViewById(R.id.divider_1);
        final View dividerView2 = hasViews.internalFindViewById(R.id.divider_2);
        final View myLocation = hasViews.internalFindViewById(R.id.my_location);
        if (dividerView!= null) {
            internalDividers.add(dividerView);
        }
        if (dividerView2 != null) {
            internalDividers.add(dividerView2);
        }
        if (editStreet!= null) {
            editStreet.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    editStreet();
                }

            });
        }
        if (deleteAddress!= null) {
            deleteAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    deleteAddress();
                }

            });
        }
        if (homeButton!= null) {
            homeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    homeButton();
                }

            });
        }
        if (officeButton!= null) {
            officeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    officeButton();
                }

            });
        }
        if (otherButton!= null) {
            otherButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    otherButton();
                }

            });
        }
        if (doneButton!= null) {
            doneButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    doneButton();
                }

            });
        }
        if (useThisLocation!= null) {
            useThisLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    useThisLocation();
                }

            });
        }
        if (myLocation!= null) {
            myLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    myLocation();
                }

            });
        }
        if (oneLineAddress!= null) {
            oneLineAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    oneLineAddress();
                }

            });
        }
        if (cancelManualEntry!= null) {
            cancelManualEntry.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cancelManualEntry();
                }

            });
        }
        if (streetName!= null) {
            // Any editor action, whatever its actionId, goes to actionPerformed and is reported as
            // handled by returning true. The same applies to the two fields below.
            streetName.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    actionPerformed(textView);
                    return true;
                }

            });
        }
        if (streetNumber!= null) {
            streetNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    actionPerformed(textView);
                    return true;
                }

            });
        }
        if (otherPlace!= null) {
            otherPlace.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    actionPerformed(textView);
                    return true;
                }

            });
        }
        dividers = internalDividers;
        // Looked up through getFragmentManager rather than the child manager. If this yields null,
        // bindView tries again with the child fragment manager.
        map = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map));
        final TextView view_streetName = ((TextView) hasViews.internalFindViewById(R.id.streetName));
        if (view_streetName!= null) {
            // Only afterTextChanged forwards anything, passing the field and its text. The other
            // two callbacks are empty.
            view_streetName.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable editable) {
                    textChanged(view_streetName, editable);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            });
        }
        final TextView view_streetNumber = ((TextView) hasViews.internalFindViewById(R.id.streetNumber));
        if (view_streetNumber!= null) {
            view_streetNumber.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable editable) {
                    textChanged(view_streetNumber, editable);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            });
        }
        // Called last, once all views and the map are assigned. bindView needs the map, and it
        // reaches useThisLocation through its immediate onCameraChangeFinish call.
        bindView();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(ADDRESS_ID_ARG)) {
                // addressId is stored as a Serializable and cast back to Integer. An absent key
                // leaves its field untouched, and null arguments skip both keys.
                addressId = ((Integer) args.getSerializable(ADDRESS_ID_ARG));
            }
            if (args.containsKey(CREATED_FROM_ARG)) {
                createdFrom = args.getString(CREATED_FROM_ARG);
            }
        }
    }

    /**
     * For example, builder().addressId(5).build() yields an instance whose arguments hold
     * addressId 5. That value is copied into the field during onCreate.
     */
    public static ChinaEditAddressFragment_.FragmentBuilder_ builder() {
        return new ChinaEditAddressFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ChinaEditAddressFragment_.FragmentBuilder_, ChinaEditAddressFragment>
    {


        @Override
        public ChinaEditAddressFragment build() {
            // Always creates this subclass, so the bindings and thread dispatch defined here apply
            // even though the declared return type is the parent.
            ChinaEditAddressFragment_ fragment_ = new ChinaEditAddressFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChinaEditAddressFragment_.FragmentBuilder_ addressId(Integer addressId) {
            args.putSerializable(ADDRESS_ID_ARG, addressId);
            return this;
        }

        public ChinaEditAddressFragment_.FragmentBuilder_ createdFrom(String createdFrom) {
            args.putString(CREATED_FROM_ARG, createdFrom);
            return this;
        }

    }

    @Override
    protected void setAutocompleteAdapter(final List<String> tipsList) {
        // Handed to UiThreadExecutor with no delay instead of being called directly, so the
        // adapter change runs on the UI thread whichever thread called.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ChinaEditAddressFragment_.super.setAutocompleteAdapter(tipsList);
            }
        }, 0);
    }

    @Override
    protected void setCityAndStreet(final String city, final String street) {
        // On the main thread, the parent method runs at once. From any other thread, the call is
        // posted to the UI thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setCityAndStreet(city, street);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ChinaEditAddressFragment_.super.setCityAndStreet(city, street);
                }
            }, 0);
        }
    }

    @Override
    public void onGetInputtips(final List<Tip> tipList, final int rCode) {
        // The tips callback is posted to the UI thread, so the parent's onGetInputtips and its
        // adapter update run there.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ChinaEditAddressFragment_.super.onGetInputtips(tipList, rCode);
            }
        }, 0);
    }

    @Override
    protected void searchPlaces(final String query) {
        // Runs the parent's tips request off the UI thread, under the id placesSearchTask, after a
        // 500 ms delay and with an empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("placesSearchTask", 500, "") {


            @Override
            public void execute() {
                try {
                    ChinaEditAddressFragment_.super.searchPlaces(query);
                } catch (Throwable e) {
                    // The parent already catches AMapException. Anything else thrown is handed to
                    // the default uncaught exception handler instead of being lost on the worker
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
