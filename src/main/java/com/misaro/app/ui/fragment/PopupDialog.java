/*
 * Shows a dialog built from the fields of popup: title, message, their colors, a background image
 * and an action. onCreateDialog makes a titleless dialog that cannot be cancelled. setupViews,
 * which runs once the views and popup are set, sizes the background, applies the texts and colors,
 * loads the image and sets up either a button or a clickable background for the action. action
 * opens the scan screen or a notification intent and records the action as taken; close records it
 * as not taken. Both then dismiss.
 */
package com.misaro.app.ui.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.misaro.app.AppShared;
import com.misaro.app.IntentUtils;
import com.misaro.app.ScanCodeActivity_;
import com.misaro.app.model.Popup;
import com.misaro.app.utils.AnalyticsUtils;
import com.misaro.app.utils.BackgroundViewAware;
import com.misaro.app.utils.TextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PopupDialog extends DialogFragment {
    protected Popup popup;

    protected View dialogBackground;

    protected TextView title;

    protected TextView message;

    protected Button action;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The back key and outside taps do not close it, so the user leaves through action or
        // close, and both record the outcome.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    protected void setupViews() {
        ViewGroup.LayoutParams params = dialogBackground.getLayoutParams();
        // Width is 75% of the display width and height 1.2 times that width, so 1080 px gives 810
        // by 972. The height is recalculated when the image finishes loading.
        params.width = (int) (AppShared.displayWidth * 0.75);
        params.height = (int) (params.width * 1.2);
        dialogBackground.setLayoutParams(params);

        // An empty message or title keeps the layout's text. A color that Color.parseColor
        // rejects, such as "#12345", keeps the default color.
        if (TextUtils.isNotEmpty(popup.message)) {
            message.setText(popup.message);

            if (TextUtils.isNotEmpty(popup.messageColor)) {
                try {
                    message.setTextColor(Color.parseColor(popup.messageColor));
                } catch (IllegalArgumentException ignore){ /* use default color */}
            }
        }

        if (TextUtils.isNotEmpty(popup.title)) {
            title.setText(popup.title);

            if (TextUtils.isNotEmpty(popup.titleColor)) {
                try {
                    title.setTextColor(Color.parseColor(popup.titleColor));
                } catch (IllegalArgumentException ignore) { /* use default color */}
            }
        }

        if (TextUtils.isNotEmpty(popup.image)) {
            // The image name is appended with no separator added, so any separator must already be
            // part of the base path or the name.
            String popupPicturePath = AppShared.getPrizeImageBasePath().concat(popup.image);

            ImageLoader.getInstance().displayImage(popupPicturePath, new BackgroundViewAware(dialogBackground), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Keeps the width and matches the image's aspect ratio: width 810 with a
                    // 600x900 image gives height 810*900/600 = 1215, using integer division. The
                    // window background is then made transparent.
                    params.height = params.width * loadedImage.getHeight() / loadedImage.getWidth();
                    view.setLayoutParams(params);

                    if (getDialog() != null) {
                        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        // With an action, showButton chooses between a visible button labelled actionTitle and a
        // clickable background. With no action, neither is set up and the button keeps its layout
        // visibility.
        if (TextUtils.isNotEmpty(popup.action)) {
            if (popup.showButton) {
                action.setVisibility(View.VISIBLE);
                action.setText(popup.actionTitle);
            } else {
                dialogBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action();
                    }
                });
            }
        }
    }

    protected void action() {
        Uri uri = Uri.parse(popup.action);

        if ("misaro://scan".equals(popup.action)) {
            ScanCodeActivity_.intent(getActivity()).start();
        } else if (uri.getHost() != null) {
            startActivity(IntentUtils.getNotifcationIntent(getActivity(), popup.action));
        }

        AnalyticsUtils.getInstance().trackPopupAction(popup.id, true);
        close(false);
    }

    protected void close() {
        close(true);
    }

    private void close(boolean track) {
        // Only close() records the popup as not taken; action() passes false because it has
        // already recorded the outcome.
        if (track) {
            AnalyticsUtils.getInstance().trackPopupAction(popup.id, false);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
