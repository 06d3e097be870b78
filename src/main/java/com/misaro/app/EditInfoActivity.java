package com.misaro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.misaro.app.ui.fragment.EditInfoFragment;
import com.misaro.app.ui.fragment.ProfileAddressFragment_;

public class EditInfoActivity extends BaseActivity{


    public static void startActivity(Activity activity, int type){
        Intent intent = new Intent(activity, EditInfoActivity.class);
        intent.putExtra("EditInfoFr_type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logUser();
        if (restartAppIfNeeded()) return;

        setContentView(R.layout.activity_main);
        // After recreation the restored fragment is already in the container.
        if (savedInstanceState != null) return;
        // A missing extra gives 0, which falls through to the generic EditInfoFragment branch.
        int type = getIntent().getIntExtra("EditInfoFr_type",0);
        // address editing
        if(type == EditInfoFragment.TYPE_ADDRESS){
            // TYPE_ADDRESS takes no arguments. The return prevents a second fragment being added
            // below.
            addFragment(ProfileAddressFragment_.builder().build(), R.id.container, null, false);
            return;
        }

        // email / phone editing
        if(type == EditInfoFragment.TYPE_EMAILPHONE){
            // TYPE_EMAILPHONE and every other type pass the same arguments built from type; only
            // the fragment name differs.
            addFragment("EditEmailPhoneFragment_", R.id.container, EditInfoFragment.getArguments(type));

        }else {

            addFragment("EditInfoFragment", R.id.container, EditInfoFragment.getArguments(type));
        }

    }

}
