/*
 * Shows an alert dialog fragment with a message and a pending intent over an empty frame. The
 * enter and exit animations play both when the activity opens and when it finishes.
 */
package com.misaro.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.misaro.app.ui.fragment.AlertDialogFragment_;

public class DialogActivity extends BaseActivity {

    protected String message;
    protected Intent pendingIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the opening transition uses these animations.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        super.onCreate(savedInstanceState);
        //Show an empty frame behind the dialog
        setContentView(new FrameLayout(this));
    }

    protected void startDialog() {
        if(restartAppIfNeeded()) return;
        // A dialog restored after recreation is already showing.
        if(getSupportFragmentManager().findFragmentByTag("dialog") != null) return;

        AlertDialogFragment_.builder()
            .message(message)
            .pendingIntent(pendingIntent)
            .build()
            .show(getSupportFragmentManager(), "dialog");
        // Runs the show transaction now, so a later lookup by the tag finds the dialog at once.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to override the closing transition.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
