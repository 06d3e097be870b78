/*
 * Shows the signed-in customer's profile and inbox messages, and sends taps to edit screens,
 * logout or city selection. When no local customer exists, onCreate asks the server for account
 * details and then pauses for a second. bindView finds the views and wires the click handlers.
 * onResume and setUserVisibleHint both call resumeFragment, but only when the fragment is resumed
 * and visible and RealmCustomer.get() returns a customer. resumeFragment fills the fields from
 * that customer and requests messages; populateMessages and removeMessages then rebuild the
 * message rows through the shared msgViews list.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.CatalogActivity;
import com.misaro.app.EditInfoActivity;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.model.Customer;
import com.misaro.app.model.Message;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.LocationActivity;
import com.misaro.app.utils.StoreLocatorHelper;
import com.misaro.app.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;

public class MyAccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Preference key that bindView sets to false each time this screen binds its view.
     */
    public static final String OPEN_MY_ACCOUNT = "open_my_account";

    /**
     * Set from RealmCustomer.get() in resumeFragment, so it stays null until the first refresh
     * that finds a customer.
     */
    private RealmCustomer mCustomer;

    private TextView mName;
    private TextView mSurname;
    private TextView mPhone;
    private TextView mBirthdate;
    private TextView mEmail;
    private TextView mPassword;
    /**
     * Read from the "social_login" preference in bindView. It decides what the password row shows
     * in resumeFragment and which editor that row opens in onClick.
     */
    private boolean socialLogin;

    private ImageView passwordIconView;
    private View messagesTitle;
    private LinearLayout messageContainer;
    /**
     * Message rows that populateMessages added to messageContainer, kept so removeMessages can
     * remove exactly those rows before the next refresh.
     */
    private List<MessageView> msgViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request runs only when no customer is stored locally. All three callback methods are
        // empty, so this fragment does nothing with the response itself.
        if (RealmCustomer.get() == null) {
            UserAccountAPIManager.getInstance().getCustomerAccountDetail(new BxoRestCallback<Customer>() {
                @Override
                public void onSuccess(Customer customer) {

                }

                @Override
                public void onError(RuntimeException exception, RetrofitError error) {

                }

                @Override
                public void onTokenExpired() {

                }
            });

            // Give the account request a moment to fill in the local customer
            try {
                Log.v("MyAccountFragment", "Begin Sleep");
                // Blocks the calling thread for 1000 ms and 0 ns. An interrupt ends the wait early
                // and is only logged.
                Thread.sleep(1000, 0);
                Log.v("MyAccountFragment", "End Sleep");

            } catch (InterruptedException e ) {
                Log.v("MyAccountFragment", "InterruptedException");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        // logUser runs only while the fragment is attached to an activity.
        if (getActivity() != null) {
            logUser();
        }

        // apply writes the reset flag asynchronously, so the call does not wait for storage.
        PreferenceManager.getDefaultSharedPreferences((getActivity()))
                .edit().putBoolean(OPEN_MY_ACCOUNT, false).apply();

        mName = v.findViewById(R.id.name);
        mSurname = v.findViewById(R.id.surname);
        mPhone = v.findViewById(R.id.phone);
        mBirthdate = v.findViewById(R.id.birthdate);
        mEmail = v.findViewById(R.id.email);
        mPassword = v.findViewById(R.id.password);

        // Name and surname take clicks on the text views themselves, while the other rows take
        // them on their enclosing layouts. All of them reach onClick below.
        mName.setOnClickListener(this);
        mSurname.setOnClickListener(this);
        v.findViewById(R.id.phone_layout).setOnClickListener(this);
        v.findViewById(R.id.password_layout).setOnClickListener(this);
        v.findViewById(R.id.birthdate_layout).setOnClickListener(this);
        v.findViewById(R.id.email_layout).setOnClickListener(this);

        v.findViewById(R.id.manage_address_view).setOnClickListener(this);
        v.findViewById(R.id.logout_button).setOnClickListener(this);

        // Read only here, so a changed preference takes effect at the next bindView, not at the
        // next resume.
        socialLogin = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("social_login", false);

        passwordIconView = v.findViewById(R.id.password_icon_view);

        messagesTitle = v.findViewById(R.id.profile_messages_title);
        messageContainer = v.findViewById(R.id.profile_message_container);

        TextView currentCityView = v.findViewById(R.id.currentCityTextView);
        currentCityView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCurrentCityViewClick();
                    }
                }
        );

        // The city label is set once when the view binds; resumeFragment does not refresh it.
        currentCityView.setText(AppShared.getStoreName());
    }

    /**
     * A null or empty list hides the title and the container but leaves any earlier rows attached.
     * Otherwise earlier rows are removed first and one row per message is appended in list order.
     */
    private void populateMessages(List<Message> messages) {
        if (messages == null || messages.size() == 0) {
            messagesTitle.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
        } else {
            messagesTitle.setVisibility(View.VISIBLE);
            messageContainer.setVisibility(View.VISIBLE);

            removeMessages();

            for (Message m : messages) {
                MessageView messageView = MessageView_.build(getContext());
                messageView.bind(m);
                messageContainer.addView(messageView);
                // The count is 1 only when the container held no other views, so the top row alone
                // hides its separator. For example, with three messages the separators stay
                // visible on rows two and three.
                if (messageContainer.getChildCount() == 1) {
                    messageView.findViewById(R.id.separator).setVisibility(View.GONE);
                }
                messageView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final MessageView messageView = (MessageView) view;

                                // An unread message is marked read on the server, and the row
                                // changes to read only in the success callback. Exceptions from
                                // setRead are printed, not thrown. The navigation below runs
                                // without waiting for this request.
                                if (!messageView.getMessage().isRead) {
                                    int id = messageView.getMessage().id;
                                    UserAccountAPIManager.getInstance().markMessageAsRead(id, new BxoRestCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean result) {
                                            try {
                                                messageView.setRead();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(RuntimeException exception, RetrofitError error) {

                                        }

                                        @Override
                                        public void onTokenExpired() {

                                        }
                                    });
                                }

                                // TextUtils.getURL converts the message url, and a null result
                                // starts no activity.
                                String notifcationUri = TextUtils.getURL(messageView.getMessage().url);
                                if (notifcationUri != null) {
                                    getContext().startActivity(IntentUtils.getNotifcationIntent(getContext(), notifcationUri));
                                }
                            }
                        }
                );
                msgViews.add(messageView);
            }
        }
    }

    /**
     * If the stored IS_TESTER value (default "1") equals "2", the location picker opens. Otherwise
     * the picker opens only when StoreLocatorHelper reports no valid location, and a valid
     * location shows the unchangeable-store alert instead. The picker opens only when the host is
     * a CatalogActivity; any other host does nothing.
     */
    private void onCurrentCityViewClick() {
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("IS_TESTER", "1").equals("2")) {
            if (getActivity() instanceof CatalogActivity)
                ((CatalogActivity) getActivity()).showLocationActivity(LocationActivity.Source.PROFILE);
        } else if (!StoreLocatorHelper.hasValidLocation(getContext())) {
            if (getActivity() instanceof CatalogActivity)
                ((CatalogActivity) getActivity()).showLocationActivity(LocationActivity.Source.PROFILE);
        } else {
            StoreLocatorHelper.showStoreUnchangeableAlert(getContext());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            if (RealmCustomer.get() != null) {
                resumeFragment();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

		// A resumed but hidden fragment skips the refresh, and setUserVisibleHint performs it once
		// the hint turns true.
		if (!getUserVisibleHint()) { return; }
        if (RealmCustomer.get() != null) {
            resumeFragment();
        }
    }

    private void resumeFragment() {
        // This log prints the previous mCustomer, which is null on the first call, before the
        // field is reloaded on the next line.
        Log.v("MisaRo", "PROFILE FIRST NAME : " + mCustomer);
        mCustomer = RealmCustomer.get();
        Log.v("MisaRo", "PROFILE FIRST NAME : " + mCustomer.getFirstName() + "::" + mCustomer.getLastName());

        // Null fields show as empty text; all other fields are trimmed.
        mName.setText(mCustomer.getFirstName() == null ? "": mCustomer.getFirstName().trim());
        mSurname.setText(mCustomer.getLastName() == null ? "": mCustomer.getLastName().trim());

        mPhone.setText(mCustomer.getMobilePhone() == null ? "": mCustomer.getMobilePhone().trim());
        mEmail.setText(mCustomer.getEmail() == null ? "": mCustomer.getEmail().trim());
        // Dates use day-month-two-digit-year, so 5 March 1990 shows as 05-03-90. Any exception
        // while formatting leaves the field empty.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy", Locale.US);
        try {
            sdf.format(mCustomer.getDob());
            mBirthdate.setText(sdf.format(mCustomer.getDob()));
        } catch (Exception exception) {
            mBirthdate.setText("");
        }

        // Messages are fetched on every refresh, and each success replaces the rows. Error and
        // token-expiry callbacks leave the current list unchanged, and exceptions from
        // populateMessages are only printed.
        UserAccountAPIManager.getInstance().fetchListedMessages(new BxoRestCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                try {
                    populateMessages(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RuntimeException exception, RetrofitError error) {

            }

            @Override
            public void onTokenExpired() {

            }
        });

        // For social sign-in, the password row shows a person icon and the trimmed first and last
        // names joined by one space; "Ana" with a null surname gives "Ana ". Otherwise the row
        // shows eight asterisks.
        if (socialLogin) {
            passwordIconView.setImageResource(R.drawable.person_icon);
            String name = (mCustomer.getFirstName() == null ? "" : mCustomer.getFirstName().trim())
                            + " " + (mCustomer.getLastName() == null ? "" : mCustomer.getLastName().trim());
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            mPassword.setText(name);

            // Placeholder addresses from social sign-in are not shown
            if (mCustomer.getEmail() != null && mCustomer.getEmail().contains("@temp.shop.example")) {
                mEmail.setText("");
            }
        } else {
            mPassword.setText("********");
        }
    }

    @Override
    public void onClick(View v) {
        // Each editable row opens EditInfoActivity with its EditInfoFragment type. For social
        // sign-in, the password row opens the full-name editor, which matches what resumeFragment
        // shows in it.
        switch (v.getId()) {
            case R.id.name:
                EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_NAME);
                break;

            case R.id.surname:
                EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_SURNAME);
                break;

            case R.id.phone_layout:
                EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_MOBILE);
                break;

            case R.id.password_layout:
                if (socialLogin) {
                    EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_FULL_NAME);
                } else {
                    EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_PASSWORD);
                }
                break;

            case R.id.birthdate_layout:
                EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_BIRTHDATE);
                break;

            case R.id.email_layout:
                EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_EMAIL);
                break;

            case R.id.logout_button:
                logout();
                break;

            case R.id.manage_address_view:
                EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_ADDRESS);
                break;

            default:
                break;
        }
    }

    /**
     * Removes only the rows this fragment added, so any other children of messageContainer stay in
     * place.
     */
    private void removeMessages() {
        for (final View messageView : msgViews) {
            messageContainer.removeView(messageView);
        }
        msgViews.clear();
    }
}
