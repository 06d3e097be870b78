package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.misaro.app.R;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.ui.CustomerAccountLogout;
import com.misaro.app.utils.LibFile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base for the app's fragments, the fragment side of BaseActivity. Its layout is the one named
 * after the class in lower case (LoginFragment inflates loginfragment); generated subclasses,
 * whose names end in "_", find none and inflate their own.
 */
public class BaseFragment extends Fragment {

    protected LibFile libFile;

    private ProgressDialog progressDialog;

    protected void initData() {
        libFile = LibFile.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here so subclasses can use libFile from onCreate on without calling initData.
        initData();
    }

    /**
     * Returns null when no layout has this class's name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String layoutName = getClass().getSimpleName().toLowerCase(Locale.US);
        int layoutId = getResources().getIdentifier(layoutName, "layout", getActivity().getPackageName());
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view, savedInstanceState);
    }

    /**
     * Called once the fragment's view exists, to look up and set up its views.
     */
    protected void bindView(View view, Bundle savedInstanceState) {
    }

    /**
     * Lets a fragment built by a pager adapter take its values in its own way.
     */
    public void setArguments(Object... args) {
    }

    /**
     * Any progress dialog still on screen is dismissed first, so only one is shown.
     */
    public void showProgress() {
        if (onBackgroundThread(this::showProgress)) {
            return;
        }
        hideProgress();
        if (getActivity() != null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (onBackgroundThread(this::hideProgress)) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Dialogs live on the main thread; a call from a background task (the share image is drawn on
     * one) is posted there. True when it was posted.
     */
    private static boolean onBackgroundThread(Runnable call) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(call);
        return true;
    }

    protected void logUser() {
        RealmCustomer user = RealmCustomer.get();
        if (user != null) {
            String userIdentifier = "";
            if (user.getFirstName() != null) {
                userIdentifier += user.getFirstName();
            }
            if (user.getLastName() != null) {
                userIdentifier = userIdentifier.concat(" ").concat(user.getLastName());
            }
        }
    }

    protected void logout() {
        try {
            new CustomerAccountLogout().logout();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected void hideSoftKeyboard() {
        View view = getView();
        if (getActivity() != null && view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void eventCompleteLogin(String method) {
        // Analytics failures are swallowed so they never interrupt the login flow.
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_login_method", method);
            AppsFlyerLib.getInstance().trackEvent(getContext(), "af_login", eventValues);
        } catch (Exception ex) {}
    }

    protected void eventCompleteRegistration(String method) {
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_registration_method", method);
            AppsFlyerLib.getInstance().trackEvent(getContext(), "af_complete_registration", eventValues);
        } catch (Exception ex) {}
    }

    protected void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    protected void showSimpleDialog(String title, String message) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            // A null listener means the button only dismisses the dialog.
            builder.setPositiveButton(R.string.ok, null);
            builder.create().show();
        }
    }
}
