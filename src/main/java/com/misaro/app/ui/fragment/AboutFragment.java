package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.model.Store;

/**
 * The "About us" page of the profile: a short text and the current store's phone and email,
 * which call or write to the store when tapped.
 */
public class AboutFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);
        TextView phone = view.findViewById(R.id.about_phone);
        TextView email = view.findViewById(R.id.about_email);
        Store store = AppShared.getStore();
        // Without a store there is no one to contact, so the contact rows stay hidden.
        if (store != null) {
            view.findViewById(R.id.about_contact).setVisibility(View.VISIBLE);
            phone.setText(store.phone);
            email.setText(store.email);
            phone.setOnClickListener(this);
            email.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_phone:
                IntentUtils.makeCall(this, AppShared.getStore().phone);
                break;

            case R.id.about_email:
                IntentUtils.sendEmail(this, AppShared.getStore().email, R.string.about_email_subject, "");
                break;

            default:
                break;
        }
    }
}
