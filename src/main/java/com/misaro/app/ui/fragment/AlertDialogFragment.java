/*
 * message and pendingIntent come in as fragment arguments and are read when the dialog is built.
 * The OK handler, the Cancel handler and onCancel each end in finishHost, and OK first starts
 * pendingIntent when it is present. Nothing is returned to the host activity, so the outcome is
 * either that activity being started or nothing at all.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.misaro.app.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * Shows a message over DialogActivity. OK opens pendingIntent when there is one; every way out
 * of the dialog finishes the host activity, which shows nothing else.
 */
@EFragment
public class AlertDialogFragment extends DialogFragment {

    @FragmentArg
    protected String message;

    @FragmentArg
    protected Intent pendingIntent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pendingIntent != null) {
                            // The host is finished only after this call, while the fragment is
                            // still attached; Fragment.startActivity throws once the fragment is
                            // detached.
                            startActivity(pendingIntent);
                        }
                        finishHost();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishHost();
                    }
                })
                .create();
    }

    /**
     * Back or a touch outside cancels the dialog, while the buttons only dismiss it, so the button
     * handlers call finishHost themselves.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        finishHost();
    }

    private void finishHost() {
        // getActivity is null once the fragment is detached, and then there is no host to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
