/*
 * Shows an invite request form whose login button behaves in one of two ways. Before a request has
 * succeeded it reads the email, street and cross fields; afterwards it returns to the previous
 * screen. As a Retrofit Callback for OneTimeCodeResult, it hides progress, then shows either a
 * success state on the button or an error toast.
 */
package com.misaro.app.ui.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misaro.app.R;
import com.misaro.app.model.OneTimeCodeResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetInviteFragment extends BaseFragment implements View.OnClickListener, Callback<OneTimeCodeResult> {

    private TextView login;
    /**
     * Set by showSuccess; once true, the login button pops the back stack instead of reading the
     * form.
     */
    private boolean requestSucce = false;

    public GetInviteFragment() {
        // Required empty public constructor
    }

    @Override
    protected void bindView(View v, Bundle mSavedInstanceState) {
        if (getActivity() != null) logUser();
        login = v.findViewById(R.id.login);
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (requestSucce) {
            try {
                // Pops this screen off the activity's back stack; an exception from it is printed,
                // not rethrown.
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String email = ((EditText) getView().findViewById(R.id.email)).getText().toString();
            String street = ((EditText) getView().findViewById(R.id.street)).getText().toString();
            String cross = ((EditText) getView().findViewById(R.id.cross)).getText().toString();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        hideProgress();
        showError();
    }

    private void showError() {
        Toast.makeText(getActivity(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void success(OneTimeCodeResult oneTimeCodeResult, Response response) {
        hideProgress();
        // A response can arrive and still report failure through its success flag, which gets the
        // same toast as a network failure.
        if (oneTimeCodeResult.success) {
            showSuccess();
        } else {
            showError();
        }
    }

    private void showSuccess() {
        requestSucce = true;
        login.setText(R.string.request_success);
        // Index 1 is the top drawable, and the new drawable takes its bounds, so the button must
        // already have a top drawable.
        Rect cd = login.getCompoundDrawables()[1].getBounds();
        Drawable d = getActivity().getResources().getDrawable(R.drawable.request_success_button);
        d.setBounds(cd);
        login.setCompoundDrawables(null, d, null, null);
    }
}
