/*
 * Base activity with fragment add and replace helpers, app restart, toast and dialog helpers, and
 * lifecycle hooks shared by the app's activities. isApplicationRunning and
 * AppShared.sessionCounter are static, so every activity updates the same values. The counter goes
 * up in onStart and down in onStop, which marks the start and end of an analytics session across
 * activities. libFile stays null until a subclass calls initData.
 */
package com.misaro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.misaro.app.model.RealmCustomer;
import com.misaro.app.ui.fragment.BaseFragment;
import com.misaro.app.utils.AnalyticsUtils;
import com.misaro.app.utils.LibFile;

public class BaseActivity extends FragmentActivity {

    /**
     * The string overloads of addFragment prefix this to the given name, so the name must be a
     * simple class name in this package. That class must extend BaseFragment and have a
     * no-argument constructor.
     */
    private static final String fragmentsPackage = "com.misaro.app.ui.fragment.";

    /**
     * True between an activity's onResume and onPause. When one activity moves to the next, the
     * first one's onPause clears it and the next one's onResume sets it again.
     */
    public static boolean isApplicationRunning = false;

    protected LibFile libFile;


    protected void initData() {
        libFile = LibFile.getInstance(getApplicationContext());
    }

    public void addFragment(Fragment fragment, int fragmentContainer) {
        addFragment(fragment, fragmentContainer, null);
    }

    public void addFragment(Fragment fragment, int fragmentContainer, Bundle bundle) {
        addFragment(fragment, fragmentContainer, bundle, false);
    }

    public boolean restartAppIfNeeded(){
        // A store id other than -1 with no store object means the shared state was lost. The app
        // then restarts, and true tells the caller to stop setting up.
        if (AppShared.getStore() == null &&  AppShared.getStoreId() != -1) {
            restartApp();
            return true;
        }
        return false;
    }

    protected void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The identifier is the first name, then a space and the last name. With only a last name "Ng"
     * it becomes " Ng", with a leading space.
     */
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

    public void restartApp(){
        Intent i = new Intent(this, StarterActivity.class);
        // CLEAR_TOP with NEW_TASK brings up StarterActivity as a fresh start, and finish removes
        // the current screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    public void addFragment(Fragment fragment, int fragmentContainer, Bundle bundle, boolean addToBackStack) {
        try {
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            String fragmentName = fragment.getClass().getSimpleName();
            // The tag is the fragment's simple class name, so two fragments of the same class
            // share one tag.
            fragmentTransaction.add(fragmentContainer, fragment, fragmentName);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragmentName);
            }
            // A plain commit throws once state is saved. The catch below prints the error, and the
            // fragment is not added.
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFragment(String fragment, int fragmentContainer) {
        addFragment(fragment, fragmentContainer, null);
    }

    public void addFragment(String fragment, int fragmentContainer, Bundle bundle) {
        addFragment(fragment, fragmentContainer, bundle, false);
    }

    public void addFragment(String fragment, int fragmentContainer, Bundle bundle, boolean addToBackStack) {
        try {
            // Any failure here, such as an unknown class, a non-BaseFragment type or no usable
            // constructor, is caught below and nothing is added.
            BaseFragment frag = (BaseFragment) Class.forName(fragmentsPackage + fragment).newInstance();
            if (bundle != null) {
                frag.setArguments(bundle);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(fragmentContainer, frag, fragment);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragment);
            }
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replaceFragment(BaseFragment fragment, int fragmentContainer) {
        replaceFragment(fragment, fragmentContainer, null);
    }

    public void replaceFragment(BaseFragment fragment, int fragmentContainer, Bundle bundle) {
        replaceFragment(fragment, fragmentContainer, bundle, false);
    }

    public void replaceFragment(BaseFragment fragment, int fragmentContainer, Bundle bundle, boolean addToBackStack) {
        try {
            String fragmentName = fragment.getClass().getSimpleName();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(fragmentContainer, fragment, fragmentName);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragmentName);
            }
            // Unlike addFragment, replace uses the state-loss commit, so it still applies after
            // onSaveInstanceState.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DREAMZ_EXCEPTION", e.getMessage());
        }
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onPause() {
        isApplicationRunning = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isApplicationRunning = true;
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // sessionCounter counts started activities. For example, A starts (0 to 1, session start),
        // B starts (1 to 2), A stops (2 to 1), then B stops (1 to 0, session end and flush).
        if (AppShared.sessionCounter == 0) {
            AnalyticsUtils.getInstance().trackSessionStart();
        }
        AppShared.sessionCounter++;
    }

    @Override
    protected void onStop() {
        super.onStop();

        AppShared.sessionCounter--;
        // The check uses less than or equal to zero, so the session still ends and flushes if the
        // counter ever drops below zero.
        if (AppShared.sessionCounter <= 0) {
            AnalyticsUtils.getInstance().trackSessionEnd();
            AnalyticsUtils.getInstance().flush();
        }
    }

    protected void showSimpleDialog(String title, String message) {
        // Shows nothing when no application context is available.
        if (getApplicationContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            // A null listener means the OK button only dismisses the dialog.
            builder.setPositiveButton(R.string.ok, null);
            AlertDialog d = builder.create();
            d.show();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
