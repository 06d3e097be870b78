/*
 * CartAPIManager is a lazily created singleton that sends cart and order requests through
 * AppShared.getMagentoClient(). Each request carries the device locale, resolution, app version
 * and customer authorization read from LibFile. When a response contains a cart, realmUpsertCart
 * writes it to Realm before the caller's onSuccess runs, so the stored cart follows the server. On
 * failure the caller gets onError with the RetrofitError; when isTokenExpired holds,
 * onTokenExpired and postNotifyCustomerTokenExpired then also run. Increment and decrement work
 * out the new quantity from a locally stored RealmCartItem and send either an update or a delete.
 */
package com.misaro.app.network;

import android.util.Log;

import com.misaro.app.AppShared;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.CartItem;
import com.misaro.app.model.Coupon;
import com.misaro.app.model.LastOrder;
import com.misaro.app.model.LastOrderCart;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCartCoupon;
import com.misaro.app.model.RealmCartItem;
import com.misaro.app.model.RealmCartTotals;
import com.misaro.app.model.RealmDeliveryNote;
import com.misaro.app.model.RealmProduct;
import com.misaro.app.utils.LibFile;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CartAPIManager extends BaseApiManager {

    private static final String TAG = "CartAPIManager";
    /**
     * Set on the first getInstance call and reused afterwards; the null check and the creation
     * happen without any locking.
     */
    private static CartAPIManager INSTANCE;
    /**
     * Every cart that realmUpsertCart builds gets this same UUID value, no matter which server
     * cartId arrives.
     */
    private static final String kCartPrimaryKey = "kCartPrimaryKey";

    public static CartAPIManager getInstance()
    {
        if(INSTANCE == null) {
            INSTANCE = new CartAPIManager();
        }
        return INSTANCE;
    }


    /**
     * The constructor is private, so instances come only from getInstance. libFile, which this
     * class assigns but does not declare, supplies the header values sent with every request.
     */
    private CartAPIManager() {
        this.libFile = LibFile.getInstance(AppShared.applicationContext);
    }

    /**
     * Fetches the server cart. A non-null cart is stored locally before onSuccess runs. A null
     * body is reported as onError with a RuntimeException and a null RetrofitError.
     */
    public void getCart(final BxoRestCallback<BxoCart> cartCallback){
        AppShared.getMagentoClient().getCart(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                new Callback<BxoCart>() {
                    @Override
                    public void success(BxoCart cart, Response response) {
                        if (cart != null)
                        {
                            realmUpsertCart(cart);
                            cartCallback.onSuccess(cart);
                        }
                        else
                        {
                            cartCallback.onError(new RuntimeException("Null cart returned."), null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // onError runs on every failure, so when the token has expired the caller
                        // receives onError first and then onTokenExpired. The other request
                        // methods below handle failures the same way.
                        cartCallback.onError(null, error);
                        // isTokenExpired decides from the RetrofitError alone. The caller is
                        // notified before postNotifyCustomerTokenExpired runs.
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                }
        );
    }

    /**
     * Sends the stored quantity plus one to the item's id. For example, a stored qty of 2 sends
     * {"cartItem": {"qty": 3, "quote_id": item's quote id}}.
     */
    public void cartItemIncrement(final RealmCartItem item, final BxoRestCallback<BxoCart> cartCallback)
    {
        HashMap<Object, Object> cartItemParams = new HashMap<Object, Object>();
        HashMap<Object, Object> cartItemDetails = new HashMap<Object, Object>();

        cartItemDetails.put("qty", item.getQty() + 1);
        cartItemDetails.put("quote_id", item.getQuoteId());

        cartItemParams.put("cartItem", cartItemDetails);

        // cartUpdateItem already stores a non-null cart before calling back, so the upsert in
        // onSuccess below writes the same cart a second time.
        cartUpdateItem(cartItemParams, item.getItemId(), new BxoRestCallback<BxoCart>() {
            @Override
            public void onSuccess(BxoCart cart) {
                if (cart != null)
                {
                    realmUpsertCart(cart);
                    cartCallback.onSuccess(cart);
                }
                else
                {
                    cartCallback.onError(new RuntimeException("Null cart returned."), null);
                }
            }

            @Override
            public void onError(RuntimeException r, RetrofitError r1) {
                cartCallback.onError(r, r1);
            }

            @Override
            public void onTokenExpired() {
                cartCallback.onTokenExpired();
            }
        });
    }

    public void cartItemDecrement(final RealmCartItem item, final BxoRestCallback<BxoCart> cartCallback)
    {
        // At quantity one the line is removed through cartDeleteItem instead of being sent qty 0.
        // At any higher quantity, qty minus one is sent. A quantity of zero or below matches
        // neither branch, so no request is sent and cartCallback is never called.
        if(item.getQty() == 1)
        {
            // cartDeleteItem stores the returned cart itself, so this callback only forwards the
            // result.
            cartDeleteItem(item.getItemId(), new BxoRestCallback<BxoCart>() {
                @Override
                public void onSuccess(BxoCart cart) {
                    if (cart != null)
                    {
                        cartCallback.onSuccess(cart);
                    }
                    else
                    {
                        cartCallback.onError(new RuntimeException("Null cart returned."), null);
                    }
                }

                @Override
                public void onError(RuntimeException r, RetrofitError r1) {
                    cartCallback.onError(r, r1);
                }

                @Override
                public void onTokenExpired() {
                    cartCallback.onTokenExpired();
                }
            });
        }
        else if(item.getQty() > 1) {
            HashMap<Object, Object> cartItemParams = new HashMap<Object, Object>();
            HashMap<Object, Object> cartItemDetails = new HashMap<Object, Object>();

            // For example, a stored qty of 3 sends {"cartItem": {"qty": 2, "quote_id": item's
            // quote id}}.
            cartItemDetails.put("qty", item.getQty() - 1);
            cartItemDetails.put("quote_id", item.getQuoteId());

            cartItemParams.put("cartItem", cartItemDetails);

            // cartUpdateItem stores the cart on success, so this branch only forwards the result.
            cartUpdateItem(cartItemParams, item.getItemId(), new BxoRestCallback<BxoCart>() {
                @Override
                public void onSuccess(BxoCart cart) {
                    if (cart != null) {
                        cartCallback.onSuccess(cart);
                    } else {
                        cartCallback.onError(new RuntimeException("Null cart returned."), null);
                    }
                }

                @Override
                public void onError(RuntimeException r, RetrofitError r1) {
                    cartCallback.onError(r, r1);
                }

                @Override
                public void onTokenExpired() {
                    cartCallback.onTokenExpired();
                }
            });
        }
    }

    /**
     * Increment and decrement both go through here, so their Realm write happens in this success
     * handler. cartItem must already have the {"cartItem": {...}} shape that those two methods
     * build.
     */
    private void cartUpdateItem(HashMap<Object, Object> cartItem, String itemId, final BxoRestCallback<BxoCart> cartCallback){
        AppShared.getMagentoClient().cartUpdateItem(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                itemId,
                cartItem,
                new Callback<BxoCart>() {
                    @Override
                    public void success(BxoCart cart, Response response) {
                        if (cart != null)
                        {
                            realmUpsertCart(cart);
                            cartCallback.onSuccess(cart);
                        }
                        else
                        {
                            cartCallback.onError(new RuntimeException("Null cart returned."), null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cartCallback.onError(null, error);
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                }
        );
    }

    /**
     * Posts a cartItem body that is already built. The public overload below builds that body from
     * a product.
     */
    private void cartAddItem(HashMap<Object, Object> cartItem, final BxoRestCallback<BxoCart> cartCallback){
        AppShared.getMagentoClient().cartAddItem(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                cartItem,
                new Callback<BxoCart>() {
                    @Override
                    public void success(BxoCart cart, Response response) {
                        if (cart != null)
                        {
                            realmUpsertCart(cart);
                            cartCallback.onSuccess(cart);
                        }
                        else
                        {
                            cartCallback.onError(new RuntimeException("Null cart returned."), null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cartCallback.onError(null, error);
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                }
        );
    }

    /**
     * Adds one unit of the product, sending {"cartItem": {"qty": 1, "quote_id": cart id, "sku":
     * product sku}}. The RealmCart argument supplies only the quote id; the stored cart is
     * replaced by the server's response inside the private overload.
     */
    public void cartAddItem(final RealmProduct product, final RealmCart cart, final BxoRestCallback<BxoCart> cartCallback)
    {
        HashMap <Object, Object> outerLayout = new HashMap<Object, Object>();
        HashMap <Object, Object> innerLayout = new HashMap<Object, Object>();

        innerLayout.put("qty", 1);
        // getCartId holds the value realmUpsertCart copied from the server's cartId when it last
        // stored this cart.
        innerLayout.put("quote_id", cart.getCartId());
        innerLayout.put("sku", product.getSku());

        outerLayout.put("cartItem", innerLayout);

        cartAddItem(outerLayout, new BxoRestCallback<BxoCart>() {
            @Override
            public void onSuccess(BxoCart updatedCart) {
                cartCallback.onSuccess(updatedCart);
            }

            @Override
            public void onError(RuntimeException r, RetrofitError r1) {
                cartCallback.onError(r, r1);
            }

            @Override
            public void onTokenExpired() {
                cartCallback.onTokenExpired();
            }
        });
    }

    /**
     * Removes the line with itemId and stores the cart the server returns, which no longer
     * contains that line.
     */
    private void cartDeleteItem(String itemId, final BxoRestCallback<BxoCart> cartCallback)
    {
        AppShared.getMagentoClient().cartDeleteItem(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                itemId,
                new Callback<BxoCart>() {
                    @Override
                    public void success(BxoCart cart, Response response) {
                        if (cart != null)
                        {
                            realmUpsertCart(cart);
                            cartCallback.onSuccess(cart);
                        }
                        else
                        {
                            cartCallback.onError(new RuntimeException("Null cart returned."), null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cartCallback.onError(null, error);
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                });
    }

    /**
     * Applies couponCode to the server cart. The returned cart is stored, so its coupon and totals
     * reach Realm together.
     */
    public void cartAddCoupon(String couponCode, final BxoRestCallback<BxoCart> cartCallback)
    {
        AppShared.getMagentoClient().cartAddCoupon(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                couponCode,
                new Callback<BxoCart>() {
                    @Override
                    public void success(BxoCart cart, Response response) {
                        if (cart != null)
                        {
                            realmUpsertCart(cart);
                            cartCallback.onSuccess(cart);
                        }
                        else
                        {
                            cartCallback.onError(new RuntimeException("Null cart returned."), null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cartCallback.onError(null, error);
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                }
        );
    }
    /**
     * Checks a coupon code without changing the cart. The code is sent as the one-entry map
     * {"couponCode": code}, nothing is written to Realm, and the Coupon response goes straight to
     * onSuccess even when it is null.
     */
    public void checkCoupon(final String couponCode, final BxoRestCallback<Coupon> cartCallback){
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("couponCode" , couponCode);
        AppShared.getMagentoClient().checkCoupon(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                map,
                new Callback<Coupon>() {
                    @Override
                    public void success(Coupon coupon, Response response) {
                        cartCallback.onSuccess(coupon);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cartCallback.onError(null, error);
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                }
        );
    }

    /**
     * Removes the coupon on the server. Because realmUpsertCart deletes all stored coupons and
     * links a null coupon when the response has none, the local coupon goes away as well.
     */
    public void cartDeleteCoupon(final BxoRestCallback<BxoCart> cartCallback){
        AppShared.getMagentoClient().cartDeleteCoupon(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                new Callback<BxoCart>() {
                    @Override
                    public void success(BxoCart cart, Response response) {
                        if (cart != null)
                        {
                            realmUpsertCart(cart);
                            cartCallback.onSuccess(cart);
                        }
                        else
                        {
                            cartCallback.onError(new RuntimeException("Null cart returned."), null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cartCallback.onError(null, error);
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                }
        );
    }

    /**
     * A null order is still passed to onSuccess. For a non-null order, the cart inside
     * lastOrderCart replaces the stored cart when present, and the summary is appended to the
     * order history through OrderAPIManager.
     */
    public void getLastOrder(final BxoRestCallback<LastOrder> cartCallback){
        AppShared.getMagentoClient().getLastOrder(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                new Callback<LastOrder>() {
                    @Override
                    public void success(LastOrder order, Response response) {
                        if (order != null)
                        {
                            // An exception from either step is only printed, and onSuccess still
                            // runs with the order.
                            try{
                                // This branch is empty: when there is no lastOrderCart, or it
                                // holds no cart, the stored cart stays as it was.
                                if(order.lastOrderCart == null || order.lastOrderCart.cart == null){
                                }else{
                                    realmUpsertCart(order.lastOrderCart.cart);
                                }
                                if(order.summary != null){
                                    // The summary is appended whether or not a cart came with the
                                    // order.
                                    OrderAPIManager.appendLastOrderToHistory(order.summary);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            cartCallback.onSuccess(order);

                        }
                        else
                        {
                            cartCallback.onSuccess(order);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cartCallback.onError(null, error);
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                }
        );
    }

    /**
     * Sends orderId to the reorder endpoint and stores the cart inside the LastOrderCart response
     * when one is present. onSuccess receives the response even when it is null or holds no cart.
     */
    public void cartReOrder(Integer orderId, final BxoRestCallback<LastOrderCart> cartCallback){
        AppShared.getMagentoClient().cartReOrder(
                libFile.getDeviceLocale(),
                libFile.getDeviceResolution(),
                libFile.getAppVersion(),
                libFile.getCustomerAuthorization(),
                orderId,
                new Callback<LastOrderCart>() {
                    @Override
                    public void success(LastOrderCart lastOrderCart, Response response) {
                        try{
                            // This line is inside the try, so an exception while logging the body
                            // skips the upsert below but does not stop onSuccess.
                            Log.v(TAG, "cartReOrder success: " + response.getBody().toString());
                            if(lastOrderCart == null || lastOrderCart.cart == null){
                            }else{
                                Log.v(TAG, "cartReOrder success realmUpsertCart");
                                realmUpsertCart(lastOrderCart.cart);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        cartCallback.onSuccess(lastOrderCart);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cartCallback.onError(null, error);
                        if(isTokenExpired(error))
                        {
                            cartCallback.onTokenExpired();
                            postNotifyCustomerTokenExpired();
                        }
                    }
                }
        );
    }


    /**
     * Replaces the whole stored cart in one transaction. All items, totals, coupons and delivery notes are
     * deleted first; otherwise objects from the previous cart would stay behind unlinked, because
     * the update below only relinks the cart's fields.
     */
    private void realmUpsertCart(final BxoCart cart) {
        Realm realm = null;
        try {
            // The instance is opened here and closed in the finally block, so each upsert opens
            // and releases its own Realm whatever the transaction does.
            realm = Realm.getDefaultInstance();
            // executeTransaction commits the deletes and the new cart together. If execute throws,
            // Realm cancels the transaction, the previous cart data remains, and the catch below
            // only logs the error.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmTransaction) {
                    // These queries have no filter, so they remove every object of each type in
                    // the default Realm, whichever cart it belonged to.
                    RealmResults<RealmCartItem> itemsToDelete = realmTransaction.where(RealmCartItem.class)
                            .findAll();
                    Log.v(TAG, "Items Count: " + itemsToDelete.size());
                    itemsToDelete.deleteAllFromRealm();

                    RealmResults<RealmCartTotals> totalsToDelete = realmTransaction.where(RealmCartTotals.class)
                            .findAll();
                    Log.v(TAG, "Totals Count: " + totalsToDelete.size());
                    totalsToDelete.deleteAllFromRealm();

                    RealmResults<RealmDeliveryNote> deliveryNotesToDelete = realmTransaction.where(RealmDeliveryNote.class)
                            .findAll();
                    deliveryNotesToDelete.deleteAllFromRealm();

                    RealmResults<RealmCartCoupon> couponsToDelete = realmTransaction.where(RealmCartCoupon.class)
                            .findAll();
                    couponsToDelete.deleteAllFromRealm();

                    // The cart is built unmanaged and written in one step at the end.
                    // copyToRealmOrUpdate also copies the linked items, coupon, delivery note and
                    // totals.
                    final RealmCart newCart = new RealmCart();
                    newCart.setCartUUID(kCartPrimaryKey);
                    newCart.setCartId(cart.cartId);

                    RealmList<RealmCartItem> cartItems = new RealmList<RealmCartItem>();

                    // A null items list throws here. That cancels the transaction, and the old
                    // cart stays stored.
                    for (CartItem item : cart.items)
                    {
                        RealmCartItem realmCartItem = new RealmCartItem();
                        realmCartItem.setName(item.name);
                        realmCartItem.setPrice(item.price);
                        realmCartItem.setItemId(item.itemId);
                        realmCartItem.setProductType(item.productType);
                        realmCartItem.setQty(item.qty);
                        realmCartItem.setQuoteId(item.quoteId);
                        realmCartItem.setSku(item.sku);
                        realmCartItem.setLineOneText(item.yearWineLine1);
                        realmCartItem.setLineTwoText(item.nameWineLine2);
                        realmCartItem.setLineThreeText(item.varietyWineLine3);

                        cartItems.add(realmCartItem);
                    }

                    newCart.setItems(cartItems);

                    // A null coupon in the response sets the link to null. Since all stored
                    // coupons were deleted above, a coupon removed on the server disappears
                    // locally as well.
                    if(cart.coupon != null) {
                        RealmCartCoupon newCoupon = new RealmCartCoupon();
                        newCoupon.setCode(cart.coupon.code);
                        newCoupon.setName(cart.coupon.name);
                        newCoupon.setTipEN(cart.coupon.tipEN);
                        newCoupon.setTipCN(cart.coupon.tipCN);
                        newCoupon.setTipJP(cart.coupon.tipJP);
                        newCoupon.setMessageEN(cart.coupon.messageEN);
                        newCoupon.setMessageCN(cart.coupon.messageCN);
                        newCoupon.setMessageJP(cart.coupon.messageJP);
                        newCoupon.setTitleEN(cart.coupon.titleEN);
                        newCoupon.setTitleCN(cart.coupon.titleCN);
                        newCoupon.setTitleJP(cart.coupon.titleJP);

                        newCoupon.setPercentageDiscount(cart.coupon.percentageDiscount);
                        newCoupon.setAmountDiscount(cart.coupon.amountDiscount);
                        newCoupon.setAmountThreshold(cart.coupon.amountThreshold);
                        newCoupon.setDescriptionEN(cart.coupon.descriptionEN);
                        newCoupon.setDescriptionCN(cart.coupon.descriptionCN);
                        newCoupon.setDescriptionJP(cart.coupon.descriptionJP);

                        newCart.setCoupon(newCoupon);
                    }
                    else
                    {
                        newCart.setCoupon(null);
                    }

                    // The same rule applies to the delivery note: without one in the response, the
                    // cart is stored with none. The response's description field goes into desc.
                    if(cart.deliveryNote != null){
                        RealmDeliveryNote deliveryNote = new RealmDeliveryNote();
                        deliveryNote.setTitle(cart.deliveryNote.title);
                        deliveryNote.setDesc(cart.deliveryNote.description);
                        deliveryNote.setPrice(cart.deliveryNote.price);
                        newCart.setDeliveryNote(deliveryNote);
                    }else {
                        newCart.setDeliveryNote(null);
                    }

                    if(cart.totals != null)
                    {
                        RealmCartTotals newTotals = new RealmCartTotals();
                        // Each amount is cast to float before it is stored, so the stored totals
                        // keep only single precision.
                        newTotals.setGrandTotal((float)cart.totals.grandTotal);
                        newTotals.setSubtotal((float)cart.totals.subtotal);
                        newTotals.setDiscountAmount((float)cart.totals.discountAmount);
                        newTotals.setShippingAmount((float)cart.totals.shippingAmount);
                        newCart.setTotals(newTotals);
                    }
                    else
                    {
                        newCart.setTotals(null);
                    }

                    // Inserts the cart, or updates the existing object with the same primary key,
                    // together with the new linked objects built above.
                    realmTransaction.copyToRealmOrUpdate(newCart);
                    Log.v(TAG, "Completed items insert");
                }
            });
        } catch (Exception e) {
            // Failures are only logged. Callers still receive onSuccess with the server cart even
            // when the local copy was not replaced.
            Log.v(TAG, "Error: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // realm stays null only when getDefaultInstance itself threw.
            if (realm != null) {
                Log.v(TAG, "Closing realm");
                realm.close();
            }
        }
    }
}
