/*
 * Shows a prize card bound to the superclass's prize and lets the user redeem it by swiping.
 * bindViews fills in the text and image. It then either puts the card in its used state or resets
 * it so SwipeView reports swipes to it. The SwipeListener callbacks drive the visuals: a swipe
 * start stops the enclosing ListView from taking the touch, progress tilts and fades the card, and
 * cancel restores it. A finished swipe calls the usePrize API, which on success moves the card to
 * the used state and on error rolls the swipe back and shows an alert.
 */
package com.misaro.app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.misaro.app.R;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.widgets.SwipeView;
import com.misaro.app.utils.LibFile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import retrofit.RetrofitError;

public class PrizeImmediateView extends PrizeFreestyleView implements SwipeView.SwipeListener {
    protected View useHint;
    protected SwipeView swipeView;
    protected View awardBottom;
    protected View useAlpha;
    protected TextView useHintText;
    protected View scisors;

    private ListView parentList;
    private LibFile libFile;

    /**
     * Alpha of use_alpha when a swipe begins; MAX_OPACITY is added on top at full progress, so the
     * overlay goes from 0.5 to 0.8.
     */
    private static final float START_OPACITY = 0.5f;
    private static final float MAX_OPACITY = 0.3f;
    /**
     * Rotation in degrees of awardBottom at full swipe progress.
     */
    private static final float MAX_ANGLE = -4;

    public PrizeImmediateView(Context context) {
        super(context);
        libFile = LibFile.getInstance(context);
    }

    public PrizeImmediateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        libFile = LibFile.getInstance(context);
    }

    public PrizeImmediateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        libFile = LibFile.getInstance(context);
    }

    @Override
    protected void bindViews() {
        value.setText(prize.getDisaplyValue());
        description.setText(prize.getDescription());
        ImageLoader.getInstance().displayImage(prize.getImage(), prizeImage);
        if (prize.isUsed) {
            setupUsedState();
        } else {
            resetView();
        }
    }

    /**
     * Undoes the layout changes of a swipe and of setupUsedState (hint hidden, awardBottom shown
     * upright, scisors shown) and reattaches the listener setupUsedState removes, so a view once
     * bound to a used prize can be swiped again.
     */
    private void resetView() {
        awardBottom.setVisibility(VISIBLE);
        useHint.setVisibility(GONE);
        scisors.setVisibility(VISIBLE);
        awardBottom.setRotation(0);
        swipeView.setSwipeListener(this);
    }

    // Walks up the view hierarchy to find the enclosing ListView, if any
    private ListView getParentListView(View viewP) {
        ListView ret;
        // Recurses one parent at a time; returns null when the chain ends at a non-View parent or
        // has no parent, for example before the view is attached.
        ViewParent parentView = viewP.getParent();
        if (parentView instanceof ListView)
            ret = (ListView) parentView;
        else if (parentView instanceof View)
            ret = getParentListView((View) parentView);
        else
            ret = null;
        return ret;
    }

    /**
     * Caches the result once a ListView is found; while none is found, the walk is repeated on
     * every call.
     */
    private ListView getListView() {
        if (null == parentList) {
            parentList = getParentListView(this);
        }
        return parentList;

    }

    @Override
    public void swipeStarted() {
        // Stops the list from intercepting the following touch events so a horizontal swipe is not
        // taken over as a scroll; swipeCanceled and setupUsedState release it.
        ListView parent = getListView();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);

        useHint.setVisibility(VISIBLE);
        useAlpha.setAlpha(START_OPACITY);
        useHintText.setText(R.string.slide_to_use);
    }

    @Override
    public void swipeProgress(float progress) {
        // Progress is scaled linearly: at 0.5 the card tilts -2 degrees and the overlay alpha is
        // 0.5 + 0.3 × 0.5 = 0.65.
        awardBottom.setRotation(MAX_ANGLE * progress);
        useAlpha.setAlpha(START_OPACITY + MAX_OPACITY * progress);
    }

    @Override
    public void swipeCanceled() {
        ListView parent = getListView();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(false);
        awardBottom.setRotation(0);
        useHint.setVisibility(GONE);
    }

    public void setupUsedState() {
        // Marking the prize lets a later bindViews choose the used state again.
        prize.isUsed = true;
        ListView parent = getListView();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(false);
        useHintText.setText(R.string.used);
        awardBottom.setVisibility(INVISIBLE);
        useHint.setVisibility(VISIBLE);
        // Matches the overlay alpha reached at full swipe progress.
        useAlpha.setAlpha(0.8f);
        scisors.setVisibility(GONE);
        // With the listener cleared, this view gets no further swipe callbacks, so the used card
        // cannot start another redemption.
        swipeView.setSwipeListener(null);
    }

    @Override
    public void swipeFinished() {
        // The dialog stays up until one of the callbacks below dismisses it.
        final ProgressDialog progress = new ProgressDialog(getContext());
        progress.setMessage(getContext().getString(R.string.loading));
        progress.show();

        HashMap<String, Long> params = new HashMap<>();
        // Sends only the prize id; the Boolean passed to onSuccess is not read, so any success
        // marks the prize used.
        params.put("id", prize.id);
        UserAccountAPIManager.getInstance().usePrize(params, new BxoRestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean useState) {
                progress.dismiss();
                setupUsedState();
            }

            @Override
            public void onError(RuntimeException e, RetrofitError error) {
                progress.dismiss();
                // Rolls back the swipe visuals and releases the list's touch interception.
                swipeCanceled();

                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage(R.string.prz_draw_alert_error)
                        .setPositiveButton(R.string.ok, null).create();
                // Requested before show, because window features must be set before the dialog's
                // content is installed.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    @Override
    public void swipeInFinish() {
        // The hint text follows SwipeView's in and out notifications: use_question after
        // swipeInFinish, and back to slide_to_use after swipeOutFinish.
        useHintText.setText(R.string.use_question);
    }

    @Override
    public void swipeOutFinish() {
        useHintText.setText(R.string.slide_to_use);
    }
}
