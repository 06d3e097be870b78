/*
 * Wraps the Magento REST client for calls that send the device locale, resolution and app version.
 * Most methods only adapt a Retrofit Callback to BxoRestCallback through forward. The listing path
 * keeps state: fetchItems pages through getListing, appending to one list and recursing from each
 * success until totalCount is reached or a page comes back empty. It then replaces the stored
 * listing in one Realm transaction and reports the merged result. fetchingItems marks that chain,
 * so queueRefreshItemsIfNeeded skips while one runs and otherwise fetches only when the stored
 * listing is missing or stale.
 */
package com.misaro.app.network;

import android.util.Log;

import com.misaro.app.AppShared;
import com.misaro.app.model.Banner;
import com.misaro.app.model.BxoItem;
import com.misaro.app.model.BxoItemListing;
import com.misaro.app.model.ForceUpdate;
import com.misaro.app.model.GalleryItem;
import com.misaro.app.model.Popup;
import com.misaro.app.model.Product;
import com.misaro.app.model.RMGallery;
import com.misaro.app.model.RMGalleryItem;
import com.misaro.app.model.RealmBanner;
import com.misaro.app.model.RealmBxoItem;
import com.misaro.app.model.RealmItemCategory;
import com.misaro.app.model.RealmProduct;
import com.misaro.app.model.SmsVerifyResponse;
import com.misaro.app.model.Store;
import com.misaro.app.model.StoreInfo;
import com.misaro.app.utils.LibFile;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Store, listing, app-update, popup and SMS calls. None of them sends the customer token, so
 * none reports an expired token. The listing is also written to Realm, where the catalog reads it.
 */
public class BXOAppAPIManager extends BaseApiManager {

    private static final String TAG = "BXOAppAPIManager";
    /**
     * A store with 250 items takes pages 1, 2 and 3 of 100, 100 and 50.
     */
    private static final int LISTING_PAGE_SIZE = 100;
    /**
     * Created by the first getInstance and kept for the life of the process.
     */
    private static BXOAppAPIManager INSTANCE;
    /**
     * True while a listing fetch runs, so queued refreshes don't start a second one.
     */
    private boolean fetchingItems;

