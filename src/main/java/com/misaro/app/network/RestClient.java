/*
 * Declares the app's HTTP API as a Retrofit 1 interface: each method is an asynchronous call that
 * returns void and hands the decoded response, or the failure, to the Callback passed last. The
 * RestAdapter that implements it supplies the base URL and the converter, so the paths here are
 * relative. Almost every method sends a fixed JSON content type and Android device header, plus
 * locale, resolution and app-version headers that the caller supplies. requestCode is the one
 * form-encoded call without those headers. Nothing is stored between calls, so each method that
 * needs a customer takes the Authorization token as a parameter every time.
 */
package com.misaro.app.network;

import com.misaro.app.model.Address;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.BxoItem;
import com.misaro.app.model.BxoItemListing;
import com.misaro.app.model.CardData;
import com.misaro.app.model.Coupon;
import com.misaro.app.model.Customer;
import com.misaro.app.model.ForceUpdate;
import com.misaro.app.model.InviteResult;
import com.misaro.app.model.LastOrder;
import com.misaro.app.model.LastOrderCart;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.model.Message;
import com.misaro.app.model.OneTimeCodeResult;
import com.misaro.app.model.Popup;
import com.misaro.app.model.Prize;
import com.misaro.app.model.PrizeResult;
import com.misaro.app.model.SmsVerifyResponse;
import com.misaro.app.model.Store;
import com.misaro.app.model.StoreInfo;
import com.misaro.app.model.SuccessResult;
import com.misaro.app.model.TempUserResponse;
import com.misaro.app.model.WechatPaymentResult;
import com.misaro.app.model.WechatPaymentWrapper;
import com.misaro.app.model.task.OrderHistoryItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RestClient {
    /**
     * Fetches one page of the listing with two filters. Every query name uses encodeName = true,
     * so its brackets are percent-encoded; for example searchCriteria[pageSize] goes out as
     * searchCriteria%5BpageSize%5D. The page size, the page and both filter values are ints, so
     * all of them are sent on every call. The second filter sits at index 1 in both its group
     * position and its filter position.
     */
    @GET("/bxo/V2/listing")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getListing(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Query(value = "searchCriteria[pageSize]", encodeName = true) int pageSize,
            @Query(value = "searchCriteria[currentPage]", encodeName = true) int page,
            @Query(value = "searchCriteria[filter_groups][0][filters][0][field]", encodeName = true) String filterField,
            @Query(value = "searchCriteria[filter_groups][0][filters][0][value]", encodeName = true) int filterValue,
            @Query(value = "searchCriteria[filter_groups][0][filters][0][condition_type]", encodeName = true) String filterConditionType,
            @Query(value = "searchCriteria[filter_groups][1][filters][1][field]", encodeName = true) String secondFilterField,
            @Query(value = "searchCriteria[filter_groups][1][filters][1][value]", encodeName = true) int secondFilterValue,
            @Query(value = "searchCriteria[filter_groups][1][filters][1][condition_type]", encodeName = true) String secondFilterConditionType,
            Callback<BxoItemListing<BxoItem>> callback);

    /**
     * Reads the cart without sending any cart id, so the Authorization token is the only value
     * that ties the request to a customer.
     */
    @GET("/misaro/carts/mine/items")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getCart(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<BxoCart> callback);

    /**
     * Replaces one cart line: itemId fills {itemId} in the path and cartItem becomes the JSON
     * body. Its keys and values are Object, so the converter decides how each entry is written,
     * and the whole BxoCart comes back.
     */
    @PUT("/misaro/carts/mine/items/{itemId}")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void cartUpdateItem(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Path("itemId") String itemId,
            @Body HashMap<Object, Object> cartItem,
            Callback<BxoCart> callback);

    /**
     * Applies a coupon by putting its code in the path rather than in a body, so the code is
     * URL-encoded and characters such as spaces are escaped.
     */
    @PUT("/misaro/carts/mine/coupons/{couponCode}")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void cartAddCoupon(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Path("couponCode") String coupon,
            Callback<BxoCart> callback);

    /**
     * Removes a cart line by its id in the path; no body is sent, and the updated BxoCart reaches
     * the callback.
     */
    @DELETE("/misaro/carts/mine/items/{itemId}")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void cartDeleteItem(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Path("itemId") String itemId,
            Callback<BxoCart> callback);

    /**
     * Deletes the applied coupon. Unlike cartAddCoupon, no code is passed; the collection path
     * alone is the target.
     */
    @DELETE("/misaro/carts/mine/coupons")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void cartDeleteCoupon(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<BxoCart> callback);

    /**
     * Adds a line by posting to the same path that getCart reads, with the new line as the JSON
     * body, and returns the resulting cart.
     */
    @POST("/misaro/carts/mine/items")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void cartAddItem(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<Object, Object> cartItem,
            Callback<BxoCart> callback);

    /**
     * Sends shipping details as a flat string map. The reply is declared as org.json JSONObject,
     * so the configured converter has to be able to produce that type.
     */
    @POST("/misaro/orderprocessing/shipping-information")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void setShippingInformation(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> shippingData,
            Callback<JSONObject> callback);

    /**
     * Starts a card payment from a flat string map and yields CardData, the same result type
     * initPayPalPayment returns.
     */
    @POST("/misaro/orderprocessing/app/braintree/card")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void initCardPayments(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> dataMap,
            Callback<CardData> dataToken);

    /**
     * Posts the card completion data to a path under /misaro/braintree rather than
     * /misaro/orderprocessing, and reports the outcome through SuccessResult.
     */
    @POST("/misaro/braintree/cards/init_pay")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void completeCardPayment(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> dataMap,
            Callback<SuccessResult> callback);

    /**
     * Asks for a Braintree client token, which is decoded straight into a String; the callback's
     * parameter name does not affect the request.
     */
    @GET("/misaro/braintree/client_token")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getBraintreeClientToken(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<String> token_id);

    /**
     * Lists stores. The language goes out twice, once as the Device-Locale header and once as the
     * language query value, from two separate arguments that may differ.
     */
    @GET("/misaro-core/store-list")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getStoreList(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Query("language") String lang,
            Callback<List<StoreInfo>> listResult);

    /**
     * Loads one store's configuration by a numeric id sent as the store_id query value; because it
     * is an int, it is always present.
     */
    @GET("/misaro-core/store-config-details")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getStoreDetails(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Query("store_id") int id,
            Callback<Store> store
    );

    /**
     * Looks a store up from a location map posted as the body rather than as query values. It
     * sends no Authorization header and yields the same Store type as getStoreDetails.
     */
    @POST("/misaro-core/store-config-details-by-location")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getStoreDetailsByLocation(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, Object> location,
            Callback<Store> store
    );

    /**
     * Records the location for the token's customer and reports a Boolean. The map's Object values
     * let numbers and strings sit side by side in the body.
     */
    @POST("/misaro/core/customer/location")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void setCustomerLocation(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Object> locationData,
            Callback<Boolean> result);

    /**
     * Checks a coupon code sent in a body map and returns a Coupon, separately from cartAddCoupon,
     * which changes the cart.
     */
    @POST("/misaro/loyalty/coupon/check")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void checkCoupon(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> coupon,
            Callback<Coupon> callback);

    /**
     * Creates a customer without an Authorization header. The registration map is the JSON body,
     * and the new Customer is returned.
     */
    @POST("/misaro/customers")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void registerUser(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, Object> regData,
            Callback<Customer> callback);

    @Deprecated
    @FormUrlEncoded
    @POST("/request-one-time-code")
    void requestCode(
            @Field("email") String email,
            @Field("cross_street") String crossStreet,
            @Field("street_info") String streetInfo,
            Callback<OneTimeCodeResult> cb
    );

    /**
     * Posts the credential map and receives the result as a plain String; no Authorization header
     * is attached.
     */
    @POST("/integration/customer/token")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getCustomerToken(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, String> dataMap,
            Callback<String> callback);

    /**
     * Subscribes the token's customer using an Object-valued map; the reply is decoded as a
     * String.
     */
    @POST("/misaro/customers/oa/subscribe")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void messageSubscribe(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Object> subscriptionData,
            Callback<String> callback);

    /**
     * Registers push identifiers for the token's customer from an Object-valued map, and reports
     * the outcome as a Boolean.
     */
    @POST("/misaro/push/register")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void registerPushIds(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Object> objects,
            Callback<Boolean> callback
    );

    @POST("/misaro/push/message/list")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void listMessages(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<List<Message>> callback
    );

    /**
     * Marks messages as read using the posted map, and reports the outcome as a Boolean.
     */
    @POST("/misaro/push/message/read")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void markMessageRead(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Object> objects,
            Callback<Boolean> callback
    );

    /**
     * Requests an SMS send without an Authorization header, so no login token is needed for this
     * call.
     */
    @POST("/misaro/core/sms/send")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void sendVerificationCode(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, String> objects,
            Callback<Boolean> callback
    );

    /**
     * Posts a string map for mobile verification and returns SmsVerifyResponse. Like
     * sendVerificationCode, it carries no token.
     */
    @POST("/misaro/core/sms/verify")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void verifyMobile(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, String> objects,
            Callback<SmsVerifyResponse> callback
    );

    /**
     * Starts a WeChat payment from a string map. The answer arrives wrapped in
     * WechatPaymentWrapper rather than WechatPaymentResult, which is the type
     * checkWeChatPaymentStatus returns.
     */
    @POST("/misaro/orderprocessing/app/wechatpay")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void initiateWeChatPayment(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> object,
            Callback<WechatPaymentWrapper> callback
    );

    /**
     * Queries payment status under the /misaro-wechatpay root, a different prefix from the call
     * that starts the payment; the result type is WechatPaymentResult.
     */
    @POST("/misaro-wechatpay/paymentstatus")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void checkWeChatPaymentStatus(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> object,
            Callback<WechatPaymentResult> callback
    );

    /**
     * Updates the customer with PUT on the same path that getCustomerDetail reads. The map is the
     * JSON body, and the updated Customer is returned.
     */
    @PUT("/misaro/customers/me")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void updateCustomerDetail(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Object> customer,
            Callback<Customer> callback
    );

    /**
     * Reads the customer tied to the token; no id is sent because the path ends in me.
     */
    @GET("/misaro/customers/me")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getCustomerDetail(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<Customer> callback);

    /**
     * Fetches a page of orders with one filter and one sort order, using the same encoded
     * searchCriteria names as getListing. Here the filter value is a String, unlike getListing's
     * ints. The result is a BxoItemListing of OrderHistoryItem rather than of BxoItem, so the
     * listing wrapper is generic over the item type.
     */
    @GET("/misaro/order/history")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void fetchOrderHistory(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Query(value = "searchCriteria[pageSize]", encodeName = true) int pageSize,
            @Query(value = "searchCriteria[currentPage]", encodeName = true) int page,
            @Query(value = "searchCriteria[filter_groups][0][filters][0][field]", encodeName = true) String filterField,
            @Query(value = "searchCriteria[filter_groups][0][filters][0][value]", encodeName = true) String filterValue,
            @Query(value = "searchCriteria[filter_groups][0][filters][0][condition_type]", encodeName = true) String filterCondition,
            @Query(value = "searchCriteria[sortOrders][0][field]", encodeName = true) String sortField,
            @Query(value = "searchCriteria[sortOrders][0][direction]", encodeName = true) String sort,
            Callback<BxoItemListing<OrderHistoryItem>> callback);

    /**
     * Loads one order: the Integer id fills {orderId}, and the reply is a single OrderHistoryItem,
     * the same type the history pages hold.
     */
    @GET("/misaro/order/history/{orderId}")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getOrderDetailById(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Path("orderId") Integer orderId,
            Callback<OrderHistoryItem> orderHistoryItem);


    /**
     * Reads the customer's last order under the carts path; it returns a LastOrder, not a BxoCart.
     */
    @GET("/misaro/carts/mine/check/lastorder")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getLastOrder(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<LastOrder> lastOrderResult);

    /**
     * Reorders using GET with the order id in the path, so the request has no body. The result is
     * a LastOrderCart rather than a BxoCart.
     */
    @GET("/misaro/carts/mine/reorder/{orderId}")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void cartReOrder(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Path("orderId") Integer orderId,
            Callback<LastOrderCart> lastOrderCartResult);

    /**
     * Posts a map without any token and receives the decision as ForceUpdate.
     */
    @POST("/misaro/app/update")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void checkForceUpdate(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, Object> objects,
            Callback<ForceUpdate> forceUpdateCallback);

    /**
     * Starts a standalone PayPal payment from a token map and returns CardData, the same type
     * initCardPayments returns.
     */
    @POST("/misaro/orderprocessing/app/standalone/paypal")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void initPayPalPayment(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> tokenMap,
            Callback<CardData> callback);

    /**
     * Completes the PayPal payment and reports through SuccessResult, matching the result type of
     * completeCardPayment.
     */
    @POST("/misaro/paypal/verify")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void completePayPalPayment(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> dataMap,
            Callback<SuccessResult> callback);

    /**
     * Places a cash-on-delivery order from a string map; the reply is decoded as a plain String.
     */
    @POST("/misaro/orderprocessing/cash_on_delivery")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void cashOnDelivery(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> orderData,
            Callback<String> callback);

    /**
     * Posts a string map to the draw path and returns a single PrizeResult.
     */
    @POST("/misaro/lottery/luckydraw")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void luckyDraw(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> data,
            Callback<PrizeResult> callback);

    /**
     * Fetches prizes with POST and a string-map body, returning a List of Prize.
     */
    @POST("/misaro/lottery/prizes")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getLotteryPrizesList(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> data,
            Callback<List<Prize>> callback);

    /**
     * The body map's values are Long, so they are written as JSON numbers rather than strings; the
     * outcome is a Boolean.
     */
    @POST("/misaro/lottery/prize/used")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void usePrize(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Long> data,
            Callback<Boolean> callback);

    /**
     * Sends an SMS invite from an Object-valued map and returns InviteResult.
     */
    @POST("/misaro/loyalty/sms/invite")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void sendSmsInvite(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Object> data,
            Callback<InviteResult> callback);

    /**
     * Posts to the star increment path and returns LoyaltyResponse, the same type
     * getCustomerLoyaltyStatus returns.
     */
    @POST("/misaro/loyalty/star/increment")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void sendLoyaltyInvitation(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, String> data,
            Callback<LoyaltyResponse> callback);

    /**
     * Reads loyalty status with a POST whose body values are Boolean; the reply is a
     * LoyaltyResponse.
     */
    @POST("/misaro/loyalty/star/detail")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getCustomerLoyaltyStatus(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Boolean> status,
            Callback<LoyaltyResponse> callback);

    /**
     * Gets the invite code as a String-to-String map rather than a model class, so callers read it
     * by key.
     */
    @GET("/misaro/loyalty/invite_code")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getInviteCode(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<Map<String,String>> code
    );

    /**
     * Lists saved addresses. This path is plural, addresses, while the add, update and delete
     * calls use the singular address path.
     */
    @GET("/misaro/me/addresses")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void fetchCustomerAddressesAsync(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<List<Address>> listResult
    );

    /**
     * Creates an address from the map body with POST and returns the stored Address.
     */
    @POST("/misaro/me/address")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void addCustomerAddress(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Object> address,
            Callback<Address> addressResult
    );

    /**
     * Updates an address with PUT on the same path as addCustomerAddress. No id appears in the
     * path, so only the map body can say which address changes.
     */
    @PUT("/misaro/me/address")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void updateCustomerAddress(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Body HashMap<String, Object> address,
            Callback<Address> addressResult
    );

    /**
     * Deletes the address whose Integer id fills {addressId}, and reports the outcome as a
     * Boolean.
     */
    @DELETE("/misaro/me/address/{addressId}")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void deleteCustomerAddress(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            @Path("addressId") Integer addressId,
            Callback<Boolean> booleanCallback
    );

    /**
     * This path has no /misaro prefix and the call sends no Authorization header.
     */
    @PUT("/customers/password")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void forgotPassword(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, String> email,
            Callback<Boolean> resetCallback
    );

    /**
     * Gets a share link for the token's customer, decoded as a String.
     */
    @GET("/misaro/share/link")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getShareLink(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<String> shareLink
    );

    /**
     * Gets share data as a raw HashMap, so the type of each entry is left to the converter.
     */
    @GET("/misaro/share/data")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getShareData(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Header("Authorization") String token,
            Callback<HashMap> callback);

    /**
     * Posts WeChat login data without any token header and returns TempUserResponse, the same
     * shape facebookLoginOrCreateTemp uses.
     */
    @POST("/misaro/wechatlogin/login/login_or_create_temp")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void wechatLoginOrCreateTemp(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, Object> dataMap,
            Callback<TempUserResponse> tempTokenResponse
    );

    /**
     * Sends the code in the path, so it is URL-encoded; the result comes back as a String.
     */
    @GET("/misaro/wechatlogin/login/{code}")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void wechatLogin(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Path("code") String code,
            Callback<String> tokenResult
    );

    /**
     * Posts customer details to the create_from_temp path without an Authorization header and
     * returns a String.
     */
    @POST("/misaro/wechatlogin/login/create_from_temp")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void wechatCreateCustomerFromTemp(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, Object> customerDetails,
            Callback<String> callback
    );

    /**
     * Posts Facebook login data without a token and returns TempUserResponse, mirroring
     * wechatLoginOrCreateTemp.
     */
    @POST("/misaro/facebooklogin/login/login_or_create_temp")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void facebookLoginOrCreateTemp(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, Object> dataMap,
            Callback<TempUserResponse> tempTokenResponse
    );

    /**
     * Places the code in the path like wechatLogin, and decodes the result as a String.
     */
    @GET("/misaro/facebooklogin/login/{code}")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void facebookLogin(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Path("code") String code,
            Callback<String> tokenResult
    );

    /**
     * Posts customer details to the Facebook create_from_temp path without a token and returns a
     * String.
     */
    @POST("/misaro/facebooklogin/login/create_from_temp")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void facebookCreateCustomerFromTemp(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, Object> customerDetails,
            Callback<String> callback
    );

    /**
     * Requests a popup with a POST map body and no token, and decodes the reply as Popup.
     */
    @POST("/misaro/popup/get")
    @Headers({
            "Content-Type: application/json",
            "Device-Os: Android"})
    void getPopup(
            @Header("Device-Locale") String language,
            @Header("Device-Resolution") String resolution,
            @Header("App-Version") String version,
            @Body HashMap<String, Object> dataMap,
            Callback<Popup> popupCallback
    );

}
