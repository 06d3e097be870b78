/*
 * Shows the Realm items of one category as a list and turns taps on them into navigation. onCreate
 * starts an asynchronous Realm query, and its change listener hands each result set to the adapter
 * that bindView creates. A tap is held back for the system double-tap timeout by a posted
 * SingleTapWorker. A second tap on the same row cancels that worker and goes to doubleTap;
 * otherwise singleTap runs and dispatches on the item type and, for banners, on the action URL.
 * WeChat SDK requests launch a mini program, ask for a one-time subscription or share the app.
 * onDestroy detaches the listener and closes the Realm opened in onCreate.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.misaro.app.AwardActivity_;
import com.misaro.app.BaseActivity;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.ScanCodeActivity_;
import com.misaro.app.adapter.BxoItemListAdapter;
import com.misaro.app.model.Customer;
import com.misaro.app.model.RealmBxoItem;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.model.RealmProduct;
import com.misaro.app.network.BXOAppAPIManager;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.TextUtils;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;

public class BxoItemListFragment extends BaseFragment implements  AdapterView.OnItemClickListener {

    /**
     * Argument key for the category id; setArguments(Object...) writes it and the subclass reads
     * the same key back into categoryId.
     */
    private static final String CATEGORY = "category";
    private static final String TAG = BxoItemListFragment.class.getSimpleName();
    /**
     * Used as the filter of the query in onCreate, so it must be set before onCreate runs; it
     * stays 0 when no argument was given.
     */
    protected long categoryId = 0;
    private BxoItemListAdapter adapter;
    /**
     * Live, asynchronously filled results; they keep the change listener attached until onDestroy
     * removes it.
     */
    private RealmResults<RealmBxoItem> listingItems;
    protected ListView listView;
    /**
     * Opened in onCreate and closed in onDestroy; listingItems and every item passed to singleTap
     * belong to it.
     */
    private Realm realm;

    protected ProgressBar emptyView;
    protected TextView tvNoData;

    private final RealmChangeListener<RealmResults<RealmBxoItem>> realmChangeListener = results -> {
        // When the finished query has no rows, the list shows the no-data text as its empty view.
        if (results.size() == 0) {
            listView.setEmptyView(tvNoData);
        }
        // A failure in setData, such as an adapter not yet created by bindView, is logged instead
        // of crashing the listener.
        try {
            adapter.setData(results);
        }catch (Exception exp){
            Log.e(TAG,exp.getMessage());
            exp.printStackTrace();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            realm = Realm.getDefaultInstance();
            // Keeps items of categoryId that are either banners, or products with currentStock
            // above 0 or isSpecial set, ordered by listOrder from low to high. For example, a
            // product with stock 0 that is not special is left out.
            listingItems = realm.where(RealmBxoItem.class)
                    .equalTo("categoryIds.ID",categoryId).and().beginGroup().beginGroup()
                    .equalTo("type","product").and().beginGroup().greaterThan("product.currentStock",0)
                    .or().equalTo("product.isSpecial",true).endGroup().endGroup().or().equalTo("type","banner").endGroup()
                    .sort("listOrder", Sort.ASCENDING)
                    .findAllAsync();

            // findAllAsync returns at once with empty results; rows arrive later through this
            // listener, which also fires again on every later change.
            listingItems.addChangeListener(realmChangeListener);
        }catch (Exception exp){
            exp.printStackTrace();
        }

        // Runs even when the query setup above failed, because that failure is caught and only
        // printed.
        getCustomerDetailsIfNotAvailable();
    }

    private void getCustomerDetailsIfNotAvailable() {
        // The account request is sent only when no customer is stored locally yet; its callbacks
        // leave the UI alone.
        if(RealmCustomer.get() == null) {
            UserAccountAPIManager.getInstance().getCustomerAccountDetail(new BxoRestCallback<Customer>() {
                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onError(RuntimeException error, RetrofitError re) {

                }

                @Override
                public void onSuccess(Customer data) {

                }
            });
        }
    }

    /**
     * Needs listView, emptyView and tvNoData to be looked up first; it tints the spinner, routes
     * row taps to onItemClick and installs a fresh adapter.
     */
    protected void bindView() {
        emptyView.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_IN);
        Log.v("MisaRo","CATALOG FRAGMENT CALLED - WINE FRAGMENT");
        listView.setOnItemClickListener(this);
        adapter = new BxoItemListAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void setArguments(Object... args){

        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putLong(BxoItemListFragment.CATEGORY, (long) args[0]);
        setArguments(fragmentArguments);

    }


    /**
     * Position of the row waiting for a possible second tap; -1 means none is pending.
     */
    private int mClickedItem = -1;
    /**
     * Kept so that a second tap can remove the delayed worker before it runs.
     */
    private SingleTapWorker mSingleTapWorker;
    /**
     * System double-tap window in milliseconds, used as the delay before a single tap takes
     * effect.
     */
    private final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The same position tapped again before its worker ran counts as a double tap, so the
        // pending single tap is cancelled.
        if (mClickedItem == i) {
            listView.removeCallbacks(mSingleTapWorker);
            mSingleTapWorker = null;
            mClickedItem = -1;
            doubleTap(adapter.getItem(i));
        } else {
            // For example, a tap on row 3 posts a worker and records 3; if row 3 is tapped again
            // inside the window, the doubleTap branch runs, otherwise the worker calls singleTap
            // after the delay.
            mSingleTapWorker = new SingleTapWorker(this, adapter.getItem(i));
            listView.postDelayed(mSingleTapWorker, doubleTapTimeout);
            mClickedItem = i;
        }
    }

    /**
     * Products open their detail view; banners are routed by their action URL, and the first
     * matching rule wins. Every exception is caught at the end.
     */
    private void  singleTap(RealmBxoItem bxoItem)
    {
        try {
            if(bxoItem == null)
                return;

            // A deleted Realm object is invalid, and reading its fields would throw.
            if(bxoItem.isValid() == false)
                return;

            Log.v("ITEM_CLICK_EVENT","TYPE:" + bxoItem.getType());

            if(bxoItem.getType().equals("banner"))
            {
                if(bxoItem.getBanner() == null)
                    return;

                if(com.misaro.app.utils.TextUtils.isNotEmpty(bxoItem.getBanner().getActionUrl())==false)
                    return;


                String url = bxoItem.getBanner().getActionUrl();
                Uri uri = Uri.parse(url);

                if("1".equals(uri.getQueryParameter("is_lucky_draw")) &&
                        com.misaro.app.utils.TextUtils.isNotEmpty(uri.getQueryParameter("uuid"))) {
                    Intent intent = AwardActivity_.intent(this).
                            uuid(uri.getQueryParameter("uuid")).get();
                    startActivity(intent);
                    return;
                }

                if("misaro://scan".equalsIgnoreCase(url)) {
                    ScanCodeActivity_.intent(getActivity()).start();
                    return;
                }

                // A missing or non-numeric id makes Long.valueOf throw, which is caught; the jump
                // happens only when the parent fragment is a CatalogFragment.
                if(url.startsWith("misaro://category")) {
                    try {
                        String id = uri.getQueryParameter("id");
                        Fragment f = getParentFragment();
                        if(f instanceof CatalogFragment) {
                            ((CatalogFragment) f).gotoCategory(Long.valueOf(id));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }

                if(url.startsWith("misaro://product")) {
                    try{
                        // A missing id makes trim throw, which is caught; an id with no stored
                        // product does nothing.
                        String productId = uri.getQueryParameter("id").trim();
                        RealmProduct p = RealmProduct.findById(productId);
                        if(p!=null) {
                            this.launchProductView(p);
                        }
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    return;
                }

                // Chat URLs are consumed here without any action, so they never reach the generic
                // intent below.
                if(url.startsWith("misaro://chat")) {
                    return;
                }

                if(url.startsWith("mp://user")) {
                    this.launchMP(url);
                    return;
                }

                if(url.startsWith("subscribe://")){
                    this.subscribeOnce(url);
                    return;

                }

                if(url.startsWith("misaro://appshare")){
                    Log.v("ITEM_CLICK_EVENT", url);
                    shareApp();
                    return;
                }

                if(url.startsWith("browser://http")){
                    Log.v("ITEM_CLICK_EVENT", url);

                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url.substring(10, url.length())));
                    startActivity(i);
                    return;
                }

                // Any URL that no earlier rule matched is turned into an intent by IntentUtils.
                startActivity(IntentUtils.getNotifcationIntent(getActivity(), url));

            } else if (bxoItem.getType().equals("product")){
                if(bxoItem.getType() == null)
                    return;

                RealmProduct p = bxoItem.getProduct();

                this.launchProductView(p);
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a released WeChat mini program named in the URL; it does nothing when the URL does not
     * match the expected form.
     */
    private void launchMP(String url){
        String username = "";
        String path = "";

        Pattern pattern = Pattern.compile("^mp:\\/\\/user\\/(\\w+)\\/path\\/(.+)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find())
        {
            username = matcher.group(1);
            path = matcher.group(2);
        }

        // Both parts stay empty when the pattern did not match, so no request is sent then.
        if( com.misaro.app.utils.TextUtils.isNotEmpty(username)
                &&  com.misaro.app.utils.TextUtils.isNotEmpty(path)) {

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = username; // Fill in the ID of the applet original
            req.path = path;        // Splicing parameters pass in the applet page path, if without pass empty
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
            // The app is registered with the wechat_id resource before each send; the other WeChat
            // methods here repeat this step.
            IWXAPI api = WXAPIFactory.createWXAPI(this.getContext(),getString(R.string.wechat_id),true);

            api.registerApp(getString(R.string.wechat_id));
            api.sendReq(req);

        }

    }

    /**
     * Sends a one-time subscription request with a fresh nonce as its transaction, but only when
     * WeChat is installed.
     */
    private void subscribeOnce(String url){
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 0;
        req.templateID="YOUR_TEMPLATE_ID";
        req.transaction = TextUtils.getNonce();

        IWXAPI api = WXAPIFactory.createWXAPI(this.getContext(),getString(R.string.wechat_id),true);

        api.registerApp(getString(R.string.wechat_id));

        if(api.isWXAppInstalled())
            api.sendReq(req);

    }

    /**
     * Fetches the user's share link and code, then lets the user share them either as a web page
     * to the timeline or as a mini-program card to a chat.
     */
    private void shareApp(){
        IWXAPI api = WXAPIFactory.createWXAPI(this.getContext(),getString(R.string.wechat_id),true);

        api.registerApp(getString(R.string.wechat_id));

        // Leaves before the spinner is shown, so nothing is left to hide when WeChat is missing.
        if(api.isWXAppInstalled() == false)
            return;

        String mp_id = "YOUR_MINI_PROGRAM_ID";

        // The spinner stays up until onError or onSuccess hides it.
        showProgress();
        UserAccountAPIManager.getInstance().getMyShareData(new BxoRestCallback<HashMap<String, String>>() {
            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onError(RuntimeException error, RetrofitError re) {
                hideProgress();
            }

            @Override
            public void onSuccess(HashMap<String,String> data) {
                hideProgress();
                // Both values come from the server map and are null when their key is absent.
                String share_link = data.get("link");
                String share_code = data.get("code");

                AlertDialog.Builder choose_method_dialog = new AlertDialog.Builder(getContext());
                choose_method_dialog.setTitle(getString(R.string.order_share_wechat_how));

                String title =  getString(R.string.wechat_share_link_title_fmt);
                final String description = getString(R.string.share_link_desc);

                // A single request and nonce are shared by both dialog choices; the chosen case
                // fills in its message and scene.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = TextUtils.getNonce();


                choose_method_dialog.setItems(R.array.wechat_sharing_method, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the chosen row in R.array.wechat_sharing_method;
                        // indexes that no case covers do nothing.
                        switch(which){
                            case 0:
                                WXWebpageObject webpagePayload = new WXWebpageObject();
                                webpagePayload.webpageUrl = share_link;

                                WXMediaMessage webpageMessage = new WXMediaMessage(webpagePayload);

                                webpageMessage.title = title;
                                webpageMessage.description = description;

                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

                                webpageMessage.setThumbImage(thumb);

                                webpageMessage.mediaObject = webpagePayload;

                                req.message = webpageMessage;


                                // The timeline scene posts the link to the user's Moments feed.
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                                api.sendReq(req);

                                dialog.dismiss();

                                break;

                            case 1:

                                WXMiniProgramObject miniPayload = new WXMiniProgramObject();
                                miniPayload.webpageUrl  = share_link;
                                miniPayload.userName = mp_id;
                                // The share code becomes the uuid of the start page; for code
                                // "ab12" the path is "pages/index/index?uuid=ab12".
                                miniPayload.path = "pages/index/index?uuid="+ share_code;
                                miniPayload.withShareTicket = true;
                                miniPayload.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;


                                Bitmap miniThumb = BitmapFactory.decodeResource(getResources(), R.drawable.mini_s_img);


                                WXMediaMessage miniMessage = new WXMediaMessage();
                                miniMessage.title =  getString(R.string.miniapp_share_title);
                                miniMessage.description =  getString(R.string.share_link_desc);
                                miniMessage.setThumbImage(miniThumb);
                                miniMessage.mediaObject = miniPayload;

                                req.message = miniMessage;
                                // The session scene sends the card into a chat that the user
                                // picks.
                                req.scene = SendMessageToWX.Req.WXSceneSession;

                                api.sendReq(req);

                                dialog.dismiss();
                                break;

                            case 3:

                                dialog.dismiss();

                                break;
                        }
                    }
                });

                choose_method_dialog.show();



            }
        });

    }

    /**
     * Puts the product SKU into a bundle and, when the host activity is present, adds a detail
     * fragment built by its generated builder to R.id.container together with that bundle.
     */
    private void launchProductView(RealmProduct p){
            Bundle wineBundel = new Bundle();
            wineBundel.putSerializable("PRODUCT_SKU", p.getSku());

            BaseActivity mainAct = ((BaseActivity) getActivity());
            if (mainAct != null) {
                Fragment f = WineDetailFragment_.builder()
                        .productId(343L).build();
                mainAct.addFragment(f, R.id.container, wineBundel, true);
        }
    }

    private void initChatActivity() {
    }

    /**
     * A double tap is only logged.
     */
    private void doubleTap(RealmBxoItem bxoItem)
    {
        Log.v("ITEM_D_CLICK_EVENT","TYPE:" + bxoItem.getType());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The item refresh is queued each time the fragment resumes.
        resumeFragment();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data)
    {
        super.onActivityResult(reqCode, resCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the fragment becomes visible while already resumed, which covers
        // pager pages that were hidden at resume time.
        if (isVisibleToUser && isResumed()) {
            resumeFragment();
        }
    }

    private void resumeFragment() {
        // The manager decides whether a refresh is needed; this only asks it to check.
        BXOAppAPIManager.getInstance().queueRefreshItemsIfNeeded();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before the Realm closes, so no callback reaches a closed
        // instance.
        listingItems.removeAllChangeListeners();
        realm.close();
    }


    /**
     * Static, so it holds the fragment only through its explicit field; it is the delayed
     * single-tap action posted by onItemClick.
     */
    private static class SingleTapWorker implements Runnable {

        private final BxoItemListFragment mFragment;
        private final RealmBxoItem mBxoItem;

        public SingleTapWorker(BxoItemListFragment frag, RealmBxoItem bxoItem) {
            mFragment = frag;
            mBxoItem = bxoItem;
        }

        @Override
        public void run() {
            // Clears the pending state first, so the next tap starts a new single-tap wait.
            mFragment.mClickedItem = -1;
            mFragment.mSingleTapWorker = null;
            // The item may have been deleted during the delay; an invalid item is skipped.
            if(mBxoItem.isValid())
                mFragment.singleTap(mBxoItem);
        }

    }
}