    public static BXOAppAPIManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BXOAppAPIManager();
        }
        return INSTANCE;
    }

    private BXOAppAPIManager() {
        // libFile is inherited; every call below reads the locale, resolution and app version from
        // it.
        this.libFile = LibFile.getInstance(AppShared.applicationContext);
    }

    /**
     * Passes the body, null included, to onSuccess and a failure to onError.
     */
    private static <T> Callback<T> forward(final BxoRestCallback<T> bxoCallback) {
        // Every failure, a 401 included, goes to onError with a null first argument;
        // onTokenExpired is never called from here.
        return new Callback<T>() {
            @Override
            public void success(T result, Response response) {
                bxoCallback.onSuccess(result);
            }

            @Override
            public void failure(RetrofitError error) {
                bxoCallback.onError(null, error);
            }
        };
    }

    public void getStoreList(BxoRestCallback<List<StoreInfo>> bxoCallback) {
        AppShared.getMagentoClient().getStoreList(libFile.getDeviceLocale(), libFile.getDeviceResolution(),
                libFile.getAppVersion(), libFile.getDeviceLocale(), forward(bxoCallback));
    }

    public void getStoreDetailsById(int storeId, BxoRestCallback<Store> bxoCallback) {
        AppShared.getMagentoClient().getStoreDetails(libFile.getDeviceLocale(), libFile.getDeviceResolution(),
                libFile.getAppVersion(), storeId, forward(bxoCallback));
    }

    public void getStoreDetailsByLocation(HashMap<String, Object> location, BxoRestCallback<Store> bxoCallback) {
        AppShared.getMagentoClient().getStoreDetailsByLocation(libFile.getDeviceLocale(), libFile.getDeviceResolution(),
                libFile.getAppVersion(), location, forward(bxoCallback));
    }

    public void checkForceUpdate(HashMap<String, Object> params, BxoRestCallback<ForceUpdate> bxoCallback) {
        AppShared.getMagentoClient().checkForceUpdate(libFile.getDeviceLocale(), libFile.getDeviceResolution(),
                libFile.getAppVersion(), params, forward(bxoCallback));
    }

    public void getPopup(HashMap<String, Object> params, BxoRestCallback<Popup> bxoCallback) {
        AppShared.getMagentoClient().getPopup(libFile.getDeviceLocale(), libFile.getDeviceResolution(),
                libFile.getAppVersion(), params, forward(bxoCallback));
    }

    public void sendVerificationCode(HashMap<String, String> params, BxoRestCallback<Boolean> bxoCallback) {
        AppShared.getMagentoClient().sendVerificationCode(libFile.getDeviceLocale(), libFile.getDeviceResolution(),
                libFile.getAppVersion(), params, forward(bxoCallback));
    }

    public void verifyMobile(HashMap<String, String> params, BxoRestCallback<SmsVerifyResponse> bxoCallback) {
        AppShared.getMagentoClient().verifyMobile(libFile.getDeviceLocale(), libFile.getDeviceResolution(),
                libFile.getAppVersion(), params, forward(bxoCallback));
    }

    /**
     * Re-fetches the current store's listing when Realm holds none for it, or it is older than
     * DATA_VALIDITY_TIMEOUT. Does nothing while a fetch runs or before a store is chosen.
     */
    public void queueRefreshItemsIfNeeded() {
        // Read on each call, so a store chosen since the last check is the one tested.
        int storeId = AppShared.getStoreId();
        // Both checks come before Realm is opened, so a skipped refresh costs nothing.
        if (fetchingItems || storeId == AppShared.NO_STORE) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            // One row is enough: all rows of a listing share one refreshedAt, and
            // realmReplaceItems keeps only one store's rows, so after a store switch no row
            // matches and the listing is refetched.
            RealmBxoItem item = realm.where(RealmBxoItem.class)
                    .equalTo("currentStoreId", String.valueOf(storeId)).findFirst();
            // A missing row or timestamp counts as stale; otherwise the age is now minus
            // refreshedAt in milliseconds, so a listing 600000 ms old is kept only while
            // DATA_VALIDITY_TIMEOUT exceeds 600000.
            if (item != null && item.getRefreshedAt() != null
                    && new Date().getTime() - item.getRefreshedAt().getTime() < AppShared.DATA_VALIDITY_TIMEOUT) {
                return;
            }
        } finally {
            // Closed before the request starts, since the write later opens its own instance.
            realm.close();
        }
        // Only the Realm write matters here, so the callbacks do nothing.
        fetchItems(storeId, new BxoRestCallback<BxoItemListing>() {
            @Override
            public void onSuccess(BxoItemListing result) {
            }

            @Override
            public void onError(RuntimeException r, RetrofitError r1) {
            }

            @Override
            public void onTokenExpired() {
            }
        });
    }

    /**
     * Loads every page of the store's listing, replaces the stored listing with it, then hands the
     * whole listing to onSuccess. A failed page reports onError and leaves Realm unchanged.
     */
    public void fetchItems(int storeId, BxoRestCallback<BxoItemListing> bxoCallback) {
        // fetchItems does not test the flag itself; only queueRefreshItemsIfNeeded skips on it.
        fetchingItems = true;
        // Pages are numbered from 1, and this new list is the one accumulator that every page
        // appends to.
        fetchItemsPage(storeId, 1, new ArrayList<BxoItem>(), bxoCallback);
    }

    private void fetchItemsPage(final int storeId, final int page, final List<BxoItem> items,
                                final BxoRestCallback<BxoItemListing> bxoCallback) {
        // Each request filters on "store_id" "eq" storeId; only the page number changes between
        // recursions.
        AppShared.getMagentoClient().getListing(libFile.getDeviceLocale(), libFile.getDeviceResolution(),
                libFile.getAppVersion(), LISTING_PAGE_SIZE, page, "store_id", storeId, "eq", null, 0, null,
                new Callback<BxoItemListing<BxoItem>>() {
                    @Override
                    public void success(BxoItemListing<BxoItem> listing, Response response) {
                        // A null body or item list ends paging and stores what was gathered so
                        // far; a null body on page 1 replaces the stored listing with an empty
                        // one.
                        if (listing != null && listing.items != null) {
                            items.addAll(listing.items);
                            // An empty page also stops paging, so a totalCount above the real size
                            // cannot loop forever. With totalCount 250, 100 < 250 fetches page 2,
                            // 200 < 250 fetches page 3, and 250 ends it.
                            if (!listing.items.isEmpty() && items.size() < listing.totalCount) {
                                fetchItemsPage(storeId, page + 1, items, bxoCallback);
                                return;
                            }
                        }
                        // totalCount is set to what was received, not to the server's figure; if
                        // paging stops at 200 of a claimed 250, it reports 200.
                        BxoItemListing<BxoItem> all = new BxoItemListing<>();
                        all.items = items;
                        all.totalCount = items.size();
                        // Written before the flag clears and before onSuccess, so the callback
                        // already finds the new rows. A failed write is only logged inside
                        // realmReplaceItems, and onSuccess still follows.
                        realmReplaceItems(storeId, items);
                        fetchingItems = false;
                        bxoCallback.onSuccess(all);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Cleared here too; otherwise queued refreshes would stay blocked for the
                        // rest of the process.
                        fetchingItems = false;
                        bxoCallback.onError(null, error);
                    }
                });
    }

    /**
     * Deletes the stored listing, of any store, with its products, banners, categories and
     * galleries, and writes the new one stamped with the store and the time. Products are deleted
     * too, so views holding one must look it up again by SKU.
     */
    private void realmReplaceItems(final int storeId, final List<BxoItem> items) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmTransaction) {
                    // Realm does not cascade deletes, so each linked class is cleared here;
                    // otherwise orphan products, banners, categories and galleries would pile up
                    // with every refresh. Deletes and inserts share one transaction, so readers
                    // see the old listing or the new, never an empty gap.
                    realmTransaction.where(RealmBxoItem.class).findAll().deleteAllFromRealm();
                    realmTransaction.where(RealmProduct.class).findAll().deleteAllFromRealm();
                    realmTransaction.where(RealmBanner.class).findAll().deleteAllFromRealm();
                    realmTransaction.where(RealmItemCategory.class).findAll().deleteAllFromRealm();
                    realmTransaction.where(RMGallery.class).findAll().deleteAllFromRealm();
                    realmTransaction.where(RMGalleryItem.class).findAll().deleteAllFromRealm();

                    // One timestamp for all rows, which lets queueRefreshItemsIfNeeded judge the
                    // listing by any one of them.
                    Date now = new Date();
                    for (BxoItem item : items) {
                        RealmBxoItem realmItem = new RealmBxoItem();
                        realmItem.setListOrder(item.listOrder);
                        realmItem.setSku(item.sku);
                        realmItem.setType(item.type);
                        realmItem.setRefreshedAt(now);
                        // Stored as a String, so the freshness query compares against
                        // String.valueOf(storeId).
                        realmItem.setCurrentStoreId(String.valueOf(storeId));
                        realmItem.setCategoryIds(toRealmCategories(item.categoryIds));
                        // An item may carry a product, a banner, both or neither; a missing one
                        // leaves its link null.
                        if (item.product != null) {
                            realmItem.setProduct(toRealmProduct(item.product));
                        }
                        if (item.banner != null) {
                            realmItem.setBanner(toRealmBanner(item.banner));
                        }
                        // Copies the linked product, banner, categories and gallery as their own rows.
                        realmTransaction.copyToRealm(realmItem);
                    }
                }
            });
        } catch (Exception e) {
            // An exception mid-loop cancels the whole transaction, so the previous listing remains
            // in place.
            Log.v(TAG, "Error: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * A null id list gives an empty list, never null, so every item and product has a list to
     * query on.
     */
    private static RealmList<RealmItemCategory> toRealmCategories(List<Integer> categoryIds) {
        RealmList<RealmItemCategory> categories = new RealmList<>();
        if (categoryIds != null) {
            for (Integer categoryId : categoryIds) {
                RealmItemCategory category = new RealmItemCategory();
                category.setID(categoryId);
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * Builds an unmanaged object; copyToRealm of its parent item stores it and the gallery chain.
     */
    private static RealmProduct toRealmProduct(Product product) {
        RealmProduct realmProduct = new RealmProduct();
        realmProduct.setWineId(product.wineId);
        realmProduct.setName(product.name);
        realmProduct.setSku(product.sku);
        realmProduct.setPrice(product.price);
        realmProduct.setStatus(product.status);
        realmProduct.setUpdatedAt(product.updatedAt);
        realmProduct.setCategoryIds(toRealmCategories(product.categoryIds));
        realmProduct.setSpecial(product.isSpecial);
        realmProduct.setImage(product.image);
        realmProduct.setSpecialPrice(product.specialPrice);
        realmProduct.setSpecialFromDate(product.specialFromDate);
        realmProduct.setSpecialToDate(product.specialToDate);
        realmProduct.setSpecialImage(product.specialImage);
        realmProduct.setHideAddButton(product.hideAddButton);
        realmProduct.setSmallImage(product.smallImage);
        realmProduct.setWineImage(product.wineImage);
        realmProduct.setYearWineLine1(product.yearWineLine1);
        realmProduct.setNameWineLine2(product.nameWineLine2);
        realmProduct.setVarietyWineLine3(product.varietyWineLine3);
        realmProduct.setProductDetailImage(product.productDetailImage);
        realmProduct.setProductTag(product.productTag);
        realmProduct.setNumStars(product.numStars);
        realmProduct.setListOrder(product.listOrder);
        realmProduct.setHtml(product.html);
        realmProduct.setJs(product.js);
        realmProduct.setCss(product.css);
        // Without a stock object the four stock fields keep their defaults.
        if (product.stock != null) {
            realmProduct.setCurrentStock(product.stock.currentStock);
            realmProduct.setInStock(product.stock.inStock);
            realmProduct.setOriginalStock(product.stock.originalStock);
            realmProduct.setSpecialTotalStock(product.stock.specialTotalStock);
        }
        // A product without a gallery keeps a null link; a gallery with null items gets an empty
        // item list.
        if (product.gallery != null) {
            RMGallery gallery = new RMGallery();
            gallery.setAspect_ratio(product.gallery.aspect_ratio);
            RealmList<RMGalleryItem> galleryItems = new RealmList<>();
            if (product.gallery.items != null) {
                for (GalleryItem item : product.gallery.items) {
                    RMGalleryItem galleryItem = new RMGalleryItem();
                    galleryItem.setImageUrl(item.getImageUrl());
                    galleryItem.setSort(item.getSort());
                    galleryItem.setHasVideo(item.isHasVideo());
                    galleryItem.setVideoUrl(item.getVideoUrl());
                    galleryItems.add(galleryItem);
                }
            }
            gallery.setItems(galleryItems);
            realmProduct.setGallery(gallery);
        }
        return realmProduct;
    }

    /**
     * title and bannerId are copied as well, though RealmBanner has no getters for them.
     */
    private static RealmBanner toRealmBanner(Banner banner) {
        RealmBanner realmBanner = new RealmBanner();
        realmBanner.setTitle(banner.title);
        realmBanner.setBannerId(banner.bannerId);
        realmBanner.setImageUrl(banner.imageUrl);
        realmBanner.setImageWidth(banner.imageWidth);
        realmBanner.setImageHeight(banner.imageHeight);
        realmBanner.setActionUrl(banner.actionUrl);
        return realmBanner;
    }
}
