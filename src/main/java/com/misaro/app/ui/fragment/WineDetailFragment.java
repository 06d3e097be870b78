/*
 * Shows one wine product's detail screen. The product is looked up in Realm by the SKU passed in
 * the fragment arguments, and bindView fills in the prices, name lines, stock, loyalty points, an
 * image slider and a WebView built from an HTML template in the assets. The constructor loads that
 * template into a static field and requests the cart. onCreate opens a Realm and watches cart
 * records asynchronously, so realmChangeListener can refresh the quantity counter. The plus and
 * minus buttons send increment, decrement or add requests through CartAPIManager, and any error
 * triggers a fresh cart fetch. onResume passes share data to CatalogActivity, and onDestroy undoes
 * what onCreate set up.
 */
package com.misaro.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.udesk.aac.UdeskViewMode;
import cn.udesk.callback.IFunctionItemClickCallBack;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.FunctionMode;

import com.misaro.app.AppShared;
import com.misaro.app.CatalogActivity;
import com.misaro.app.R;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.GalleryItem;
import com.misaro.app.model.ProductShareItem;
import com.misaro.app.model.RMGalleryItem;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCartItem;
import com.misaro.app.model.RealmProduct;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.ui.FontTextView;
import com.misaro.app.utils.CSHelper;
import com.misaro.app.utils.SystemUtils;
import com.misaro.app.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;

import udesk.core.model.Product;

/**
 * Handles its own clicks through onClick, which routes the increase, decrease, checkout and
 * customer-service buttons. bindView expects the protected view fields to be assigned and
 * getView() to be non-null before it runs.
 */
