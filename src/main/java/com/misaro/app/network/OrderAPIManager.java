/*
 * Wraps the order, checkout and payment requests made through AppShared.getMagentoClient() behind
 * one shared instance, and copies order history from those requests into the default Realm. Every
 * request sends the same four header values read from libFile: locale, resolution, app version and
 * customer authorization. Each request turns the Retrofit callback into a BxoRestCallback: success
 * forwards the result, and failure calls onError first, then onTokenExpired and
 * postNotifyCustomerTokenExpired when isTokenExpired reports an expired token. The history list
 * fetch replaces all stored history rows, while the single order detail fetch replaces only rows
 * with the same order id; both write through createHistoryItemInDb inside one Realm transaction.
 * fetchOrderHistoryIfNeeded sits in front of the list fetch and turns down calls made within a
 * minute of the last successful load.
 */
package com.misaro.app.network;

import android.util.Log;

import com.misaro.app.AppShared;
import com.misaro.app.model.BxoItemListing;
import com.misaro.app.model.CardData;
import com.misaro.app.model.CheckoutItems;
import com.misaro.app.model.SuccessResult;
import com.misaro.app.model.WechatPaymentResult;
import com.misaro.app.model.WechatPaymentWrapper;
import com.misaro.app.model.task.OrderHistoryItem;
import com.misaro.app.model.task.OrderedProduct;
import com.misaro.app.model.task.RealmAddress;
import com.misaro.app.model.task.RealmCardData;
import com.misaro.app.model.task.RealmCheckoutItems;
import com.misaro.app.model.task.RealmDeliveryTask;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.model.task.RealmOrderedProduct;
import com.misaro.app.model.task.RealmPaymentOrderInfo;
import com.misaro.app.model.task.RealmTaskDriver;
import com.misaro.app.model.task.RealmTaskOrder;
import com.misaro.app.model.task.RealmWeChatPayData;
import com.misaro.app.model.task.RealmWeChatPaymentWrapper;
import com.misaro.app.utils.LibFile;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Singleton reached through getInstance. Requests keep no per-call state here, so every call
 * shares the inherited libFile and the static history timestamp.
 */
public class OrderAPIManager extends BaseApiManager
{
    /**
     * Created on the first getInstance call and reused after that; nothing in this class resets
     * it.
     */
    private static OrderAPIManager INSTANCE = null;
    /**
     * Log tag used by the static Realm helpers below.
     */
    private static final String TAG = "OrderAPIManager";

    /**
     * Returns the single instance, creating it on first use. The constructor is private, so this
     * is the only way to obtain one.
     */
    public static OrderAPIManager getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new OrderAPIManager();

