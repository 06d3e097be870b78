/*
 * Wraps each customer-account call of the Magento REST client in a method that adds the device
 * locale, screen resolution and app version from libFile, plus the stored customer authorization
 * for signed-in calls, and forwards the typed result to the caller's BxoRestCallback. Customer and
 * address results are written into the default Realm before onSuccess runs, so anything reading
 * the local database at that point sees the server's data. Every failure handler calls onError
 * first. Signed-in calls then check isTokenExpired and, on expiry, call onTokenExpired and
 * postNotifyCustomerTokenExpired. Login and temp-user calls either call only onTokenExpired or
 * skip the check. The class is a lazily built singleton, and each of its three save helpers opens
 * its own default Realm and closes it in a finally block.
 */
package com.misaro.app.network;

import android.util.Log;

import com.misaro.app.AppShared;
import com.misaro.app.model.Address;
import com.misaro.app.model.Customer;
import com.misaro.app.model.InviteResult;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.model.Message;
import com.misaro.app.model.Prize;
import com.misaro.app.model.PrizeResult;
import com.misaro.app.model.RAddress;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.model.TempUserResponse;
import com.misaro.app.utils.LibFile;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The only instance state is the inherited libFile, which the private constructor fills. Every
 * request method returns at once and reports its outcome only through the BxoRestCallback it is
 * given, so callers must not expect a value or an exception from the call itself.
 */
public class UserAccountAPIManager extends BaseApiManager  {

    /**
     * The shared instance is built on the first getInstance call and kept afterwards; nothing in
     * this class clears or replaces it.
     */
    private static UserAccountAPIManager INSTANCE;
    /**
     * Used only for the "Closing realm" verbose logs in the three save helpers; the
     * address-specific logs in saveAddresses use their own "RAddress" tag.
     */
    private static final String TAG = "UserAccountAPIManager";
    /**
     * Private so that instances come only from getInstance. It reads AppShared.applicationContext
     * when it runs, so that context must already be set before the first getInstance call. The
     * LibFile fetched here supplies every header value that the request methods below pass on.
     */
    private UserAccountAPIManager (){
        libFile = LibFile.getInstance(AppShared.applicationContext);
    }
    public static UserAccountAPIManager getInstance() {
        // Lazy creation: the first caller builds the instance and every later caller gets the same
        // object, along with the LibFile it captured.
        if (INSTANCE == null) {
            INSTANCE = new UserAccountAPIManager();
        }
        return INSTANCE;
    }

    /**
     * -----------------------------------------------------
     * MESSAGES
     * -----------------------------------------------------
     */

