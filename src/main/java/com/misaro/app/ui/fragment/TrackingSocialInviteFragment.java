/*
 * Lets a signed-in customer share an invitation link through WhatsApp, Facebook or WeChat, and
 * reports each completed share to the loyalty service. onCreate fetches the invite code, which
 * each share handler puts into the link built by getSharedURLString. Facebook results come back
 * through onActivityResult and the callback registered on the share dialog. WeChat and WhatsApp
 * outcomes are picked up in onResume when the user returns to the app. A completed share goes
 * through shareSuccess, which posts the invitation and shows the points result when points were
 * earned, while start, done and cancel events go to both analytics trackers.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.misaro.app.AppShared;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.AnalyticsUtils;
import com.misaro.app.utils.SocialUtils;
import com.misaro.app.utils.TextUtils;
import com.misaro.app.wxapi.WXEntryActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.RetrofitError;

import static com.misaro.app.utils.AnalyticsUtils.FB_CANCEL;
import static com.misaro.app.utils.AnalyticsUtils.FB_DONE;
import static com.misaro.app.utils.AnalyticsUtils.FB_START;
import static com.misaro.app.utils.AnalyticsUtils.WECHAT_CONTACT_CANCEL;
import static com.misaro.app.utils.AnalyticsUtils.WECHAT_CONTACT_DONE;
import static com.misaro.app.utils.AnalyticsUtils.WECHAT_CONTACT_START;
import static com.misaro.app.utils.AnalyticsUtils.WECHAT_MOMENT_CANCEL;
import static com.misaro.app.utils.AnalyticsUtils.WECHAT_MOMENT_DONE;
import static com.misaro.app.utils.AnalyticsUtils.WECHAT_MOMENT_START;

public class TrackingSocialInviteFragment extends BaseFragment {

    /**
     * Filled in asynchronously by the invite-code request in onCreate, so it holds null until that
     * response arrives and stays unset if the request fails.
     */
    private String inviteCode;
    /**
     * Replaced on every Facebook button click; onActivityResult forwards results to the instance
     * created most recently.
     */
    private CallbackManager callbackManager;
    private AnalyticsUtils analytics;
    private AppsFlyerLib apsFlyerAnalytic;
    /**
     * Set from the WeChat option picked in the dialog, then read in onResume to choose moment or
     * message events for the returned result.
     */
    private String wechatShareType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // logUser runs only while the fragment is attached to an activity.
        if (getActivity() != null) {
            logUser();
        }

        // Both trackers are assigned here, so they are ready before any button handler or onResume
        // uses them.
        analytics = AnalyticsUtils.getInstance();
        apsFlyerAnalytic = AppsFlyerLib.getInstance();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the invitation link from the invite code, the customer's first name (empty when no
     * customer is stored), the store id and the default locale, each percent-encoded by
     * Uri.encode; an invite code "AB 1", for example, appears as "AB%201" in the query.
     */
    private String getSharedURLString() {
        RealmCustomer customer = RealmCustomer.get();
        String inviterName = customer == null ? "" : customer.getFirstName();
        return "http://www.store.example/invitation/?invitation_code=" + Uri.encode(inviteCode) + "&inviter_name=" + Uri.encode(inviterName) + "&storeid=" + Uri.encode(String.valueOf(AppShared.getStoreId())) + "&lang=" + Uri.encode(Locale.getDefault().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initData();

        // Only the "code" entry of the returned map is kept; errors and token expiry are ignored,
        // which leaves inviteCode unset.
        UserAccountAPIManager.getInstance().getInviteCode(new BxoRestCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> model) {
                inviteCode = model.get("code");
            }

            @Override
            public void onError(RuntimeException ex, RetrofitError retrofitError) {
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * The share is credited in onResume once the user comes back from WhatsApp.
     */
    protected void trackingWhatsappButtonClicked() {
        AppShared.getInviteCodeValueString(getContext());
        String title = getString(R.string.share_link_title_fmt, inviteCode);
        String desc = getString(R.string.share_link_desc);
        // The WhatsApp text is the title, the period mark, the description, a newline and then the
        // link, all in one message.
        String message = title + getString(R.string.period_mark) + desc + "\n" + getSharedURLString();

        // The flag is raised only when the helper reports that the message was handed off, so
        // onResume credits nothing after a failed launch.
        if (SocialUtils.trySendWhatsAppMessage(getActivity(), message)) {
            sendingWhatsApp = true;
        }
    }

    /**
     * Raised after a WhatsApp hand-off and cleared in onResume once that share has been credited.
     */
    private boolean sendingWhatsApp = false;


    protected void trackingFacebookButtonClicked() {
        analytics.trackEvent(FB_START);
        apsFlyerAnalytic.trackEvent(getActivity(), FB_START, null);

        // The SDK is initialized before the CallbackManager is created and the dialog is built.
        FacebookSdk.sdkInitialize(getContext());
        callbackManager = CallbackManager.Factory.create();
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(getSharedURLString())).setContentTitle(String.format(getString(R.string.share_link_title_fmt), inviteCode)).setContentDescription(getString(R.string.share_link_desc)).build();
        // The dialog is built from this fragment so its result returns to this fragment's
        // onActivityResult.
        ShareDialog dialog = new ShareDialog(this);
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                analytics.trackEvent(FB_DONE);
                apsFlyerAnalytic.trackEvent(getActivity(), FB_DONE, null);

                shareSuccess("facebook");
            }

            @Override
            public void onCancel() {
                Log.d("facebook", "onCancel: ");
                analytics.trackEvent(FB_CANCEL);
                apsFlyerAnalytic.trackEvent(getActivity(), FB_CANCEL, null);

            }

            @Override
            public void onError(FacebookException error) {
                Log.d("facebook", "onError: " + error.toString());
                // An error is reported with the same cancel event as a user cancellation.
                analytics.trackEvent(FB_CANCEL);
                apsFlyerAnalytic.trackEvent(getActivity(), FB_CANCEL, null);

            }
        });
        dialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    protected void trackingWechatButtonClicked() {

        // Registers the app id with WeChat; sharing is offered only when the WeChat app is
        // installed.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), getString(R.string.wechat_id), true);
        api.registerApp(getString(R.string.wechat_id));
        if (api.isWXAppInstalled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.order_share_wechat_how));

            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = getSharedURLString();

            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = String.format(getString(R.string.share_link_title_fmt), inviteCode);
            msg.description = getString(R.string.share_link_desc);
            // The launcher icon serves as the link's thumbnail.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            msg.setThumbImage(thumb);
            msg.mediaObject = webpageObject;

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A fresh nonce tags this request as its transaction.
            req.transaction = TextUtils.getNonce();
            req.message = msg;

            builder.setItems(R.array.wechat_sharing_method, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 posts to Moments (timeline) and item 1 sends to a chat (session); the
                    // share type recorded here tells onResume which events to fire when WeChat
                    // reports back.
                    switch (which) {
                        case 0: // moment
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);

                            analytics.trackEvent(WECHAT_MOMENT_START);
                            apsFlyerAnalytic.trackEvent(getActivity(), WECHAT_MOMENT_START, null);

                            wechatShareType = XOPointFragment.MOMENT;
                            dialog.dismiss();
                            break;
                        case 1:// message
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);

                            analytics.trackEvent(WECHAT_CONTACT_START);
                            apsFlyerAnalytic.trackEvent(getActivity(), WECHAT_CONTACT_START, null);

                            wechatShareType = XOPointFragment.MESSAGE;
                            dialog.dismiss();
                            break;
                        case 3:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            builder.show();
        } else {
            // Without WeChat installed, the dialog offers to open the WeChat store page instead.
            new AlertDialog.Builder(getContext()).setMessage(R.string.order_share_no_wechat_app).setTitle(R.string.app_name).setPositiveButton(R.string.order_share_install, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.openUrl(getActivity(), "https://play.google.com/store/apps/details?id=com.tencent.mm");
                }
            }).setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the parent fragment is not marked visible, a pending WeChat response and the
        // WhatsApp flag are left in place for a later resume.
        if (getParentFragment().getUserVisibleHint() == false) {
            return;
        }
        // type 2 is the response to a share request
        if (WXEntryActivity.messageResp != null && WXEntryActivity.messageResp.getType() == 2) {
            // errCode 0 counts as a completed share and earns the loyalty credit; any other code
            // records only a cancel event for the chosen scene.
            if (WXEntryActivity.messageResp.errCode == 0) {
                if (wechatShareType.equals(XOPointFragment.MESSAGE)) {
                    analytics.trackEvent(WECHAT_CONTACT_DONE);
                    apsFlyerAnalytic.trackEvent(getActivity(), WECHAT_CONTACT_DONE, null);
                }
                if (wechatShareType.equals(XOPointFragment.MOMENT)) {
                    analytics.trackEvent(WECHAT_MOMENT_DONE);
                    apsFlyerAnalytic.trackEvent(getActivity(), WECHAT_MOMENT_DONE, null);
                }
                shareSuccess("wechat");
            } else {
                if (wechatShareType.equals(XOPointFragment.MESSAGE)) {
                    analytics.trackEvent(WECHAT_CONTACT_CANCEL);
                    apsFlyerAnalytic.trackEvent(getActivity(), WECHAT_CONTACT_CANCEL, null);

                }
                if (wechatShareType.equals(XOPointFragment.MOMENT)) {
                    analytics.trackEvent(WECHAT_MOMENT_CANCEL);
                    apsFlyerAnalytic.trackEvent(getActivity(), WECHAT_MOMENT_CANCEL, null);
                }
            }
            // Clearing the static response keeps the same result from being counted again on the
            // next resume.
            WXEntryActivity.messageResp = null;
        }
        // A WhatsApp share is credited on the first visible resume after the hand-off, whatever
        // the user did inside WhatsApp.
        if (sendingWhatsApp) {
            shareSuccess("whatsapp");
            sendingWhatsApp = false;
        }

    }

    /**
     * Posts an invite loyalty event for the given source. The identifier is the MD5 of the
     * customer id followed by the current time in milliseconds, so customer 42 at 1000 ms hashes
     * "421000". A missing customer uses id 0.
     */
    private void shareSuccess(String sourceName) {
        final RealmCustomer customer = RealmCustomer.get();
        Integer customerId = customer != null ? customer.getCustomerId() : 0;
        HashMap<String, String> data = new HashMap<>();
        data.put("sourceType", "invite");
        data.put("sourceName", sourceName);
        data.put("identifier", TextUtils.md5(customerId + String.valueOf(System.currentTimeMillis())));
        data.put("orderId", null);
        UserAccountAPIManager.getInstance().sendLoyaltyInvitation(data, new BxoRestCallback<LoyaltyResponse>() {
            @Override
            public void onSuccess(LoyaltyResponse model) {
                try {
                    // The points dialog appears only when points were earned; any exception while
                    // showing it, such as the fragment no longer having an activity, is printed
                    // and dropped.
                    if (model.pointsEarned > 0) {
                        XOPointsResult_.builder().loyaltyResponse(model).build().show(getActivity().getSupportFragmentManager(), "xo_point_result");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures and token expiry are ignored, so a failed post gives the user no feedback.
            @Override
            public void onError(RuntimeException ex, RetrofitError retrofitError) {
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Facebook share callback registered in
        // trackingFacebookButtonClicked fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