public class WineDetailFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "WineDetailFragment";

    protected WebView webView;
    protected ProgressBar progressBar;

    protected FontTextView primaryPrice;
    protected FontTextView secondaryPrice;
    protected FontTextView wineNameTop;
    protected FontTextView wineNameMiddle;
    protected FontTextView wineNameBottom;
    protected FontTextView stockCountLabel;
    protected LinearLayout limitedEditionView;

    protected FontTextView xoPointsLabel;
    protected FontTextView footTextView;
    /**
     * Static, so every instance shares it. That is why getProduct and bindView compare its SKU
     * with this instance's sku before trusting it.
     */
    private static RealmProduct product;

    protected long productId;
    /**
     * Read from the "PRODUCT_SKU" argument in onCreate and again in getProduct. It is the key that
     * matches the product and the cart items.
     */
    private String sku;

    private Realm realm;
    protected SliderView sliderView;
    /**
     * Cleared and refilled on every bindView. The slider adapter holds this same list object, not
     * a copy.
     */
    private List<GalleryItem> galleryItems = new ArrayList<>();

    private FontTextView counterView;
    /**
     * Filled asynchronously, so it reports size 0 until Realm finishes the first load.
     */
    private RealmResults<RealmCart> cartCollection;
    protected Button csButton;

    /**
     * Static and overwritten by each new instance. bindView expects it to hold the
     * {{TEMPLATE_BODY}} placeholder.
     */
    private static String htmlTemplate;

    public WineDetailFragment() {
        super();
        Log.v(TAG, "Init method called. SKU: " + this.sku + "Id: " + this.productId);

        String htmlString = "";
        try {
            InputStream stream = AppShared.applicationContext.getAssets().open("productDetailTemplateV2.html");
            int size = stream.available();

            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();

            htmlString = new String(buffer);

        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            ex.printStackTrace();
        }

        // If reading fails, the template stays empty. bindView then has no placeholder to replace,
        // so the WebView gets no product HTML.
        htmlTemplate = htmlString;
        // The result is only logged. The on-screen counter is updated by the Realm listener, not
        // by this callback.
        getCart();
    }

    /**
     * Steps back through the WebView's page history and does nothing when there is none. It is a
     * plain method, not a Fragment callback.
     */
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Requires the arguments Bundle to be set. Without it, getArguments() returns null and
        // this line throws.
        this.sku = bundle.getString("PRODUCT_SKU");
        Log.e(TAG, "onCreate. SKU: " + this.sku + ", ID: " + this.productId);
        this.product = RealmProduct.findBySku(this.sku);

        try {
            this.realm = Realm.getDefaultInstance();
            // findAllAsync returns at once. The listener fires after the first load and again on
            // every change to RealmCart records.
            this.cartCollection = realm.where(RealmCart.class).findAllAsync();
            cartCollection.addChangeListener(realmChangeListener);
        } catch (Exception ex) {
            // A failure is only logged and the fragment carries on.
            Log.e(TAG, "Error:  " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * A Realm object turns invalid when it is deleted or its Realm closes. In that case, or when
     * the shared product belongs to another SKU, the product is looked up again by SKU. If nothing
     * is found, the old object (or null) is kept,
     * so callers still check isValid().
     */
    private RealmProduct getProduct() {
        if (this.product == null || !this.product.isValid() || !this.product.getSku().equals(this.sku)) {
            Bundle bundle = this.getArguments();
            this.sku = bundle.getString("PRODUCT_SKU");

            Log.v("RICHARD", "Product became invalid, SKU: " + this.sku);
            RealmProduct product = RealmProduct.findBySku(this.sku);
            if (product != null) {
                this.product = product;
            }
        }
        return this.product;
    }

    /**
     * Cuts off the fraction rather than rounding. For example, 199.9 becomes "¥199".
     */
    protected String formattedAmount(Double price) {
        return "¥" + price.intValue();
    }

    protected void bindView() {
        // Since product is static, another instance may have replaced it, so it is looked up
        // again. Binding only goes ahead when its SKU matches this fragment's own sku.
        getProduct();
        if (this.product == null || !this.product.getSku().equals(this.sku)) {
            Log.v(TAG, "Product not found.");
            // Posted: going back cannot run while the fragment manager is still adding this one.
            getView().post(this::showNotFound);
            return;
        }

        // Both branches set the same two texts; only the visibility of the second price differs. A
        // special price shows the discounted price with the regular one struck through beside it.
        if (this.product.hasSpecialPrice()) {
            this.primaryPrice.setText(formattedAmount(this.product.bxo_getPrice()));
            this.secondaryPrice.setText(formattedAmount(this.product.getPrice()));
            this.secondaryPrice.setVisibility(View.VISIBLE);
        } else {
            this.primaryPrice.setText(formattedAmount(this.product.bxo_getPrice()));
            this.secondaryPrice.setText(formattedAmount(this.product.getPrice()));
            this.secondaryPrice.setVisibility(View.GONE);
        }


        // Applied in both cases. It has no visible effect while the view is GONE.
        strikeThrough(this.secondaryPrice, true);

        this.wineNameTop.setText(this.product.getNameWineLine2());
        this.wineNameMiddle.setText(this.product.getYearWineLine1());
        this.wineNameBottom.setText(this.product.getVarietyWineLine3());
        // For example, a special total stock of 12.0 shows as "  12 LEFT", with the two leading
        // spaces.
        this.stockCountLabel.setText("  " + this.product.getSpecialTotalStock().intValue() + " LEFT");

        if (this.product.isSpecial()) {
            limitedEditionView.setVisibility(View.VISIBLE);
        } else {
            limitedEditionView.setVisibility(View.GONE);
        }


        // Hidden first, so an empty, non-numeric or zero star count leaves the label hidden. For
        // example, "3" shows "3 XO Loyalty Points".
        this.xoPointsLabel.setVisibility(View.GONE);
        try {
            int numStars = Integer.parseInt(this.product.getNumStars());
            if (numStars > 0) {
                this.xoPointsLabel.setText(numStars + " XO Loyalty Points");
                this.xoPointsLabel.setVisibility(View.VISIBLE);
            }
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        this.footTextView.setText("— © MisaRo " + year + " · " +  this.product.getSku() + " —");

        // Clearing first keeps a second bindView from duplicating slides. Gallery entries that
        // have video are left out of the slider.
        this.galleryItems.clear();
        for (RMGalleryItem item : this.product.getGallery().getItems()) {
            if (! item.isHasVideo()) {
                GalleryItem newItem = new GalleryItem();
                newItem.setSort(item.getSort());
                newItem.setImageUrl(item.getImageUrl());
                newItem.setHasVideo(item.isHasVideo());
                newItem.setVideoUrl(item.getVideoUrl());

                this.galleryItems.add(newItem);
            }
        }

        // Makes the slider a square whose side equals the screen width.
        int width = SystemUtils.getScreenWidth(getContext());

        this.sliderView.getLayoutParams().height = width;
        this.sliderView.getLayoutParams().width = width;
        final ImageSliderAdapter adapter = new ImageSliderAdapter();

        this.sliderView.setSliderAdapter(adapter);
        this.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        this.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        // Hands the adapter the shared list, which was already filled above.
        adapter.setItems(galleryItems);
        this.sliderView.setInfiniteAdapterEnabled(true);

        // Context.getColor(int) exists only from API 23. Older devices go through
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.sliderView.setIndicatorSelectedColor(getContext().getColor(R.color.slider_indicator_active));
            this.sliderView.setIndicatorUnselectedColor(getContext().getColor(R.color.slider_indicator_passive));
        } else {
            this.sliderView.setIndicatorSelectedColor(getContext().getResources().getColor(R.color.slider_indicator_active));
            this.sliderView.setIndicatorUnselectedColor(getContext().getResources().getColor(R.color.slider_indicator_passive));
        }

        // The product's HTML goes into the template's body placeholder.
        String htmlString = this.htmlTemplate.replace("{{TEMPLATE_BODY}}", this.product.getHtml());

        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_IN);

        this.webView.setWebViewClient(new WebViewClient());
        // Each progress report starts a new 500 ms animation toward the reported value. The bar is
        // hidden when any of these animations ends.
        this.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                try {
                    ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progress);
                    animation.setDuration(500);
                    animation.setInterpolator(new DecelerateInterpolator());
                    animation.start();
                    // Attaching the listener after start() still catches the end, because the
                    // animation runs over later frames.
                    animation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Log.e(TAG, "Animation Complete: ");
                            try {
                                progressBar.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });


                } catch (Exception ex) {
                    Log.v(TAG, ex.getMessage());
                    ex.printStackTrace();
                }
            }
        });

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= 17) {
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // The base URL lets relative links in the template load from the MagentoResource.bundle
        // folder in the assets.
        this.webView.loadDataWithBaseURL("file:///android_asset/MagentoResource.bundle/", htmlString, "text/html", "utf8", null);


        // Buttons are wired only after the content is bound. counterView is set here, so cart
        // changes that arrive earlier skip the counter update.
        View view = this.getView();
        view.findViewById(R.id.increase).setOnClickListener(this);
        view.findViewById(R.id.decrease).setOnClickListener(this);
        view.findViewById(R.id.checkout).setOnClickListener(this);

        counterView = view.findViewById(R.id.counter);

        this.csButton.setOnClickListener(this);
    }

    /**
     * OR sets the strike-through bit and AND NOT clears it, leaving the other paint flags
     * unchanged.
     */
    public static void strikeThrough(TextView text, Boolean enable) {
        if (enable) {
            text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    /**
     * getActivity() is null once the fragment is detached. In that case no toast is shown and no
     * back navigation happens.
     */
    protected void showNotFound() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            Toast.makeText(activity, R.string.product_not_found, Toast.LENGTH_LONG).show();
            activity.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.increase: {
                Log.v(TAG, "Increase product in cart");
                this.onIncreaseBtnTapped(view);
                break;
            }
            case R.id.decrease: {
                Log.v(TAG, "Decrease product in cart");
                this.onDecreaseBtnTapped(view);
                break;
            }
            case R.id.checkout: {
                Log.v(TAG, "Checkout button clicked");



                ((CatalogActivity)getActivity()).setTabChecked(R.id.cart_tab);
                break;
            }
            // Builds a Udesk config with one extra "Send product" function, then initialises the
            // customer-service helper with it.
            case R.id.cs_button : {


                final UdeskConfig.Builder builder = CSHelper.getInstance().createUdeskConfig();
                List<FunctionMode> functionModeList = new ArrayList<>();
                functionModeList.add(new FunctionMode("Send product", R.id.cs_send_product_function, R.drawable.cs_send_product_btn));
                builder.setExtreFunctions(functionModeList, new IFunctionItemClickCallBack() {

                    @Override
                    public void callBack(Context context, final UdeskViewMode viewMode, int i, String s) {
                        // The callback receives the id of the tapped function, so only the id
                        // registered above sends the product card.
                        if (i == R.id.cs_send_product_function) {
                            Log.v(TAG, "Udesk Send product button clicked.");
                            Product product = createUdeskProduct();
                            viewMode.sendProductMessage(product);

                        }
                    }
                });

                CSHelper.getInstance().init(getActivity().getApplication(), builder);

                break;
            }

            default:
                break;
        }
    }

    /**
     * Builds the product card shown in the customer-service chat: name, share image, share link,
     * and one parameter entry whose text is the formatted price. Each getProduct() call checks the
     * cached product again.
     */
    private Product createUdeskProduct() {
        final Product product = new Product();

        product.setName(getProduct().getNameWineLine2());
        product.setImgUrl(getShareImageUrl());
        product.setUrl(AppShared.getProductShareLink(getProduct().getWineId()));


        List<Product.ParamsBean> paramsBeans = new ArrayList<Product.ParamsBean>();
        Product.ParamsBean paramsBean = new Product.ParamsBean();
        // Sets the text color of the price entry, given as a hex string.
        paramsBean.setColor("#B71234");
        paramsBean.setFold(true);
        paramsBean.setBreakX(true);
        paramsBean.setSize(20);
        paramsBean.setText(formattedAmount(getProduct().bxo_getPrice()));
        paramsBeans.add(paramsBean);

        product.setParams(paramsBeans);


        return product;
    }


    /**
     * Does nothing unless the product is valid, a cart is loaded, and that cart already holds this
     * SKU. The progress indicator shows during the request, and an error triggers a fresh cart
     * fetch.
     */
    private void onDecreaseBtnTapped(final View view) {
        if (! getProduct().isValid()) {
            return;
        }


        RealmCart cart = null;
        // Reads 0 until the async query finishes loading, so a tap before then is ignored.
        if (cartCollection.size() > 0) {
            try {
                cart = cartCollection.first();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (cart != null) {
            RealmCartItem cartItem = null;
            // Keeps the last item whose SKU matches.
            for (RealmCartItem item : cart.getItems()) {
                if (item.getSku().equals(getProduct().getSku())) {
                    cartItem = item;
                }
            }

            if (cartItem != null) {
                showProgress();
                CartAPIManager.getInstance().cartItemDecrement(cartItem, new BxoRestCallback<BxoCart>() {
                    @Override
                    public void onSuccess(BxoCart bxoCart) {
                        Log.v(TAG, "success");

                        hideProgress();
                    }

                    @Override
                    public void onError(RuntimeException runtimeException, RetrofitError error) {
                        Log.v(TAG, "error");

                        hideProgress();

                        //get cart info from api server
                        getCart();
                    }

                    @Override
                    public void onTokenExpired() {

                    }
                });
            }
        }
    }


    /**
     * Increments the cart item with this SKU if there is one; otherwise it adds the product to the
     * first cart. Nothing happens when the product is invalid or no cart has loaded yet.
     */
    private void onIncreaseBtnTapped(final View view) {
        if (! getProduct().isValid()) {
            return;
        }

        RealmCart cart = null;
        if (cartCollection.size() > 0) {
            try {
                cart = cartCollection.first();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (cart != null) {
            RealmCartItem cartItem = null;
            for (RealmCartItem item : cart.getItems()) {
                if (item.getSku().equals(getProduct().getSku())) {
                    cartItem = item;
                }
            }

            if (cartItem != null) {
                showProgress();
                CartAPIManager.getInstance().cartItemIncrement(cartItem, new BxoRestCallback<BxoCart>() {
                    @Override
                    public void onSuccess(BxoCart bxoCart) {
                        Log.v(TAG, "success");

                        hideProgress();
                    }

                    @Override
                    public void onError(RuntimeException runtimeException, RetrofitError error) {
                        Log.v(TAG, "error");

                        hideProgress();

                        //get cart info from api server
                        getCart();
                    }

                    @Override
                    public void onTokenExpired() {

                    }
                });
            } else {
                //add to cart
                showProgress();
                CartAPIManager.getInstance().cartAddItem(getProduct(), cart, new BxoRestCallback<BxoCart>() {
                    @Override
                    public void onSuccess(BxoCart bxoCart) {
                        Log.v(TAG, "success 2");

                        hideProgress();

                    }

                    @Override
                    public void onError(RuntimeException runtimeException, RetrofitError error) {

                        Log.v(TAG, "error 2");

                        hideProgress();

                        //get cart info from api server
                        getCart();
                    }

                    @Override
                    public void onTokenExpired() {

                    }
                });
            }

        }
    }

    /**
     * Sends a cart request through CartAPIManager. The callbacks here only log the outcome.
     */
    private void getCart() {
        CartAPIManager.getInstance().getCart(new BxoRestCallback<BxoCart>() {
            @Override
            public void onSuccess(BxoCart bxoCart) {
                Log.e(TAG, "getCart: " + bxoCart.cartId);
            }

            @Override
            public void onError(RuntimeException e, RetrofitError getCartError) {
                Log.e(TAG, "getCart Error: " + getCartError);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * The count starts at 0, so the counter shows 0 when there is no cart or the cart has no item
     * with this SKU. An item with qty 2 shows "2". Exceptions are only printed.
     */
    private final RealmChangeListener<RealmResults<RealmCart>> realmChangeListener = realmCarts -> {
        int count = 0;
        try {
            if (realmCarts.size() > 0 && this.getProduct() != null) {
                RealmCart cart = realmCarts.first();

                for (RealmCartItem item : cart.getItems()) {

                    if (item.getSku().equals(this.getProduct().getSku())) {
                        count = item.getQty();
                    }
                }
            }

            if (this.counterView != null) {
                this.counterView.setText(Integer.toString(count));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * Uses the special image when the product is special and that image path passes
     * isValidImagePath; otherwise it uses the main image.
     */
    private String getShareImageUrl() {
        if (getProduct().isSpecial()) {
            if (AppShared.isValidImagePath(getProduct().getSpecialImage())) {
                return AppShared.getProductImageUrl(getProduct().getSpecialImage());
            }
        }

        return AppShared.getProductImageUrl(getProduct().getImage());
    }

    /**
     * Joins the name and variety with " • ", for example "A • B". If only one is non-empty, it
     * returns that one; if neither is, it returns "".
     */
    private String getShareDetail(RealmProduct product) {
        String detail = "";

        if (TextUtils.isNotEmpty(product.getNameWineLine2()) && TextUtils.isNotEmpty(product.getVarietyWineLine3())) {
            detail = product.getNameWineLine2() + " • " + product.getVarietyWineLine3();
        } else if (TextUtils.isNotEmpty(product.getNameWineLine2())) {
            detail = "" + product.getNameWineLine2();
        } else if (TextUtils.isNotEmpty(product.getVarietyWineLine3())) {
            detail = "" + product.getVarietyWineLine3();
        }

        return detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishes title, detail, image, id and link for sharing, and sets the wine title. This
        // casts the host to CatalogActivity.
        if (this.getProduct() != null && this.getProduct().isValid()) {
            ProductShareItem item = new ProductShareItem();
            item.setTitle(getString(R.string.product_share_title_txt));
            item.setDetail(getShareDetail(this.getProduct()));
            item.setImageUrl(getShareImageUrl());
            item.setId(this.getProduct().getWineId());
            item.setLinkUrl(AppShared.getProductShareLink(this.getProduct().getWineId()));

            ((CatalogActivity) getActivity()).setShareParams(item);
            ((CatalogActivity) getActivity()).setWineTitle(this.getProduct().getNameWineLine2());
        }

        // For a demo store, the add_to_cart view is hidden. The dialog shows TYPE_LOCATION when
        // isLocationEnabled returns false, otherwise TYPE_OUTSIDE.
        boolean isDemo = AppShared.getStore().isDemo;
        boolean hasLocationPermission = isLocationEnabled();
        if (isDemo) {

            getActivity().findViewById(R.id.add_to_cart).setVisibility(View.GONE);

            if (!hasLocationPermission) {
                showInformationDialog(InfoDialogFragment.TYPE_LOCATION);
            } else {
                showInformationDialog(InfoDialogFragment.TYPE_OUTSIDE);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((CatalogActivity) getActivity()).resetTabs();
    }


    /**
     * Returns true if either the GPS or the network location provider is enabled. Permissions are
     * not checked.
     */
    protected boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        boolean hasGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean hasNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return hasGps || hasNetwork;
    }


    /**
     * Removes any earlier dialog with the same tag in the same transaction that shows the new one,
     * so only one is on screen. The type is passed under "infoDataTitleId".
     */
    protected void showInformationDialog(int infoData) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("dialog_wine_access_information");

        if (prev != null) {
            ft.remove(prev);
        }

        DialogFragment dialogFragment = InfoDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("infoDataTitleId", infoData);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(ft, "dialog_wine_access_information");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners come off before the Realm closes, so none can fire on a closed instance. This
        // relies on onCreate having set both fields.
        cartCollection.removeAllChangeListeners();
        realm.close();
    }

    /**
     * Holds one slide's root view and its ImageView.
     */
    private static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        private View itemView;
        private ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }

        void bind(GalleryItem sliderItem) {
            // Glide ties the image request to the item view's lifecycle, and fitCenter scales the
            // whole image to fit inside the view.
            Glide.with(itemView)
                    .load(sliderItem.image_url)
                    .fitCenter()
                    .into(imageViewBackground);
        }
    }

    /**
     * Feeds the gallery list to the SliderView. setItems stores the caller's list itself and
     * notifies the slider to refresh.
     */
    private static class ImageSliderAdapter extends SliderViewAdapter<SliderAdapterVH> {

        private List<GalleryItem> mSliderItems = new ArrayList<>();

        void setItems(List<GalleryItem> items) {
            this.mSliderItems = items;
            notifyDataSetChanged();
        }

        public ImageSliderAdapter() {
        }

        @Override
        public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
            // Inflates without a parent view group, so the layout's root layout params are not
            // applied from a parent.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
            return new SliderAdapterVH(inflate);
        }

        @Override
        public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

            GalleryItem sliderItem = mSliderItems.get(position);

            viewHolder.bind(sliderItem);
        }

        @Override
        public int getCount() {
            // Counts the real items. The infinite mode enabled in bindView is applied by the
            // slider on top of this count.
            return mSliderItems.size();
        }
    }
}