        return INSTANCE;
    }

    private OrderAPIManager()
    {
        // libFile is the inherited field that every request reads its header values from, so it is
        // set here before any request can run. It is built from AppShared.applicationContext,
        // which therefore has to be available when getInstance first runs.
        this.libFile = LibFile.getInstance(AppShared.applicationContext);
    }

    /**
     * Time of the last successful history list load, set only in fetchOrderHistory's success path.
     * It is null until the first success, so the first call to fetchOrderHistoryIfNeeded always
     * goes to the network, and a failed fetch leaves the previous value in place.
     */
    private static Date lastOrderHistoryLoadTime;
    /**
     * Throttled entry point for the history list. It returns early without a request when the last
     * successful load is under a minute old, and otherwise delegates to fetchOrderHistory, which
     * updates the timestamp and the stored history.
     */
    public void fetchOrderHistoryIfNeeded(final BxoRestCallback<BxoItemListing> bxoCallback)
    {
        if (lastOrderHistoryLoadTime != null)
        {
            Date currentDate = new Date();
            // Elapsed milliseconds since the last load. For example, a load 45 seconds ago gives
            // 45000, which is below 60000, so the call is refused; a load 90 seconds ago gives
            // 90000 and the fetch goes ahead.
            long interval = currentDate.getTime() - lastOrderHistoryLoadTime.getTime();

            // if less than 1 minute, return
            if (interval < 60000)
            {
                // A refusal is signalled as onError with both arguments null. Callers can tell a
                // throttled call from a network failure only by the null RetrofitError, because no
                // request is made here.
                bxoCallback.onError(null, null);
                return;
            }
        }

        // The wrapper passes each of the three outcomes through unchanged. The timestamp update
        // and the Realm save both happen inside fetchOrderHistory itself.
        fetchOrderHistory(new BxoRestCallback<BxoItemListing>()
        {
            @Override
            public void onSuccess(BxoItemListing result)
            {
                bxoCallback.onSuccess(result);
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError)
            {
                bxoCallback.onError(e, retrofitError);
            }

            @Override
            public void onTokenExpired()
            {
                bxoCallback.onTokenExpired();
            }
        });
    }

    /**
     * Requests the history list with fixed arguments: the values 10 and 1, the status list with
     * the "in" condition on "status", and "created_at" with "desc". It is not throttled, and every
     * success overwrites all stored history.
     */
    public void fetchOrderHistory(final BxoRestCallback<BxoItemListing> bxoCallback)
    {
        AppShared.getMagentoClient().fetchOrderHistory(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(),
                10, 1, "status"
                , "pending,processing,holded,payment_review,delivering,complete,closed"
                , "in", "created_at", "desc", new Callback<BxoItemListing<OrderHistoryItem>>()
        {
            @Override
            public void success(BxoItemListing<OrderHistoryItem> bxoItemListing, Response response)
            {
                // The timestamp is set before the caller is told. A caller that calls
                // fetchOrderHistoryIfNeeded again from inside onSuccess is therefore refused.
                lastOrderHistoryLoadTime = new Date();
                bxoCallback.onSuccess(bxoItemListing);
                // The save runs after onSuccess returns, on the same thread as the callback. Code
                // that reads Realm inside onSuccess still sees the previous rows.
                saveOrderHistory(bxoItemListing);
            }

            @Override
            public void failure(RetrofitError error)
            {
                // onError fires for every failure, token expiry included, so on an expired token
                // the caller receives onError followed by onTokenExpired. Every request method in
                // this class follows the same order.
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    // The inherited app-wide notice is posted after the caller's own
                    // onTokenExpired has run.
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * Loads one order by its id. On success it hands the order to the caller and then stores it,
     * without touching the throttle timestamp.
     */
    public void getOrderDetailById(Integer orderId, final BxoRestCallback<OrderHistoryItem> orderHistoryItemBxoRestCallback)
    {
        AppShared.getMagentoClient().getOrderDetailById(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), orderId, new Callback<OrderHistoryItem>()
        {
            @Override
            public void success(OrderHistoryItem orderDetailedItem, Response response)
            {
                orderHistoryItemBxoRestCallback.onSuccess(orderDetailedItem);
                // Stores only this order: existing rows with the same orderId are removed and the
                // fresh copy is written, and the rest of the stored history is left as it is.
                appendLastOrderToHistory(orderDetailedItem);
            }

            @Override
            public void failure(RetrofitError error)
            {
                orderHistoryItemBxoRestCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    orderHistoryItemBxoRestCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * Sends the address id as the single form field "addressId" and hands the raw JSON response to
     * the caller. Nothing is stored locally.
     */
    public void setShippingAddress(String addressId, final BxoRestCallback<JSONObject> bxoCallback)
    {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("addressId", addressId);

        // Both the request fields and the response body are logged at warn level under the
        // ORDER_DEBUG tag.
        Log.w("ORDER_DEBUG", "setShippingInformation: Params: " + fields);
        AppShared.getMagentoClient().setShippingInformation(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), fields, new Callback<JSONObject>()
        {
           @Override
           public void success(JSONObject jsonObject, Response response)
           {
               Log.w("ORDER_DEBUG", "setShippingInformation: Response: " + jsonObject);
               bxoCallback.onSuccess(jsonObject);
           }

           @Override
           public void failure(RetrofitError error)
           {
               bxoCallback.onError(null, error);
               if (isTokenExpired(error))
               {
                   bxoCallback.onTokenExpired();
                   postNotifyCustomerTokenExpired();
               }

           }
       });
    }

    /**
     * Sends only the four header values and passes the returned token string straight to the
     * caller.
     */
    public void getBraintreeClientToken(final BxoRestCallback<String> bxoCallback)
    {
        AppShared.getMagentoClient().getBraintreeClientToken(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), new Callback<String>()
        {
            @Override
            public void success(String token, Response response)
            {
                bxoCallback.onSuccess(token);
            }

            @Override
            public void failure(RetrofitError error)
            {
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * The order id is sent under the key "note", and the server's string reply is passed through
     * unchanged.
     */
    public void paymentCashOnDelivery(String orderId, final BxoRestCallback<String> bxoCallback)
    {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("note", orderId);

        AppShared.getMagentoClient().cashOnDelivery(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), fields , new Callback<String>()
        {
            @Override
            public void success(String result, Response response)
            {
                bxoCallback.onSuccess(result);
            }

            @Override
            public void failure(RetrofitError error)
            {
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * The order id is sent under the key "note", as in the cash-on-delivery call; the returned
     * CardData is given to the caller as is.
     */
    public void paymentPayPalInit(String orderId, final BxoRestCallback<CardData> bxoCallback)
    {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("note", orderId);

        AppShared.getMagentoClient().initPayPalPayment(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), fields , new Callback<CardData>()
        {
            @Override
            public void success(CardData cardData, Response response)
            {
                bxoCallback.onSuccess(cardData);
            }

            @Override
            public void failure(RetrofitError error)
            {
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * The caller builds params itself; they are forwarded without being checked or changed.
     */
    public void completePayPalPayment(HashMap<String, String> params, final BxoRestCallback<SuccessResult> bxoCallback)
    {
        AppShared.getMagentoClient().completePayPalPayment(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), params , new Callback<SuccessResult>()
        {
            @Override
            public void success(SuccessResult result, Response response)
            {
                bxoCallback.onSuccess(result);
            }

            @Override
            public void failure(RetrofitError error)
            {
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * Sends the same "note" field as the PayPal init but calls the card endpoint; the response is
     * the same CardData type.
     */
    public void paymentCardInit(String orderId, final BxoRestCallback<CardData> bxoCallback)
    {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("note", orderId);

        AppShared.getMagentoClient().initCardPayments(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), fields , new Callback<CardData>()
        {
            @Override
            public void success(CardData cardData, Response response)
            {
                bxoCallback.onSuccess(cardData);
            }

            @Override
            public void failure(RetrofitError error)
            {
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * Same pattern as completePayPalPayment: the caller's params are forwarded unchanged and a
     * SuccessResult comes back.
     */
    public void completeCardPayment(HashMap<String, String> params, final BxoRestCallback<SuccessResult> bxoCallback)
    {
        AppShared.getMagentoClient().completeCardPayment(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), params , new Callback<SuccessResult>()
        {
            @Override
            public void success(SuccessResult result, Response response)
            {
                bxoCallback.onSuccess(result);
            }

            @Override
            public void failure(RetrofitError error)
            {
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * The order id is sent under "note", and the returned WechatPaymentWrapper is passed through
     * without being stored.
     */
    public void paymentWeChatInit(String orderId, final BxoRestCallback<WechatPaymentWrapper> bxoCallback)
    {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("note", orderId);

        AppShared.getMagentoClient().initiateWeChatPayment(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), fields , new Callback<WechatPaymentWrapper>()
        {
            @Override
            public void success(WechatPaymentWrapper paymentWrapper, Response response)
            {
                bxoCallback.onSuccess(paymentWrapper);
            }

            @Override
            public void failure(RetrofitError error)
            {
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * Unlike the init calls, this status check sends the order id under the key "orderId".
     */
    public void weChatPaymentStatus(String orderId, final BxoRestCallback<WechatPaymentResult> bxoCallback)
    {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("orderId", orderId);

        AppShared.getMagentoClient().checkWeChatPaymentStatus(libFile.getDeviceLocale(), libFile.getDeviceResolution(), libFile.getAppVersion(), libFile.getCustomerAuthorization(), fields , new Callback<WechatPaymentResult>()
        {
            @Override
            public void success(WechatPaymentResult paymentResult, Response response)
            {
                bxoCallback.onSuccess(paymentResult);
            }

            @Override
            public void failure(RetrofitError error)
            {
                bxoCallback.onError(null, error);
                if (isTokenExpired(error))
                {
                    bxoCallback.onTokenExpired();
                    postNotifyCustomerTokenExpired();
                }
            }
        });
    }

    /**
     * Static and public, so it works without the instance. It replaces the stored copy of a single
     * order in its own Realm instance and transaction.
     */
    public static void appendLastOrderToHistory(final OrderHistoryItem item)
    {
        // Write to DB
        Realm historyRealm = null;
        try
        {
            historyRealm = Realm.getDefaultInstance();
            // The delete and the insert run in one transaction. If createHistoryItemInDb throws,
            // Realm cancels the transaction, so the old row is not lost. The exception is then
            // caught and printed below, and the caller is never told.
            historyRealm.executeTransaction(new Realm.Transaction()
            {
                @Override
                public void execute(Realm realm)
                {
                    // Rows are matched by orderId. No match makes this a plain insert, and several
                    // matches are all removed, so duplicates collapse into the one new row.
                    RealmResults<RealmOrderHistoryItem> results = realm.where(RealmOrderHistoryItem.class)
                            .equalTo("orderId", item.orderId)
                            .findAll();

                    Log.v(TAG, "Deleting history that matches ID: " + item.orderId);
                    results.deleteAllFromRealm();

                    createHistoryItemInDb(item, realm);
                    Log.v(TAG, "Done saving single history Item");
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Each getDefaultInstance has to be matched by a close. The null check covers the case
            // where getDefaultInstance itself threw.
            if (historyRealm != null)
            {
                Log.v(TAG, "Closing realm for singular history operation");
                historyRealm.close();
            }
        }
    }

    /**
     * Replaces the whole stored history with the received listing, using one Realm instance and
     * one transaction that are closed afterwards.
     */
    private static void saveOrderHistory(BxoItemListing<OrderHistoryItem> bxoItemListing)
    {
        // Write to DB
        Realm historyRealm = null;
        try
        {
            historyRealm = Realm.getDefaultInstance();
            historyRealm.executeTransaction(new Realm.Transaction()
            {
                @Override
                public void execute(Realm realm)
                {
                    // There is no filter, so every stored row is deleted, including rows added by
                    // appendLastOrderToHistory. An empty items list leaves the table empty.
                    RealmResults<RealmOrderHistoryItem> results = realm.where(RealmOrderHistoryItem.class)
                            .findAll();

                    Log.v(TAG, "Deleting history items");
                    results.deleteAllFromRealm();

                    // Add all that we received
                    for (OrderHistoryItem item: bxoItemListing.items)
                    {
                        // Each item builds its own object graph. A null items list or an item that
                        // makes createHistoryItemInDb throw cancels the whole transaction, so the
                        // earlier rows stay, and the error is logged and printed.
                        createHistoryItemInDb(item, realm);
                    }
                }
            });

            // Logged only after executeTransaction returns, which means the transaction committed.
            Log.v(TAG, "Done saving items");
        }
        catch (Exception e)
        {
            Log.v(TAG, "Error: " + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            if (historyRealm != null)
            {
                Log.v(TAG, "Closing realm for history operation");
                historyRealm.close();
            }
        }
    }

    /**
     * Copies one API order into new Realm objects and links them together. It has to run inside a
     * write transaction, as both callers do, because createObject needs one. It expects addresses
     * to be non-null, order.products to be non-null when order is set, and alStreet to be non-null
     * when a shipping address is set.
     */
    private static void createHistoryItemInDb(OrderHistoryItem apiHistoryItem, Realm realm)
    {
        // The root row is created first, so each nested object can be linked to it as soon as it
        // is built.
        RealmOrderHistoryItem realmHistoryItem = realm.createObject(RealmOrderHistoryItem.class);

        realmHistoryItem.setCustomerNote(apiHistoryItem.customerNote);
        realmHistoryItem.setCoupon(apiHistoryItem.coupon);
        realmHistoryItem.setAssignDate(apiHistoryItem.assignDate);
        realmHistoryItem.setDeliveryDate(apiHistoryItem.deliveryDate);
        realmHistoryItem.setOrderId(apiHistoryItem.orderId);
        realmHistoryItem.setOrderIncrement(apiHistoryItem.orderIncrement);
        realmHistoryItem.setTaskId(apiHistoryItem.taskId);
        realmHistoryItem.setPaymentMethod(apiHistoryItem.paymentMethod);
        realmHistoryItem.setDepartureFrom(apiHistoryItem.departureFrom);
        realmHistoryItem.setOrderTime(apiHistoryItem.orderTime);

        // The order part is optional. Without it, no RealmTaskOrder or product rows are created.
        if (apiHistoryItem.order != null)
        {
            RealmTaskOrder realmOrder = realm.createObject(RealmTaskOrder.class);
            realmOrder.setProductCount(apiHistoryItem.order.productCount);
            realmOrder.setCurrency(apiHistoryItem.order.currency);
            realmOrder.setTotalPrice(apiHistoryItem.order.totalPrice);
            realmOrder.setStatus(apiHistoryItem.order.status);
            realmOrder.setTotalPriceBeforeDiscount(apiHistoryItem.order.totalPriceBeforeDiscount);

            // Add All Ordered Products
            RealmList<RealmOrderedProduct> realmProducts = new RealmList<>();
            // products is iterated without a null check; an empty list gives an empty product
            // list.
            for (OrderedProduct product : apiHistoryItem.order.products)
            {
                RealmOrderedProduct orderedProduct = realm.createObject(RealmOrderedProduct.class);
                orderedProduct.setProductId(product.productId);
                orderedProduct.setImage(product.image);
                orderedProduct.setSmallImage(product.smallImage);
                orderedProduct.setThumbnail(product.thumbnail);
                orderedProduct.setWineLine1(product.wineLine1);
                orderedProduct.setWineLine2(product.wineLine2);
                orderedProduct.setWineLine3(product.wineLine3);
                orderedProduct.setWineImage(product.wineImage);
                orderedProduct.setWineImageSmall(product.wineImageSmall);
                orderedProduct.setDescription(product.description);
                orderedProduct.setShortDescription(product.shortDescription);
                orderedProduct.setProductPrice(product.productPrice);
                orderedProduct.setProductSku(product.productSku);
                orderedProduct.setProductName(product.productName);
                orderedProduct.setProductQty(product.productQty);
                orderedProduct.setNumStars(product.numStars);

                // Each product is already created in the Realm by createObject. The list only
                // collects them so that setProducts can link them all at once.
                realmProducts.add(orderedProduct);
            }

            realmOrder.setProducts(realmProducts);
            realmHistoryItem.setOrder(realmOrder);
        }

        // Only shippingAddress is checked for null; addresses itself is read directly. Without a
        // shipping address the row simply has no address.
        if (apiHistoryItem.addresses.shippingAddress != null)
        {
            RealmAddress address = realm.createObject(RealmAddress.class);

            address.setCity(apiHistoryItem.addresses.shippingAddress.city);
            address.setCnCity(apiHistoryItem.addresses.shippingAddress.cnCity);
            address.setCountryId(apiHistoryItem.addresses.shippingAddress.countryId);
            address.setEmail(apiHistoryItem.addresses.shippingAddress.email);
            address.setEntityId(apiHistoryItem.addresses.shippingAddress.entityId);
            address.setFirstname(apiHistoryItem.addresses.shippingAddress.firstname);
            address.setLastname(apiHistoryItem.addresses.shippingAddress.lastname);
            address.setParentId(apiHistoryItem.addresses.shippingAddress.parentId);
            address.setPostcode(apiHistoryItem.addresses.shippingAddress.postcode);
            address.setTelephone(apiHistoryItem.addresses.shippingAddress.telephone);
            address.setLatitude(apiHistoryItem.addresses.shippingAddress.latitude);
            address.setLongitude(apiHistoryItem.addresses.shippingAddress.longitude);
            address.setAddressOneLine(apiHistoryItem.addresses.shippingAddress.addressOneLine);
            address.setNote(apiHistoryItem.addresses.shippingAddress.note);
            address.setCnNote(apiHistoryItem.addresses.shippingAddress.cnNote);
            address.setDriverDeliveryAddress(apiHistoryItem.addresses.shippingAddress.driverDeliveryAddress);
            address.setBuilding(apiHistoryItem.addresses.shippingAddress.building);
            address.setCnBuilding(apiHistoryItem.addresses.shippingAddress.cnBuilding);
            address.setStreetNumber(apiHistoryItem.addresses.shippingAddress.streetNumber);
            address.setCnStreetNumber(apiHistoryItem.addresses.shippingAddress.cn_street_number);
            address.setApartment(apiHistoryItem.addresses.shippingAddress.apartment);
            address.setCnApartment(apiHistoryItem.addresses.shippingAddress.cnApartment);
            address.setCrossstreet(apiHistoryItem.addresses.shippingAddress.crossstreet);
            address.setCnCrossStreet(apiHistoryItem.addresses.shippingAddress.cnCrossStreet);

            RealmList<String> streets = new RealmList<>();
            // The street lines are copied into a new RealmList of strings. A null alStreet would
            // make addAll throw and cancel the whole save.
            streets.addAll(apiHistoryItem.addresses.shippingAddress.alStreet);
            address.setAlStreet(streets);

            realmHistoryItem.setAddress(address);
        }

        // Add payment data
        if (apiHistoryItem.paymentInformation != null)
        {
            // The payment block covers the WeChat data, both card data kinds and also the delivery
            // task. All of them are skipped when paymentInformation is null.
            RealmPaymentOrderInfo paymentOrderInfo = realm.createObject(RealmPaymentOrderInfo.class);
            paymentOrderInfo.setPaymentMethodCode(apiHistoryItem.paymentInformation.paymentMethodCode);
            paymentOrderInfo.setShouldEnablePay(apiHistoryItem.paymentInformation.shouldEnablePay);
            paymentOrderInfo.setOrderId(apiHistoryItem.paymentInformation.orderId);
            paymentOrderInfo.setOrderStatus(apiHistoryItem.paymentInformation.orderStatus);

            // WeChat data is stored only when both the wrapper and its inner paymentData are
            // present; a wrapper without paymentData is dropped entirely.
            if (apiHistoryItem.paymentInformation.weChatData != null && apiHistoryItem.paymentInformation.weChatData.paymentData != null)
            {
                RealmWeChatPaymentWrapper realmWrapper = realm.createObject(RealmWeChatPaymentWrapper.class);
                realmWrapper.setOrderId(apiHistoryItem.paymentInformation.weChatData.orderId);

                RealmWeChatPayData payData = realm.createObject(RealmWeChatPayData.class);
                payData.setTradeType(apiHistoryItem.paymentInformation.weChatData.paymentData.tradeType);
                payData.setPrepayId(apiHistoryItem.paymentInformation.weChatData.paymentData.prepayId);
                payData.setTimestamp(apiHistoryItem.paymentInformation.weChatData.paymentData.timestamp);
                payData.setNonceStr(apiHistoryItem.paymentInformation.weChatData.paymentData.nonceStr);
                payData.setReturnCode(apiHistoryItem.paymentInformation.weChatData.paymentData.returnCode);
                payData.setReturnMsg(apiHistoryItem.paymentInformation.weChatData.paymentData.returnMsg);
                payData.setSign(apiHistoryItem.paymentInformation.weChatData.paymentData.sign);
                payData.setMchId(apiHistoryItem.paymentInformation.weChatData.paymentData.mchId);
                payData.setAppId(apiHistoryItem.paymentInformation.weChatData.paymentData.appId);
                payData.setResultCode(apiHistoryItem.paymentInformation.weChatData.paymentData.resultCode);

                realmWrapper.setPaymentData(payData);

                paymentOrderInfo.setWeChatData(realmWrapper);
            }

            // PayPal data is stored only when it exists and has at least one checkout item. With
            // an empty list, amount and currency are not kept either.
            if (apiHistoryItem.paymentInformation.payPalData != null && apiHistoryItem.paymentInformation.payPalData.alCheckoutItems.size() > 0)
            {
                RealmCardData realmCardData = realm.createObject(RealmCardData.class);
                realmCardData.setAmount(apiHistoryItem.paymentInformation.payPalData.amount);
                realmCardData.setCurrency(apiHistoryItem.paymentInformation.payPalData.currency);
                realmCardData.setOrderId(apiHistoryItem.paymentInformation.payPalData.orderId);

                RealmList<RealmCheckoutItems> realmCheckoutItemsList = new RealmList<>();
                // Each checkout item becomes its own row; the name, sku, quantity, amount and row
                // total are read through the model's getters.
                for (CheckoutItems item : apiHistoryItem.paymentInformation.payPalData.alCheckoutItems)
                {
                    RealmCheckoutItems realmCheckoutItem = realm.createObject(RealmCheckoutItems.class);

                    realmCheckoutItem.setName(item.getName());
                    realmCheckoutItem.setSku(item.getSku());
                    realmCheckoutItem.setQuantity(item.getQuantity());
                    realmCheckoutItem.setAmount(item.getAmount());
                    realmCheckoutItem.setRowTotal(item.getRowTotal());

                    realmCheckoutItemsList.add(realmCheckoutItem);
                }

                realmCardData.setCheckoutItems(realmCheckoutItemsList);

                paymentOrderInfo.setPayPalData(realmCardData);
            }

            // Same rule as the PayPal branch, but the result goes into the separate xoCardData
            // link, so an order can keep both card records.
            if (apiHistoryItem.paymentInformation.xoCardData != null && apiHistoryItem.paymentInformation.xoCardData.alCheckoutItems.size() > 0)
            {
                RealmCardData realmCardData = realm.createObject(RealmCardData.class);
                realmCardData.setAmount(apiHistoryItem.paymentInformation.xoCardData.amount);
                realmCardData.setCurrency(apiHistoryItem.paymentInformation.xoCardData.currency);
                realmCardData.setOrderId(apiHistoryItem.paymentInformation.xoCardData.orderId);

                RealmList<RealmCheckoutItems> realmCheckoutItemsList = new RealmList<>();
                for (CheckoutItems item : apiHistoryItem.paymentInformation.xoCardData.alCheckoutItems)
                {
                    RealmCheckoutItems realmCheckoutItem = realm.createObject(RealmCheckoutItems.class);

                    realmCheckoutItem.setName(item.getName());
                    realmCheckoutItem.setSku(item.getSku());
                    realmCheckoutItem.setQuantity(item.getQuantity());
                    realmCheckoutItem.setAmount(item.getAmount());
                    realmCheckoutItem.setRowTotal(item.getRowTotal());

                    realmCheckoutItemsList.add(realmCheckoutItem);
                }

                realmCardData.setCheckoutItems(realmCheckoutItemsList);

                paymentOrderInfo.setXoCardData(realmCardData);
            }

            // Task
            if (apiHistoryItem.task != null)
            {
                // The task is built inside the payment block, so an order that has a task but no
                // paymentInformation is saved without its task.
                RealmDeliveryTask realmDeliveryTask = realm.createObject(RealmDeliveryTask.class);
                realmDeliveryTask.setTaskId(apiHistoryItem.task.id);
                realmDeliveryTask.setCustomerNote(apiHistoryItem.task.customerNote);
                realmDeliveryTask.setCoupon(apiHistoryItem.task.coupon);
                realmDeliveryTask.setPaymentMethod(apiHistoryItem.task.paymentMethod);
                realmDeliveryTask.setDeliveryCompany(apiHistoryItem.task.deliveryCompany);
                realmDeliveryTask.setDeliveryCompleted(apiHistoryItem.task.isDeliveryCompleted);
                realmDeliveryTask.setDeliveryDate(apiHistoryItem.task.deliveryDate);
                realmDeliveryTask.setCustomerName(apiHistoryItem.task.customerName);
                realmDeliveryTask.setCustomerEmail(apiHistoryItem.task.customerEmail);
                realmDeliveryTask.setShippingAddress(apiHistoryItem.task.shippingAddress);
                realmDeliveryTask.setNote(apiHistoryItem.task.note);
                realmDeliveryTask.setStatus(apiHistoryItem.task.status);
                realmDeliveryTask.setOrderTime(apiHistoryItem.task.orderTime);
                realmDeliveryTask.setLatitude(apiHistoryItem.task.latitude);
                realmDeliveryTask.setLongitude(apiHistoryItem.task.longitude);
                realmDeliveryTask.setLongDelivery(apiHistoryItem.task.isLongDelivery);
                realmDeliveryTask.setDeliveryNumber(apiHistoryItem.task.deliveryNumber);
                realmDeliveryTask.setAssignDate(apiHistoryItem.task.assignDate);


                // The driver is optional; without one, the task is stored with no driver link.
                if (apiHistoryItem.task.driver != null)
                {
                    RealmTaskDriver realmTaskDriver = realm.createObject(RealmTaskDriver.class);
                    realmTaskDriver.setEntityId(apiHistoryItem.task.driver.entityId);
                    realmTaskDriver.setMobile(apiHistoryItem.task.driver.mobile);
                    realmTaskDriver.setLatitude(apiHistoryItem.task.driver.latitude);
                    realmTaskDriver.setLongitude(apiHistoryItem.task.driver.longitude);
                    realmTaskDriver.setOnDuty(apiHistoryItem.task.driver.onDuty);

                    realmDeliveryTask.setDriver(realmTaskDriver);
                }

                realmHistoryItem.setTask(realmDeliveryTask);
            }

            // The payment info is linked last, after its WeChat, card and task children have been
            // attached.
            realmHistoryItem.setPaymentInformation(paymentOrderInfo);
        }

        // Runs once the whole graph is linked. Every object above was created by createObject in
        // this same transaction.
        realm.insertOrUpdate(realmHistoryItem);
    }
}
