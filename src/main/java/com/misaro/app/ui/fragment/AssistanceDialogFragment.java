package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.misaro.app.AppShared;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;

/**
 * Offers help when the profile opens: call the store, or go to the XO points page. The second
 * choice reports RESULT_XO_POINTS to the target fragment.
 */
public class AssistanceDialogFragment extends DialogFragment {

    public static final int RESULT_XO_POINTS = 3;

    public static AssistanceDialogFragment newInstance() {
        return new AssistanceDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.assistance_message)
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.xo_points, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_XO_POINTS, null);
                        }
                    }
                });
        // Calling needs the store's phone number, so the choice is offered only with a store.
        if (AppShared.getStore() != null) {
            builder.setPositiveButton(R.string.dialog_assistance_call_us, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.makeCall(getActivity(), AppShared.getStore().phone);
                }
            });
        }
        return builder.create();
    }
}
