/*
 * Adds a tear-to-use interaction to the freestyle prize. bindViews either shows the used state at
 * once or makes this fragment the swipe listener. Swipe callbacks tilt the award bottom and fade
 * in the hint. A finished swipe sends a use-prize request behind a progress dialog, and the reply
 * either locks the used state or rolls the swipe back. setUsedState removes the listener, so a
 * used prize cannot be swiped again.
 */
package com.misaro.app.ui.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.misaro.app.R;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.widgets.SwipeView;

import java.util.HashMap;

import retrofit.RetrofitError;

public class PrizeFreestyleImmediateFragment extends PrizeFreestyleFragment implements SwipeView.SwipeListener {

    /**
     * Rotation in degrees at a full swipe; the negative sign turns the piece counterclockwise.
     */
    private static final float MAX_ANGLE = -4f;
    private static final float MAX_OPACITY = 0.3f;
    private static final float START_OPACITY = 0.5f;

    protected SwipeView swipeView;
    protected View awardBottom;
    protected View tearHint;
    protected View useHint;
    protected View useAlpha;
    protected TextView useHintText;
    protected View scisors;

    protected void bindViews() {
        if (getActivity() != null) {
            logUser();
        }

        if (prize.prize.isUsed) {
            setUsedState();
        } else {
            swipeView.setSwipeListener(this);
        }
    }

    @Override
    public void swipeStarted() {
        useHint.setVisibility(View.VISIBLE);
        useAlpha.setAlpha(START_OPACITY);
        useHintText.setText(R.string.slide_to_use);
    }

    @Override
    public void swipeProgress(float percentage) {
        // With percentage 0.5 the bottom turns to -2 degrees and the alpha becomes 0.5 + 0.5 × 0.3
        // = 0.65; at 1.0 it reaches -4 and 0.8.
        awardBottom.setRotation(MAX_ANGLE*percentage);
        useAlpha.setAlpha(START_OPACITY + percentage * MAX_OPACITY);
    }

    @Override
    public void swipeCanceled() {
        awardBottom.setRotation(0);
        useHint.setVisibility(View.GONE);
    }

    @Override
    public void swipeFinished() {

        final ProgressDialog progress = new ProgressDialog(getContext());
        progress.setMessage(getContext().getString(R.string.loading));
        progress.show();

        // The request body carries only the prize id, under the key "id".
        HashMap<String, Long> req = new HashMap<>();
        req.put("id", prize.prize.id);

        UserAccountAPIManager.getInstance().usePrize(req, new BxoRestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                progress.dismiss();
                // The reply can arrive after the view is gone, and the view fields are then null,
                // so the method returns before touching them.
                if (getView() == null) {
                    return;
                }

                setUsedState();
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {
                progress.dismiss();
                if (getView() == null) {
                    return;
                }

                // A failed request resets the tilt and hides the hint. The listener stays set, so
                // the user can swipe again.
                swipeCanceled();
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    private void setUsedState() {
        useHintText.setText(R.string.used);
        awardBottom.setVisibility(View.INVISIBLE);
        tearHint.setVisibility(View.INVISIBLE);
        scisors.setVisibility(View.GONE);
        useHint.setVisibility(View.VISIBLE);
        // Same opacity as a full swipe: 0.5 + 0.3 = 0.8.
        useAlpha.setAlpha(START_OPACITY + MAX_OPACITY);

        swipeView.setSwipeListener(null);
    }

    @Override
    public void swipeInFinish() {
        useHintText.setText(R.string.use_question);
    }

    @Override
    public void swipeOutFinish() {
        useHintText.setText(R.string.slide_to_use);
    }
}
