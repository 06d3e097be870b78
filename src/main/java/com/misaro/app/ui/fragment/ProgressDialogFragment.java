/*
 * Shows an indeterminate ProgressDialog hosted by a DialogFragment. newInstance puts the message
 * in the arguments and blocks user dismissal, and onCreateDialog reads the message back each time
 * the dialog is built.
 */
package com.misaro.app.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Modal loading dialog showing a message. The user cannot dismiss it; the caller does.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String MESSAGE = "message";

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        // Set on the fragment, not the dialog, so back presses and outside touches are both
        // ignored.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // getArguments() is null for an instance not made by newInstance, so only newInstance
        // instances are supported.
        dialog.setMessage(getArguments().getString(MESSAGE));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