    /**
     * Get listed messages for customer
     * @param bxoCallback handle response
     */
    public void fetchListedMessages(BxoRestCallback<List<Message>> bxoCallback){

        //call rest api
        AppShared.getMagentoClient()
                .listMessages(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        new Callback<List<Message>>() {
                            @Override
                            public void success(List<Message> messages, Response response) {

                                // The server's list is handed on unchanged and nothing is cached
                                // locally, unlike the address and customer calls further down.
                                bxoCallback.onSuccess(messages);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // Every onError call in this class passes null as the first
                                // argument, so callers must take failure details from the
                                // RetrofitError. Because this call comes before the token check, a
                                // caller whose token has expired receives onError and then
                                // onTokenExpired for the same failure.
                                bxoCallback.onError(null, retrofitError);

                                // Only when isTokenExpired reports an expired token do the two
                                // follow-up calls run. For any other failure, onError is the only
                                // signal the caller gets.
                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    // This runs after the caller's own onTokenExpired, so the
                                    // caller has reacted before whatever
                                    // postNotifyCustomerTokenExpired sets off. The same two-step
                                    // pattern repeats in every signed-in call below.
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });


    }

    /**
     * Mark a message as read
     * @param messageId message's id
     * @param bxoCallback handle response
     */
    public void markMessageAsRead(int messageId, BxoRestCallback<Boolean> bxoCallback){

        // The server receives the id only through this body map, under the key messageId. A
        // HashMap is built for each call, so concurrent calls do not share parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);

        //call rest api
        AppShared.getMagentoClient()
                .markMessageRead(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        params,
                        new Callback<Boolean>() {
                            @Override
                            public void success(Boolean aBoolean, Response response) {
                                // onSuccess only means the request completed. The Boolean is
                                // passed on unchanged, and because it is boxed it can be false or
                                // even null, so callers should test its value rather than treat
                                // onSuccess as agreement.
                                bxoCallback.onSuccess(aBoolean);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });


    }

    /**
     * Subscribe to receive message from us
     * @param params pushId: firebaseRegister token, messageSubject: message topic
     * @param bxoCallback handle response
     */
    public void messageSubscribe(HashMap<String, Object> params, BxoRestCallback<String> bxoCallback){

        //call rest api
        AppShared.getMagentoClient()
                .messageSubscribe(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        params,

                        new Callback<String>() {
                            @Override
                            public void success(String result, Response response) {
                                // The caller-built params map is sent exactly as given. This
                                // method adds no keys and checks none, so a missing pushId or
                                // messageSubject surfaces only as a server failure in onError.
                                bxoCallback.onSuccess(result);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // The handling matches fetchListedMessages: onError comes first,
                                // then the expiry check with both notifications.
                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });


    }

    /**
     * -----------------------------------------------------
     * CUSTOMER ACCOUNT
     * -----------------------------------------------------
     */

    /**
     * set customer's new location to server
     * @param params "latitude": String, "longitude": String
     * @param bxoCallback handle result
     */
    public void setCustomerGeoLocation(HashMap<String, Object> params, BxoRestCallback<Boolean> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
            .setCustomerLocation(libFile.getDeviceLocale(),
                    libFile.getDeviceResolution(),
                    libFile.getAppVersion(),
                    libFile.getCustomerAuthorization(),
                    params,

                    new Callback<Boolean>() {
                        @Override
                        public void success(Boolean result, Response response) {
                            // The location is not stored locally. The Boolean result is passed
                            // through as the server sent it.
                            bxoCallback.onSuccess(result);
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {

                            // A failure does not retry, and the coordinates in params are not kept
                            // anywhere, so a caller that wants them sent again must call this
                            // method again.
                            bxoCallback.onError(null, retrofitError);

                            if (isTokenExpired(retrofitError)){
                                bxoCallback.onTokenExpired();
                                postNotifyCustomerTokenExpired();
                            }

                        }
                    });
    }

    /**
     * Fetching Customer own Account Details
     * @param bxoCallback have all filtered content when success
     */
    public void getCustomerAccountDetail(BxoRestCallback<Customer> bxoCallback) {
        //call rest api
        AppShared.getMagentoClient()
                .getCustomerDetail(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),

                        new Callback<Customer>() {
                            @Override
                            public void success(Customer customer, Response response) {
                                //save data to local DB
                                realmUpsertCustomer(customer);
                                // onSuccess runs only after realmUpsertCustomer returns, so a
                                // listener that reads RealmCustomer here finds the new row. If the
                                // local write fails, the helper catches and prints the error, so
                                // onSuccess still fires with the server's Customer even though the
                                // stored copy was not updated.
                                bxoCallback.onSuccess(customer);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // Nothing local is touched on failure, so any RealmCustomer row
                                // from an earlier success stays as it was.
                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });
    }

    /**
     * Draw a lucky draw chance
     * @param params "customerId":"2", "oxoId":"20","longitude":"2", "latitude":"3.6666"
     */
    public void luckyDraw(HashMap<String, String> params, BxoRestCallback<PrizeResult> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .luckyDraw(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        params,
                        new Callback<PrizeResult>() {
                            @Override
                            public void success(PrizeResult prizeResult, Response response) {
                                // The PrizeResult is not persisted. In this class only customer
                                // and address results reach Realm.
                                bxoCallback.onSuccess(prizeResult);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // The params map is not kept, so a failed draw is not retried
                                // here. A caller that wants another attempt must call luckyDraw
                                // again with its own map.
                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });
    }

    /**
     * Update customer details
     * @param params key=field name, value=value
     */
    public void updateCustomerDetail(HashMap<String, Object> params, BxoRestCallback<Customer> bxoCallback) {

        //call rest api
        AppShared.getMagentoClient()
                .updateCustomerDetail(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        params,

                        new Callback<Customer>() {
                            @Override
                            public void success(Customer customer, Response response) {
                                //save data to local DB

                                realmUpsertCustomer(customer);
                                // This uses the same order as getCustomerAccountDetail. The
                                // Customer returned by the server, not the params that were sent,
                                // replaces the single local RealmCustomer row before the caller
                                // hears of the change.
                                bxoCallback.onSuccess(customer);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // The local row keeps its old values when the update fails,
                                // because the upsert runs only inside success.
                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });


    }

    /**
     * --------------------------------------------
     * RELATED TO ADDRESS
     * --------------------------------------------
    */

    /**
     * Get customer saved addresses
     *
     * @param bxoCallback - handle result
     */
    public void fetchCustomerAddressesAsync(BxoRestCallback<List<Address>> bxoCallback) {

        //call rest api
        AppShared.getMagentoClient()
                .fetchCustomerAddressesAsync(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        new Callback<List<Address>>() {
                            @Override
                            public void success(List<Address> addresses, Response response) {
                                //save data to local DB
                                saveAddresses(addresses);
                                // saveAddresses treats this list as the customer's full set. Any
                                // stored RAddress whose id is not in it is deleted, and an empty
                                // list deletes every stored address, all before onSuccess fires
                                // with the same list.
                                bxoCallback.onSuccess(addresses);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // The stored addresses are left untouched on failure, so the local
                                // table still reflects the last successful fetch.
                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });


    }

    /**
     * Update Customer address
     * @param params a Dictionary contains following key and value
     *          1. addressId with integer format
     *          2. addressToUpdate with Address object format
     */
    public void updateCustomerAddress(HashMap<String, Object> params, BxoRestCallback<Address> bxoCallback){

        //call rest api
        AppShared.getMagentoClient()
                .updateCustomerAddress(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        params,

                        new Callback<Address>() {
                            @Override
                            public void success(Address address, Response response) {
                                //save data to local DB
                                saveAddress(address);
                                // saveAddress upserts only the single returned address, keyed by
                                // its id. Other stored addresses are not checked or removed,
                                // unlike in the full refresh done by fetchCustomerAddressesAsync.
                                bxoCallback.onSuccess(address);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });

    }

    /**
     * Add new address to customer
     * @param params a Dictionary contains following key and value
     *          1. addressId with Address object format
     */
    public void addNewCustomerAddress(HashMap<String, Object> params, BxoRestCallback<Address> bxoCallback){

        //call rest api
        AppShared.getMagentoClient()
                .addCustomerAddress(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        params,
                        new Callback<Address>() {
                            @Override
                            public void success(Address address, Response response) {
                                //save data to local DB
                                saveAddress(address);
                                // The id on the returned Address decides which row is written. If
                                // it matches an existing RAddress, that row is overwritten in
                                // place rather than a second one being added.
                                bxoCallback.onSuccess(address);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });

    }

    /**
     * customer delete address
     * @param addressId - delete address ID
     */
    public void deleteCustomerAddress(final Integer addressId, BxoRestCallback<Boolean> bxoCallback) {
        //call rest api
        AppShared.getMagentoClient()
                .deleteCustomerAddress(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        addressId,
                        new Callback<Boolean>() {
                            @Override
                            public void success(Boolean result, Response response) {
                                //remove from local DB
                                RAddress.deleteById(addressId);
                                // The local row is found by the addressId the caller passed, which
                                // the callback captures, not by anything in the response. It is
                                // removed even when result is false, and only then is the caller
                                // told.
                                bxoCallback.onSuccess(result);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // On failure the local RAddress is kept, so local and server data
                                // stay aligned when the server did not delete the address.
                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }
                            }
                        });


    }

    /**
     * Pass the Firebase registerId to server so that when needed, server can send notification to device
     * @param params  a Dictionary contains following key and value
     *          1. notificationType: need to be 'fcm' in this case
     *          2. deviceType: need to be 'android' in this case
     *          3. id: registerId
     * @return true if everything works fine
     */
    public void registerPushIds(HashMap<String, Object> params, BxoRestCallback<Boolean> bxoCallback){

        //call rest api
        AppShared.getMagentoClient()
                .registerPushIds(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        params,
                        new Callback<Boolean>() {
                            @Override
                            public void success(Boolean result, Response response) {
                                // Nothing is stored locally. The params map, with its
                                // notificationType, deviceType and id keys, is sent exactly as the
                                // caller built it.
                                bxoCallback.onSuccess(result);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }
                            }
                        });

    }

    /**
     * WeChat Login
     * @param code code from wechat login
     */
    public void weChatLogin(String code, BxoRestCallback<String> bxoCallback){

        //call rest api
        AppShared.getMagentoClient()
                .wechatLogin(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        code,

                        new Callback<String>() {
                            @Override
                            public void success(String result, Response response) {
                                // This call omits libFile.getCustomerAuthorization, so it can run
                                // with no signed-in customer. The returned String is passed on and
                                // not stored by this method.
                                bxoCallback.onSuccess(result);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                // Token expiry is still reported to the caller, but
                                // postNotifyCustomerTokenExpired is not called here, unlike in the
                                // signed-in calls above.
                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                }

                            }
                        });


    }

    /**
     * API call to create or get unique user on BxoServer
     * @param params authKey <AUTH_KEY>
     *               userId ABCDEFGHIJKLMNOP
     *               platform bottles-global-android
     *               wechatCode XXXXXXXXXX
     */
    public void wechatLoginOrCreateTemp(final HashMap<String, Object> params, BxoRestCallback<TempUserResponse> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .wechatLoginOrCreateTemp(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        params,

                        new Callback<TempUserResponse>() {
                            @Override
                            public void success(TempUserResponse result, Response response) {
                                // The TempUserResponse is handed on unchanged and nothing is
                                // written to Realm. The caller decides whether to go on to
                                // wechatCreateCustomerFromTemp.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                // This uses the same reduced expiry handling as weChatLogin: only
                                // the caller's onTokenExpired runs.
                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                }

                            }
                        });
    }

    /**
     * Create a WeChat customer from a temp user
     * @param params a Dictionary contains following key and value
     *          wechatCode: the code we used to fetch accessToken
     *          websiteId: currentWebsiteId
     * @return customer ID
     */
    public void wechatCreateCustomerFromTemp(HashMap<String, Object> params, BxoRestCallback<String> bxoCallback){

        //call rest api
        AppShared.getMagentoClient()
                .wechatCreateCustomerFromTemp(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        params,
                        new Callback<String>() {
                            @Override
                            public void success(String customerId, Response response) {
                                // The returned customer id is passed on without creating a local
                                // row. In this class RealmCustomer is filled only by
                                // getCustomerAccountDetail, updateCustomerDetail and
                                // emailRegisterAccount.
                                bxoCallback.onSuccess(customerId);
                        }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    // On expiry only the caller is told;
                                    // postNotifyCustomerTokenExpired is not used on this
                                    // unauthenticated path.
                                    bxoCallback.onTokenExpired();
                                }

                            }
                        });

    }

    /**
     * Facebook login
     * @param token from Facebook
     * @return customerToken
     */
    public void facebookLogin(final String token, BxoRestCallback<String> bxoCallback){

        //call rest api
        AppShared.getMagentoClient()
                .facebookLogin(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        token,
                        new Callback<String>() {
                            @Override
                            public void success(String result, Response response) {
                                // The token sent is the one the caller received from Facebook. The
                                // String result goes straight to the caller, and this method does
                                // not store it where getCustomerAuthorization reads from.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // No isTokenExpired check is made, so every failure, expired token
                                // or not, reaches the caller only as onError.
                                bxoCallback.onError(null, retrofitError);

                            }
                        });
    }

    /**
     * Create if fb ID not existed. Temp token if existed
     * @param params access_token
     * @param bxoCallback result
     */
    public void facebookLoginOrCreateTemp(final HashMap<String, Object> params, BxoRestCallback<TempUserResponse> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .facebookLoginOrCreateTemp(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        params,
                        new Callback<TempUserResponse>() {
                            @Override
                            public void success(TempUserResponse result, Response response) {
                                // The params map is declared final and sent as is. No local state
                                // changes on either path.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                // Only the caller's onTokenExpired runs on expiry, as in the
                                // WeChat temp-user call.
                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                }

                            }
                        });
    }

    /**
     * Create customer
     * @param params tempCustomerId
     *               mobilePhone only number
     *               currentWebsiteId 0
     * @param bxoCallback result
     */
    public void facebookCreateCustomerFromTemp(final HashMap<String, Object> params, BxoRestCallback<String> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .facebookCreateCustomerFromTemp(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        params,
                        new Callback<String>() {
                            @Override
                            public void success(String result, Response response) {
                                // The String result is passed on without any local write. Fetching
                                // or storing the new customer's details is left to later calls
                                // such as getCustomerAccountDetail.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                // On expiry only the caller is notified; this unauthenticated call
                                // does not run postNotifyCustomerTokenExpired.
                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                }

                            }
                        });
    }
    /**
     * Forgot Password -> sending email
     * @param email of customer
     * @return true if the request succeeded
     */
    public void forgotPassword(HashMap<String, String> email, BxoRestCallback<Boolean> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .forgotPassword(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        email,
                        new Callback<Boolean>() {
                            @Override
                            public void success(Boolean result, Response response) {
                                // The map the caller built with the email is sent unchanged. The
                                // Boolean result is passed through without interpretation.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // There is no token check here, since the request carries no
                                // customer authorization; every failure goes only to onError.
                                bxoCallback.onError(null, retrofitError);

                            }
                        });
    }

    /**
     * login with Email and password. Return customerToken will be used for later request
     * @param object has following keys and values
     *               currentWebsiteId: int
     *               email: String
     *               password: String
     * @return token
     */
    public void emailLogin(HashMap<String, String> object, BxoRestCallback<String> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .getCustomerToken(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        object,

                        new Callback<String>() {
                            @Override
                            public void success(String result, Response response) {
                                // The token string is only handed to the caller. This method does
                                // not save it, so later signed-in calls depend on whatever stores
                                // it before getCustomerAuthorization is next read.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                // A wrong password and a network fault both arrive here as onError
                                // with the RetrofitError, with no expiry check in between.
                                bxoCallback.onError(null, retrofitError);

                            }
                        });
    }

    /**
     * Register customer
     * @param params a HashMap
     *          1. Required Fields: websiteId, language, store_id
     *          2. Optional Fields: any other
     * @return return customer data if success
     */
    public void emailRegisterAccount(HashMap<String, Object> params, BxoRestCallback<Customer> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .registerUser(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        params,
                        new Callback<Customer>() {
                            @Override
                            public void success(Customer result, Response response) {

                                // Registration is the only unauthenticated call here that writes
                                // the local customer row. realmUpsertCustomer clears any previous
                                // RealmCustomer first, so data from an earlier customer does not
                                // linger after a new account is created.
                                realmUpsertCustomer(result);
                                bxoCallback.onSuccess(result);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // No isTokenExpired check is made and nothing local changes on
                                // failure, so a failed registration leaves any earlier
                                // RealmCustomer row in place.
                                bxoCallback.onError(null, retrofitError);
                            }
                        });
    }

    /**
     * Get settings for Loyalty
     * @param params storeId (optional)
     * @return the response data
     */
    public void getCustomerLoyaltyStatus(HashMap<String, Boolean> params, final BxoRestCallback<LoyaltyResponse> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .getCustomerLoyaltyStatus(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        params,
                        new Callback<LoyaltyResponse>() {
                            @Override
                            public void success(LoyaltyResponse result, Response response) {
                                // The LoyaltyResponse is not cached. Each screen that needs the
                                // status must call this method again.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                // The expiry path matches the other signed-in calls: caller first,
                                // then postNotifyCustomerTokenExpired.
                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });

    }

    /**
     * get Invite Code of customer
     * @return the response data
     */
    public void getInviteCode(final BxoRestCallback<Map<String,String>> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .getInviteCode(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        new Callback<Map<String,String>>() {
                            @Override
                            public void success(Map<String,String> res, Response response) {
                                // The map from the server is passed on as is. This method does not
                                // check which keys it contains.
                                bxoCallback.onSuccess(res);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });
    }

    /**
     * get MyShareLink
     * @return the URL shared
     */
    public void getMyShareLink(BxoRestCallback<String> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .getShareLink(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        new Callback<String>() {
                            @Override
                            public void success(String result, Response response) {
                                // The returned String is passed straight through without being
                                // stored.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }
                            }
                        });
    }

    /**
     * get MyShareData including Copywriting, ShareLink, QR code etc.
     */
    public void getMyShareData(BxoRestCallback<HashMap<String, String>> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .getShareData(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        new Callback<HashMap>() {
                            @Override
                            public void success(HashMap result, Response response) {
                                // The callback here is typed with a raw HashMap, so the map
                                // reaches onSuccess without any check that its keys and values are
                                // Strings. Any type mismatch shows up only where a caller reads an
                                // entry.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });
    }
    /**
     * Prize use to redeem items in list
     * @param data customerId: <Int> customerPrizeId, <String> prizeSlug
     * @return true if the prize was used
     */
    public void usePrize(HashMap<String, Long> data, BxoRestCallback<Boolean> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .usePrize(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        data,
                        new Callback<Boolean>() {
                            @Override
                            public void success(Boolean bool, Response response) {
                                // The data map holds Long values, so every id sent has to fit that
                                // type. The Boolean answer is passed on unchanged, and no local
                                // prize data is updated.
                                bxoCallback.onSuccess(bool);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }
                            }
                        });
    }

    /**
     * get Prizes list of customer obtained
     * @param data customerId: <Int>
     * @return the prizes list
     */
    public void getLotteryList(HashMap<String, String> data, BxoRestCallback<List<Prize>> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .getLotteryPrizesList(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        data,
                        new Callback<List<Prize>>() {
                            @Override
                            public void success(List<Prize> prizes, Response response) {
                                // The prize list goes to the caller without being stored. An empty
                                // list is a normal success, not an error.
                                bxoCallback.onSuccess(prizes);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }
                            }
                        });

    }

    /**
     * Get new content of customer's star balance, notes, qr code, link share, magic word, etc after adding new friend
     * @param data customerId: <Int>
     * @return the loyalty info
     */
    public void sendLoyaltyInvitation(HashMap<String, String> data, final BxoRestCallback<LoyaltyResponse> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .sendLoyaltyInvitation(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        data,
                        new Callback<LoyaltyResponse>() {
                            @Override
                            public void success(LoyaltyResponse loyaltyResponse, Response response) {
                                // The fresh LoyaltyResponse is only handed to the caller. Nothing
                                // in Realm is refreshed, so anything shown from RealmCustomer,
                                // such as starBalance, stays as it was until a customer fetch or
                                // update.
                                bxoCallback.onSuccess(loyaltyResponse);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }
                            }
                        });

    }

    /**
     * Send SMS Invite
     */
    public void sendSmsInvite(HashMap<String, Object> data, BxoRestCallback<InviteResult> bxoCallback){
        //call rest api
        AppShared.getMagentoClient()
                .sendSmsInvite(libFile.getDeviceLocale(),
                        libFile.getDeviceResolution(),
                        libFile.getAppVersion(),
                        libFile.getCustomerAuthorization(),
                        data,
                        new Callback<InviteResult>() {
                            @Override
                            public void success(InviteResult result, Response response) {
                                // The InviteResult is passed through. The data map is sent
                                // unchanged, and any rules on its contents are applied only by the
                                // server.
                                bxoCallback.onSuccess(result);

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                bxoCallback.onError(null, retrofitError);

                                // The expiry handling matches the other signed-in calls:
                                // onTokenExpired, then postNotifyCustomerTokenExpired.
                                if (isTokenExpired(retrofitError)){
                                    bxoCallback.onTokenExpired();
                                    postNotifyCustomerTokenExpired();
                                }

                            }
                        });
    }

    // ----------------------------------------------- LOCAL DATABASE -----------------------------------------------

    private void saveAddresses(final List<Address> addresses) {

        // Declared outside the try so that finally can close whatever instance was opened. It
        // stays null only if getDefaultInstance itself throws.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // executeTransaction commits when execute returns and cancels the transaction if
            // execute throws, then the exception reaches the catch below. So a failure on any
            // address also undoes the deletions made earlier in the same transaction.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // remove stored addresses that are no longer on the server
                    RealmQuery<RAddress> realmQuery = realm.where(RAddress.class);

                    // One notEqualTo is chained per server address, and Realm joins chained
                    // conditions with AND, so the query matches stored rows whose id differs from
                    // every server id. For example, stored ids 1, 2 and 3 with server ids 2 and 4
                    // give id != 2 AND id != 4, which finds rows 1 and 3. With no server addresses
                    // the query has no condition and matches every stored row.
                    for (Address address : addresses){
                        realmQuery = realmQuery.notEqualTo("id", address.id);
                    }

                    RealmResults<RAddress> rAddresses = realmQuery.findAll();

                    // The delete and its logs run only when at least one stored row is stale. In
                    // the example above, that means rows 1 and 3.
                    if (rAddresses.size()>0){

                        Log.v("RAddress", "deleting Query: "+realmQuery.toString());
                        Log.v("RAddress", "deleting addresses: " + rAddresses);
                        rAddresses.deleteAllFromRealm();

                    }


                    List<RAddress> rAddressList = new ArrayList<>();

                    // Continuing the example, id 2 finds its existing row and is overwritten, and
                    // id 4 gets a new row. Each address is processed in list order.
                    for (Address address : addresses){
                        // store newly addresses got from server
                        Log.v("RAddress", "saving address ID: "+address.id);
                        // createAddressObject returns a row already managed by this Realm, so all
                        // the changes it makes belong to the same transaction as the deletions
                        // above.
                        rAddressList.add(createAddressObject(realm, address));
                    }
                    // All rows are written in one call inside the same transaction, so the
                    // deletions and the refreshed addresses commit together or not at all.
                    realm.insertOrUpdate(rAddressList);
                }
            });
        } catch (Exception e){
            // Any failure, such as a null list or an address with a null street or
            // addressAttributes, is only printed. The caller's onSuccess still runs afterwards
            // with the server list, even though the local table did not change.
            e.printStackTrace();
        }
        finally {
            // realm is null here only if getDefaultInstance threw. Otherwise the instance opened
            // above is closed on both the success and the failure path.
            if (realm != null){
                Log.v(TAG, "Closing realm");
                realm.close();
            }
        }
    }

    /**
     * Upserts one address without deleting or checking any other stored row. It uses the same
     * open, transact and close pattern as saveAddresses, and it also swallows failures.
     */
    private void saveAddress(final Address address) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // createAddressObject must run inside this transaction because it may call
                    // realm.createObject, which needs an open write transaction on the same Realm.
                    realm.insertOrUpdate(createAddressObject(realm, address));
                }
            });

        } catch (Exception e){
            // The exception is printed and dropped. The caller's onSuccess still runs afterwards
            // with the server's Address.
            e.printStackTrace();
        }
        finally {
            // The instance is closed whether or not the transaction succeeded. The Realm passed
            // into execute is the same instance, so no row returned from it is used after this
            // point.
            if (realm != null){
                Log.v(TAG, "Closing realm");
                realm.close();
            }
        }

    }

    /**
     * Returns the managed RAddress for address.id, reusing the stored row when there is one and
     * creating one otherwise, then copies every field onto it. Callers must already be inside a
     * write transaction on the realm they pass in.
     */
    private RAddress createAddressObject(Realm realm, Address address) {

        // Looking the row up first keeps ids unique: saving id 7 a second time updates the
        // existing row instead of adding another.
        RAddress rAddress = realm.where(RAddress.class).equalTo("id", address.id).findFirst();
        if (rAddress == null){
            // The new row starts with default values. setId just below gives it the server's id,
            // so a later lookup by that id finds it.
            rAddress = realm.createObject(RAddress.class);
        }

        rAddress.setId(address.id);
        // The street lines are copied in order into a new RealmList, which replaces the old list
        // as a whole. Two lines on the server give exactly two here, an empty array stores an
        // empty list, and a null street throws, which cancels the whole transaction.
        RealmList<String> street = new RealmList<>();

        for (String s : address.street){
            street.add(s);
        }

        rAddress.setStreet(street);

        rAddress.setCity(address.city);
        rAddress.setCompany(address.company);
        rAddress.setCountryId(address.countryId);
        rAddress.setCustomerId(address.customerId);
        rAddress.setFax(address.fax);
        rAddress.setFirstname(address.firstname);
        rAddress.setMiddlename(address.middlename);
        rAddress.setLastname(address.lastname);

        // Both default flags are copied from this one address only. Other stored addresses keep
        // their own flags, so after a single-address save more than one row may carry a default
        // flag.
        rAddress.setDefaultBilling(address.isDefaultBilling);
        rAddress.setDefaultShipping(address.isDefaultShipping);

        rAddress.setTelephone(address.telephone);
        rAddress.setPostcode(address.postcode);
        rAddress.setPrefix(address.prefix);
        rAddress.setSuffix(address.suffix);

        // These seven setters and oneLineAddress below all read through addressAttributes. An
        // Address without it throws here, and the caller's transaction is then cancelled.
        rAddress.setAlias(address.addressAttributes.alias);
        rAddress.setLatlng(address.addressAttributes.latlng);
        rAddress.setNote(address.addressAttributes.note);
        rAddress.setCrossstreet(address.addressAttributes.crossstreet);
        rAddress.setStreetNumber(address.addressAttributes.streetNumber);
        rAddress.setApartment(address.addressAttributes.apartment);
        rAddress.setBuilding(address.addressAttributes.building);

        // add on attributes
        rAddress.setOneLineAddress(address.addressAttributes.oneLineAddress);

        // The returned object is already managed by the realm, so the caller's insertOrUpdate acts
        // on a row that is already part of the transaction.
        return rAddress;

    }

    /**
     * Keeps RealmCustomer as a one-row table holding the Customer most recently returned by
     * getCustomerAccountDetail, updateCustomerDetail or emailRegisterAccount.
     */
    private void realmUpsertCustomer(final Customer customer) {

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // The clearing and the new row happen in one transaction, so a failure part-way
            // through cancels the clearing as well and leaves the previous row in place.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // always verify that entire table only contains 1 item
                    realm.where(RealmCustomer.class).findAll().deleteAllFromRealm();

                    //create new (should only contain one object)
                    RealmCustomer rCustomer = realm.createObject(RealmCustomer.class);

                    // Copies the server's Customer onto the fresh row field by field. Any field
                    // not set here keeps its default value, so nothing from the deleted earlier
                    // row carries over.
                    rCustomer.setCustomerId(customer.id);
                    rCustomer.setWebsiteId(customer.websiteId);
                    rCustomer.setCurrentWebsiteId(customer.currentWebsiteId);
                    rCustomer.setGroupId(customer.groupId);
                    rCustomer.setStoreId(customer.storeId);

                    rCustomer.setEmail(customer.email);
                    // defaultBilling and defaultShipping are copied as the server sent them and
                    // are not checked against the stored RAddress rows.
                    rCustomer.setDefaultBilling(customer.defaultBilling);
                    rCustomer.setDefaultShipping(customer.defaultShipping);

                    rCustomer.setPrefix(customer.prefix);
                    rCustomer.setSuffix(customer.suffix);
                    rCustomer.setFirstName(customer.firstname);
                    rCustomer.setMiddleName(customer.middlename);
                    rCustomer.setLastName(customer.lastname);

                    rCustomer.setDob(customer.dob);

                    rCustomer.setWechatUnionId(customer.wechatUnionid);
                    rCustomer.setHeadimgurl(customer.headimgurl);
                    rCustomer.setFacebookId(customer.facebookId);
                    rCustomer.setConfirmation(customer.confirmation);

                    // starBalance is stored only when one of the three customer calls succeeds.
                    // Loyalty calls such as sendLoyaltyInvitation do not refresh it.
                    rCustomer.setStarBalance(customer.starBalance);

                    rCustomer.setMobilePhone(customer.mobilephone);

                    rCustomer.setCreatedAt(customer.createdAt);
                    rCustomer.setUpdatedAt(customer.updatedAt);
                    rCustomer.setCreatedIn(customer.createdIn);

                    rCustomer.setLanguage(customer.language);

                    realm.insertOrUpdate(rCustomer);

                }
            });
        } catch (Exception e){
            // A failure here is printed and dropped, and the cancelled transaction keeps the
            // previous customer row. The calling success handler still goes on to invoke
            // onSuccess.
            e.printStackTrace();
        }
        finally {
            // This closes the instance opened above on every path. realm is null only if
            // getDefaultInstance threw before any transaction began.
            if (realm != null){
                Log.v(TAG, "Closing realm");
                realm.close();
            }
        }
    }

}
