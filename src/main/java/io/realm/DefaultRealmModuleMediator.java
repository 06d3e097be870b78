/*
 * Routes schema, object-creation and write requests from the Realm runtime to the proxy class of
 * one of 28 model types. Each override first resolves a model class, either from a Class argument
 * or from the object it receives. It compares that class with Class.equals against each model in a
 * fixed order and calls the matching static proxy method, or throws the exception from
 * getMissingProxyClassException when none matches. The only shared state is the immutable
 * MODEL_CLASSES set, built once at class load, plus the context that newInstance sets and clears
 * around proxy construction. A model listed in one chain but not another works in some calls and
 * throws in the rest.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
@SuppressWarnings("all")
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed registry of every model class this module supports; getModelClasses hands out this
     * exact instance, so it is the one list of classes the runtime sees. Being static final and
     * assigned once, at the end of the static block, it is fully populated before any method of
     * this class can run.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 28 equals the entry count rather than the count divided by the
        // load factor: HashSet rounds 28 up to 32 buckets with a resize threshold of 24 (32 ×
        // 0.75), so the 25th add grows the table to 64. The finished set is the same either way;
        // only this one growth step depends on the number.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(28);
        // Adding the same Class twice would be ignored by the set, so a repeated line here cannot
        // raise the count above the number of distinct classes. Insertion order is not kept,
        // because a HashSet iterates in hash order, so nothing should rely on this listing order
        // when walking the set from getModelClasses.
        modelClasses.add(com.misaro.app.model.PlatformMigration.class);
        modelClasses.add(com.misaro.app.model.RAddress.class);
        modelClasses.add(com.misaro.app.model.RAddressStreet.class);
        modelClasses.add(com.misaro.app.model.RealmBanner.class);
        modelClasses.add(com.misaro.app.model.RealmBxoItem.class);
        modelClasses.add(com.misaro.app.model.RealmCart.class);
        modelClasses.add(com.misaro.app.model.RealmCartCoupon.class);
        modelClasses.add(com.misaro.app.model.RealmCartItem.class);
        modelClasses.add(com.misaro.app.model.RealmCartTotals.class);
        modelClasses.add(com.misaro.app.model.RealmCustomer.class);
        modelClasses.add(com.misaro.app.model.RealmDeliveryNote.class);
        modelClasses.add(com.misaro.app.model.RealmItemCategory.class);
        modelClasses.add(com.misaro.app.model.RealmItemStore.class);
        modelClasses.add(com.misaro.app.model.RealmProduct.class);
        // RMGallery and RMGalleryItem are separate entries; the set holds Class objects, not
        // names, so a shared name prefix has no effect on membership.
        modelClasses.add(com.misaro.app.model.RMGallery.class);
        modelClasses.add(com.misaro.app.model.RMGalleryItem.class);
        // Classes from the task subpackage join the same registry. task.RealmAddress is a
        // different class from RAddress above, and because the set compares Class identity, two
        // classes with similar names never replace each other as entries.
        modelClasses.add(com.misaro.app.model.task.RealmAddress.class);
        modelClasses.add(com.misaro.app.model.task.RealmCardData.class);
        modelClasses.add(com.misaro.app.model.task.RealmCheckoutItems.class);
        modelClasses.add(com.misaro.app.model.task.RealmDeliveryTask.class);
        modelClasses.add(com.misaro.app.model.task.RealmOrderAddresses.class);
        modelClasses.add(com.misaro.app.model.task.RealmOrderedProduct.class);
        modelClasses.add(com.misaro.app.model.task.RealmOrderHistoryItem.class);
        modelClasses.add(com.misaro.app.model.task.RealmPaymentOrderInfo.class);
        modelClasses.add(com.misaro.app.model.task.RealmTaskDriver.class);
        modelClasses.add(com.misaro.app.model.task.RealmTaskOrder.class);
        modelClasses.add(com.misaro.app.model.task.RealmWeChatPayData.class);
        // After this last add the set holds 28 classes, the count that the schema map and every
        // dispatch chain below must match one for one.
        modelClasses.add(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class);
        // Wrapping the local set means anyone who receives it from getModelClasses gets
        // UnsupportedOperationException on add, remove or clear. The HashSet underneath is
        // reachable only through this view, since the local variable goes out of scope when the
        // static block ends.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema description: one OsObjectSchemaInfo per model class, each
     * obtained from that class's proxy through its static getExpectedObjectSchemaInfo. A new map
     * is built on every call, so a caller may change the returned map without affecting later
     * calls or other callers.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like the model set, with the same arithmetic: 28 rounds up to 32 buckets,
        // threshold 24, so one resize happens during the puts. The 28 puts that follow cover
        // exactly the classes registered in the static block, one each, so the key set equals
        // MODEL_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(28);
        // Each value comes from a static method on the proxy, so the mediator itself holds no
        // schema knowledge; a change to a model's fields reaches this map only through its proxy.
        // Putting the same class twice would keep only the later value, because HashMap replaces
        // the entry for an equal key.
        infoMap.put(com.misaro.app.model.PlatformMigration.class, com_misaro_app_model_PlatformMigrationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RAddress.class, com_misaro_app_model_RAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RAddressStreet.class, com_misaro_app_model_RAddressStreetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmBanner.class, com_misaro_app_model_RealmBannerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmBxoItem.class, com_misaro_app_model_RealmBxoItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmCart.class, com_misaro_app_model_RealmCartRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmCartCoupon.class, com_misaro_app_model_RealmCartCouponRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmCartItem.class, com_misaro_app_model_RealmCartItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmCartTotals.class, com_misaro_app_model_RealmCartTotalsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmCustomer.class, com_misaro_app_model_RealmCustomerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmDeliveryNote.class, com_misaro_app_model_RealmDeliveryNoteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmItemCategory.class, com_misaro_app_model_RealmItemCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmItemStore.class, com_misaro_app_model_RealmItemStoreRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RealmProduct.class, com_misaro_app_model_RealmProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RMGallery.class, com_misaro_app_model_RMGalleryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.RMGalleryItem.class, com_misaro_app_model_RMGalleryItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmAddress.class, com_misaro_app_model_task_RealmAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmCardData.class, com_misaro_app_model_task_RealmCardDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmCheckoutItems.class, com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmDeliveryTask.class, com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmOrderAddresses.class, com_misaro_app_model_task_RealmOrderAddressesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmOrderedProduct.class, com_misaro_app_model_task_RealmOrderedProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmOrderHistoryItem.class, com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmPaymentOrderInfo.class, com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmTaskDriver.class, com_misaro_app_model_task_RealmTaskDriverRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmTaskOrder.class, com_misaro_app_model_task_RealmTaskOrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.misaro.app.model.task.RealmWeChatPayData.class, com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.getExpectedObjectSchemaInfo());
        // Final put; the map now has 28 entries in the same class order as the static block,
        // though the map itself will not iterate in that order.
        infoMap.put(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class, com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map is mutable and belongs to the caller; its iteration follows HashMap
        // bucket order, not the order of the puts above.
        return infoMap;
    }

    /**
     * Creates the ColumnInfo for one model class against the given OsSchemaInfo by handing
     * schemaInfo to the matching proxy's static createColumnInfo. The declared return type is the
     * base ColumnInfo; copyOrUpdate later casts the column info it fetches from the schema to each
     * proxy's own ColumnInfo subtype, so those casts depend on what each proxy produces for its
     * class.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any branch calls clazz.equals, so the base class's own validation decides
        // how a bad argument fails, rather than the first comparison below.
        checkClass(clazz);

        // Class.equals is identity comparison, so only the exact model class matches: a proxy
        // subclass or any other subclass passed here falls through every test to the throw at the
        // end. Tests run top to bottom, so the first listed class matches after one comparison and
        // the last after 28.
        if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
            return com_misaro_app_model_PlatformMigrationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RAddress.class)) {
            return com_misaro_app_model_RAddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
            return com_misaro_app_model_RAddressStreetRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
            return com_misaro_app_model_RealmBannerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
            return com_misaro_app_model_RealmBxoItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // Each branch returns directly, so at most one proxy's createColumnInfo runs per call and
        // later branches are never evaluated once a match is found.
        if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
            return com_misaro_app_model_RealmCartRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
            return com_misaro_app_model_RealmCartCouponRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
            return com_misaro_app_model_RealmCartItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
            return com_misaro_app_model_RealmCartTotalsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
            return com_misaro_app_model_RealmCustomerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
            return com_misaro_app_model_RealmDeliveryNoteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
            return com_misaro_app_model_RealmItemCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
            return com_misaro_app_model_RealmItemStoreRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
            return com_misaro_app_model_RealmProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
            return com_misaro_app_model_RMGalleryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
            return com_misaro_app_model_RMGalleryItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // task.RealmAddress is matched by its own Class object, independent of RAddress near the
        // top of the chain, so the two always get column info from different proxies.
        if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
            return com_misaro_app_model_task_RealmAddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
            return com_misaro_app_model_task_RealmCardDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
            return com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
            return com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
            return com_misaro_app_model_task_RealmOrderAddressesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
            return com_misaro_app_model_task_RealmOrderedProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
            return com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
            return com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
            return com_misaro_app_model_task_RealmTaskDriverRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
            return com_misaro_app_model_task_RealmTaskOrderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
            return com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // Last test in the chain; a class added to MODEL_CLASSES but not to this chain would fall
        // through to the throw below instead of getting column info.
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
            return com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz passes checkClass but is none of the 28 classes;
        // getMissingProxyClassException builds the exception and this line throws it, so the
        // method never returns null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps each model class to the name string used for it in the schema. Every returned string is
     * the class's Java simple name written out as a literal, not read with getSimpleName, so
     * renaming a model class does not by itself change the string returned here.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // After validation the method is a pure lookup with no realm parameter and no realm
        // access, so it has no dependence on any open realm or on the context newInstance uses.
        checkClass(clazz);

        // All 28 literals are distinct, which matters because the name, unlike the Class, drops
        // the package: RAddress and task.RealmAddress stay apart here only because their simple
        // names differ.
        if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
            return "PlatformMigration";
        }
        if (clazz.equals(com.misaro.app.model.RAddress.class)) {
            return "RAddress";
        }
        if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
            return "RAddressStreet";
        }
        if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
            return "RealmBanner";
        }
        if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
            return "RealmBxoItem";
        }
        if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
            return "RealmCart";
        }
        if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
            return "RealmCartCoupon";
        }
        if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
            return "RealmCartItem";
        }
        if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
            return "RealmCartTotals";
        }
        if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
            return "RealmCustomer";
        }
        if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
            return "RealmDeliveryNote";
        }
        if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
            return "RealmItemCategory";
        }
        if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
            return "RealmItemStore";
        }
        if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
            return "RealmProduct";
        }
        if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
            return "RMGallery";
        }
        if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
            return "RMGalleryItem";
        }
        // The package prefix is dropped, so this class is known simply as RealmAddress; another
        // model class with the same simple name in a different package would receive the same
        // string.
        if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
            return "RealmAddress";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
            return "RealmCardData";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
            return "RealmCheckoutItems";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
            return "RealmDeliveryTask";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
            return "RealmOrderAddresses";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
            return "RealmOrderedProduct";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
            return "RealmOrderHistoryItem";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
            return "RealmPaymentOrderInfo";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
            return "RealmTaskDriver";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
            return "RealmTaskOrder";
        }
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
            return "RealmWeChatPayData";
        }
        // Last name mapping; a class registered in the static set without a case here throws
        // below, because there is no default name.
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
            return "RealmWeChatPaymentWrapper";
        }
        // Unlisted classes get an exception rather than a fallback such as clazz.getSimpleName(),
        // so the method never returns a name for a class it has no proxy for.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates the proxy object for one model class bound to an existing row. The proxy
     * constructors take no arguments, so the realm, row, column info, acceptDefaultValue flag and
     * excludeFields list reach them through the BaseRealm object context instead of through
     * parameters.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and the same reference is used for both set and clear, so
        // the clear in finally acts on exactly the object that was filled in.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The cast of baseRealm to BaseRealm happens before set runs, so passing any other
            // type throws ClassCastException with nothing stored. Setting the context must precede
            // construction, since the constructor is the next step and has no other way to receive
            // the row and realm.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after set, but the finally block clears the context on every path,
            // including a rejection here, so a failed call leaves nothing behind.
            checkClass(clazz);

            // clazz.cast checks the new proxy against the requested type at run time; each proxy's
            // superclass is its model type, as the casts in copyOrUpdate also depend on, so the
            // cast succeeds in the matching branch.
            if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
                return clazz.cast(new com_misaro_app_model_PlatformMigrationRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RAddress.class)) {
                return clazz.cast(new com_misaro_app_model_RAddressRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
                return clazz.cast(new com_misaro_app_model_RAddressStreetRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
                return clazz.cast(new com_misaro_app_model_RealmBannerRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
                return clazz.cast(new com_misaro_app_model_RealmBxoItemRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
                return clazz.cast(new com_misaro_app_model_RealmCartRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
                return clazz.cast(new com_misaro_app_model_RealmCartCouponRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
                return clazz.cast(new com_misaro_app_model_RealmCartItemRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
                return clazz.cast(new com_misaro_app_model_RealmCartTotalsRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
                return clazz.cast(new com_misaro_app_model_RealmCustomerRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
                return clazz.cast(new com_misaro_app_model_RealmDeliveryNoteRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
                return clazz.cast(new com_misaro_app_model_RealmItemCategoryRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
                return clazz.cast(new com_misaro_app_model_RealmItemStoreRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
                return clazz.cast(new com_misaro_app_model_RealmProductRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
                return clazz.cast(new com_misaro_app_model_RMGalleryRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
                return clazz.cast(new com_misaro_app_model_RMGalleryItemRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmAddressRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmCardDataRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmCheckoutItemsRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmDeliveryTaskRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmOrderAddressesRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmOrderedProductRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmTaskDriverRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmTaskOrderRealmProxy());
            }
            if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmWeChatPayDataRealmProxy());
            }
            // Last constructor branch; a registered class missing here throws below with the
            // context already set, which the finally block then clears.
            if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
                return clazz.cast(new com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy());
            }
            // Reached with the context filled in; the finally clause still runs and clears it
            // before the exception leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally means a later newInstance, or any other user of this context,
            // never sees this call's row, column info or exclude list, whether this call returned
            // a proxy or threw.
            objectContext.clear();
        }
    }

    /**
     * Returns the registry without copying, so repeated calls return the same instance and cost
     * nothing.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Callers all share one object, which works because the set rejects every change made
        // through it.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm by routing to the matching proxy's static copyOrUpdate with
     * update, cache and flags passed through. The class comes from the object and checkClass is
     * not called, so a null obj fails at obj.getClass() with NullPointerException before any
     * branch. Worked example: for a managed RealmCart, getClass() is the proxy type and
     * getSuperclass() is RealmCart, which matches; for new RealmCart(), getClass() is already
     * RealmCart.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Each branch fetches column info from realm.getSchema() on every call rather than keeping
        // it here, casts it to the proxy's own ColumnInfo subtype and obj to the model type, then
        // hands both over. If the schema held a different ColumnInfo type for this class, the
        // subtype cast would throw ClassCastException before the proxy is called.
        if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
            return clazz.cast(com_misaro_app_model_PlatformMigrationRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_PlatformMigrationRealmProxy.PlatformMigrationColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.PlatformMigration.class), (com.misaro.app.model.PlatformMigration) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RAddress.class)) {
            return clazz.cast(com_misaro_app_model_RAddressRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RAddressRealmProxy.RAddressColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RAddress.class), (com.misaro.app.model.RAddress) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
            return clazz.cast(com_misaro_app_model_RAddressStreetRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RAddressStreetRealmProxy.RAddressStreetColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RAddressStreet.class), (com.misaro.app.model.RAddressStreet) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
            return clazz.cast(com_misaro_app_model_RealmBannerRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmBannerRealmProxy.RealmBannerColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmBanner.class), (com.misaro.app.model.RealmBanner) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
            return clazz.cast(com_misaro_app_model_RealmBxoItemRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmBxoItemRealmProxy.RealmBxoItemColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmBxoItem.class), (com.misaro.app.model.RealmBxoItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartRealmProxy.RealmCartColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmCart.class), (com.misaro.app.model.RealmCart) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartCouponRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartCouponRealmProxy.RealmCartCouponColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmCartCoupon.class), (com.misaro.app.model.RealmCartCoupon) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartItemRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartItemRealmProxy.RealmCartItemColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmCartItem.class), (com.misaro.app.model.RealmCartItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartTotalsRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartTotalsRealmProxy.RealmCartTotalsColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmCartTotals.class), (com.misaro.app.model.RealmCartTotals) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
            return clazz.cast(com_misaro_app_model_RealmCustomerRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCustomerRealmProxy.RealmCustomerColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmCustomer.class), (com.misaro.app.model.RealmCustomer) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
            return clazz.cast(com_misaro_app_model_RealmDeliveryNoteRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmDeliveryNoteRealmProxy.RealmDeliveryNoteColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmDeliveryNote.class), (com.misaro.app.model.RealmDeliveryNote) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
            return clazz.cast(com_misaro_app_model_RealmItemCategoryRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmItemCategoryRealmProxy.RealmItemCategoryColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmItemCategory.class), (com.misaro.app.model.RealmItemCategory) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
            return clazz.cast(com_misaro_app_model_RealmItemStoreRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmItemStoreRealmProxy.RealmItemStoreColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmItemStore.class), (com.misaro.app.model.RealmItemStore) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
            return clazz.cast(com_misaro_app_model_RealmProductRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmProductRealmProxy.RealmProductColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RealmProduct.class), (com.misaro.app.model.RealmProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
            return clazz.cast(com_misaro_app_model_RMGalleryRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RMGalleryRealmProxy.RMGalleryColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RMGallery.class), (com.misaro.app.model.RMGallery) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
            return clazz.cast(com_misaro_app_model_RMGalleryItemRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RMGalleryItemRealmProxy.RMGalleryItemColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.RMGalleryItem.class), (com.misaro.app.model.RMGalleryItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmAddressRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmAddress.class), (com.misaro.app.model.task.RealmAddress) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmCardDataRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmCardDataRealmProxy.RealmCardDataColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmCardData.class), (com.misaro.app.model.task.RealmCardData) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.RealmCheckoutItemsColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmCheckoutItems.class), (com.misaro.app.model.task.RealmCheckoutItems) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.RealmDeliveryTaskColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmDeliveryTask.class), (com.misaro.app.model.task.RealmDeliveryTask) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderAddressesRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmOrderAddressesRealmProxy.RealmOrderAddressesColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmOrderAddresses.class), (com.misaro.app.model.task.RealmOrderAddresses) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderedProductRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmOrderedProductRealmProxy.RealmOrderedProductColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmOrderedProduct.class), (com.misaro.app.model.task.RealmOrderedProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.RealmOrderHistoryItemColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmOrderHistoryItem.class), (com.misaro.app.model.task.RealmOrderHistoryItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.RealmPaymentOrderInfoColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmPaymentOrderInfo.class), (com.misaro.app.model.task.RealmPaymentOrderInfo) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmTaskDriverRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmTaskDriverRealmProxy.RealmTaskDriverColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmTaskDriver.class), (com.misaro.app.model.task.RealmTaskDriver) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmTaskOrderRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmTaskOrderRealmProxy.RealmTaskOrderColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmTaskOrder.class), (com.misaro.app.model.task.RealmTaskOrder) obj, update, cache, flags));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.RealmWeChatPayDataColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmWeChatPayData.class), (com.misaro.app.model.task.RealmWeChatPayData) obj, update, cache, flags));
        }
        // Last branch; the same pattern of fetching column info, casting obj and passing update,
        // cache and flags through holds for every class above it.
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.RealmWeChatPaymentWrapperColumnInfo) realm.getSchema().getColumnInfo(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class), (com.misaro.app.model.task.RealmWeChatPaymentWrapper) obj, update, cache, flags));
        }
        // An object whose resolved class is not listed ends here; no write has happened by then in
        // this method, because every write call sits inside a branch.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object through the matching proxy's static insert, sharing the caller's cache
     * map. The mediator neither reads nor clears cache, so the caller decides its lifetime and
     * contents. The class is resolved from the object as in copyOrUpdate, with no checkClass call,
     * so a null object fails at getClass().
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Since insert returns nothing, this chain is an if/else-if ladder ending in else instead
        // of a series of returns; the final else makes sure an unmatched class throws rather than
        // silently writing nothing.
        if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
            com_misaro_app_model_PlatformMigrationRealmProxy.insert(realm, (com.misaro.app.model.PlatformMigration) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RAddress.class)) {
            com_misaro_app_model_RAddressRealmProxy.insert(realm, (com.misaro.app.model.RAddress) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
            com_misaro_app_model_RAddressStreetRealmProxy.insert(realm, (com.misaro.app.model.RAddressStreet) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
            com_misaro_app_model_RealmBannerRealmProxy.insert(realm, (com.misaro.app.model.RealmBanner) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
            com_misaro_app_model_RealmBxoItemRealmProxy.insert(realm, (com.misaro.app.model.RealmBxoItem) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
            com_misaro_app_model_RealmCartRealmProxy.insert(realm, (com.misaro.app.model.RealmCart) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
            com_misaro_app_model_RealmCartCouponRealmProxy.insert(realm, (com.misaro.app.model.RealmCartCoupon) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
            com_misaro_app_model_RealmCartItemRealmProxy.insert(realm, (com.misaro.app.model.RealmCartItem) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
            com_misaro_app_model_RealmCartTotalsRealmProxy.insert(realm, (com.misaro.app.model.RealmCartTotals) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
            com_misaro_app_model_RealmCustomerRealmProxy.insert(realm, (com.misaro.app.model.RealmCustomer) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
            com_misaro_app_model_RealmDeliveryNoteRealmProxy.insert(realm, (com.misaro.app.model.RealmDeliveryNote) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
            com_misaro_app_model_RealmItemCategoryRealmProxy.insert(realm, (com.misaro.app.model.RealmItemCategory) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
            com_misaro_app_model_RealmItemStoreRealmProxy.insert(realm, (com.misaro.app.model.RealmItemStore) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
            com_misaro_app_model_RealmProductRealmProxy.insert(realm, (com.misaro.app.model.RealmProduct) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
            com_misaro_app_model_RMGalleryRealmProxy.insert(realm, (com.misaro.app.model.RMGallery) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
            com_misaro_app_model_RMGalleryItemRealmProxy.insert(realm, (com.misaro.app.model.RMGalleryItem) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
            com_misaro_app_model_task_RealmAddressRealmProxy.insert(realm, (com.misaro.app.model.task.RealmAddress) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
            com_misaro_app_model_task_RealmCardDataRealmProxy.insert(realm, (com.misaro.app.model.task.RealmCardData) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
            com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.insert(realm, (com.misaro.app.model.task.RealmCheckoutItems) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
            com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.insert(realm, (com.misaro.app.model.task.RealmDeliveryTask) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
            com_misaro_app_model_task_RealmOrderAddressesRealmProxy.insert(realm, (com.misaro.app.model.task.RealmOrderAddresses) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
            com_misaro_app_model_task_RealmOrderedProductRealmProxy.insert(realm, (com.misaro.app.model.task.RealmOrderedProduct) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
            com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.insert(realm, (com.misaro.app.model.task.RealmOrderHistoryItem) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
            com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.insert(realm, (com.misaro.app.model.task.RealmPaymentOrderInfo) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
            com_misaro_app_model_task_RealmTaskDriverRealmProxy.insert(realm, (com.misaro.app.model.task.RealmTaskDriver) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
            com_misaro_app_model_task_RealmTaskOrderRealmProxy.insert(realm, (com.misaro.app.model.task.RealmTaskOrder) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
            com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.insert(realm, (com.misaro.app.model.task.RealmWeChatPayData) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
            // Last branch of the ladder; exactly one outcome, one proxy insert or the throw below,
            // happens per call.
            com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.insert(realm, (com.misaro.app.model.task.RealmWeChatPaymentWrapper) object, cache);
        } else {
            // Only reached when no branch matched; nothing has been written for this object.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection by classifying only its first element and sending every element
     * to that class's proxy. The first element goes through the single-object insert; the rest are
     * passed as the same, already advanced iterator to the proxy's iterator-taking insert. Both
     * calls share one cache created here, and an empty collection writes nothing, throws nothing
     * and returns.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both stages; the proxy's bulk insert continues from wherever the
        // first-element step left it, so the iterator must not be recreated between the two calls.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the element count and lives only for this call, unlike the
        // single-object overload whose cache belongs to the caller. A size of 0 is a valid
        // capacity, so an empty collection costs only this allocation.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards next(): without it an empty collection would throw NoSuchElementException. Worked
        // example: for three RealmCart objects, the first is inserted below, hasNext is still
        // true, and the proxy's bulk insert receives the iterator at the second element and
        // handles the last two.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class is tested; later elements are not inspected by this
            // method, so the collection is routed as one type.
            if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
                com_misaro_app_model_PlatformMigrationRealmProxy.insert(realm, (com.misaro.app.model.PlatformMigration) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RAddress.class)) {
                com_misaro_app_model_RAddressRealmProxy.insert(realm, (com.misaro.app.model.RAddress) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
                com_misaro_app_model_RAddressStreetRealmProxy.insert(realm, (com.misaro.app.model.RAddressStreet) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
                com_misaro_app_model_RealmBannerRealmProxy.insert(realm, (com.misaro.app.model.RealmBanner) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
                com_misaro_app_model_RealmBxoItemRealmProxy.insert(realm, (com.misaro.app.model.RealmBxoItem) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
                com_misaro_app_model_RealmCartRealmProxy.insert(realm, (com.misaro.app.model.RealmCart) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
                com_misaro_app_model_RealmCartCouponRealmProxy.insert(realm, (com.misaro.app.model.RealmCartCoupon) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
                com_misaro_app_model_RealmCartItemRealmProxy.insert(realm, (com.misaro.app.model.RealmCartItem) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
                com_misaro_app_model_RealmCartTotalsRealmProxy.insert(realm, (com.misaro.app.model.RealmCartTotals) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
                com_misaro_app_model_RealmCustomerRealmProxy.insert(realm, (com.misaro.app.model.RealmCustomer) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
                com_misaro_app_model_RealmDeliveryNoteRealmProxy.insert(realm, (com.misaro.app.model.RealmDeliveryNote) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
                com_misaro_app_model_RealmItemCategoryRealmProxy.insert(realm, (com.misaro.app.model.RealmItemCategory) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
                com_misaro_app_model_RealmItemStoreRealmProxy.insert(realm, (com.misaro.app.model.RealmItemStore) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
                com_misaro_app_model_RealmProductRealmProxy.insert(realm, (com.misaro.app.model.RealmProduct) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
                com_misaro_app_model_RMGalleryRealmProxy.insert(realm, (com.misaro.app.model.RMGallery) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
                com_misaro_app_model_RMGalleryItemRealmProxy.insert(realm, (com.misaro.app.model.RMGalleryItem) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
                com_misaro_app_model_task_RealmAddressRealmProxy.insert(realm, (com.misaro.app.model.task.RealmAddress) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
                com_misaro_app_model_task_RealmCardDataRealmProxy.insert(realm, (com.misaro.app.model.task.RealmCardData) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
                com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.insert(realm, (com.misaro.app.model.task.RealmCheckoutItems) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
                com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.insert(realm, (com.misaro.app.model.task.RealmDeliveryTask) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
                com_misaro_app_model_task_RealmOrderAddressesRealmProxy.insert(realm, (com.misaro.app.model.task.RealmOrderAddresses) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
                com_misaro_app_model_task_RealmOrderedProductRealmProxy.insert(realm, (com.misaro.app.model.task.RealmOrderedProduct) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
                com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.insert(realm, (com.misaro.app.model.task.RealmOrderHistoryItem) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
                com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.insert(realm, (com.misaro.app.model.task.RealmPaymentOrderInfo) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
                com_misaro_app_model_task_RealmTaskDriverRealmProxy.insert(realm, (com.misaro.app.model.task.RealmTaskDriver) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
                com_misaro_app_model_task_RealmTaskOrderRealmProxy.insert(realm, (com.misaro.app.model.task.RealmTaskOrder) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
                com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.insert(realm, (com.misaro.app.model.task.RealmWeChatPayData) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
                // Last first-element branch; this ladder and the one after the hasNext check must
                // list the same classes.
                com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.insert(realm, (com.misaro.app.model.task.RealmWeChatPaymentWrapper) object, cache);
            } else {
                // Thrown before any write if the first element's class is unlisted, so a
                // collection of an unsupported type fails with nothing inserted.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here: its only element is already written and no bulk
            // call is made.
            if (iterator.hasNext()) {
                if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
                    // The second ladder repeats the class tests rather than remembering the branch
                    // taken above, so it must list the same classes; its final else can be reached
                    // only if a class appears in the first ladder and not this one.
                    com_misaro_app_model_PlatformMigrationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RAddress.class)) {
                    com_misaro_app_model_RAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
                    com_misaro_app_model_RAddressStreetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
                    com_misaro_app_model_RealmBannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
                    com_misaro_app_model_RealmBxoItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
                    com_misaro_app_model_RealmCartRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
                    com_misaro_app_model_RealmCartCouponRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
                    com_misaro_app_model_RealmCartItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
                    com_misaro_app_model_RealmCartTotalsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
                    com_misaro_app_model_RealmCustomerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
                    com_misaro_app_model_RealmDeliveryNoteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
                    com_misaro_app_model_RealmItemCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
                    com_misaro_app_model_RealmItemStoreRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
                    com_misaro_app_model_RealmProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
                    com_misaro_app_model_RMGalleryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
                    com_misaro_app_model_RMGalleryItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
                    com_misaro_app_model_task_RealmAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
                    com_misaro_app_model_task_RealmCardDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
                    com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
                    com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
                    com_misaro_app_model_task_RealmOrderAddressesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
                    com_misaro_app_model_task_RealmOrderedProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
                    com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
                    com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
                    com_misaro_app_model_task_RealmTaskDriverRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
                    com_misaro_app_model_task_RealmTaskOrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
                    com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
                    // Here the proxy, not this class, loops over the remaining elements, reading
                    // them from the shared iterator.
                    com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but calls each proxy's static insertOrUpdate; the
     * caller owns the cache, which is passed through untouched, and a null object fails at
     * getClass() before any branch.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // A RealmObjectProxy is classified by its superclass and anything else by its own class,
        // so managed objects and unmanaged model instances reach the same branch.
        if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
            com_misaro_app_model_PlatformMigrationRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.PlatformMigration) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RAddress.class)) {
            com_misaro_app_model_RAddressRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RAddress) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
            com_misaro_app_model_RAddressStreetRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RAddressStreet) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
            com_misaro_app_model_RealmBannerRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmBanner) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
            com_misaro_app_model_RealmBxoItemRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmBxoItem) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
            com_misaro_app_model_RealmCartRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCart) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
            com_misaro_app_model_RealmCartCouponRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCartCoupon) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
            com_misaro_app_model_RealmCartItemRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCartItem) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
            com_misaro_app_model_RealmCartTotalsRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCartTotals) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
            com_misaro_app_model_RealmCustomerRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCustomer) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
            com_misaro_app_model_RealmDeliveryNoteRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmDeliveryNote) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
            com_misaro_app_model_RealmItemCategoryRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmItemCategory) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
            com_misaro_app_model_RealmItemStoreRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmItemStore) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
            com_misaro_app_model_RealmProductRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmProduct) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
            com_misaro_app_model_RMGalleryRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RMGallery) object, cache);
        } else if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
            com_misaro_app_model_RMGalleryItemRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RMGalleryItem) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
            com_misaro_app_model_task_RealmAddressRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmAddress) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
            com_misaro_app_model_task_RealmCardDataRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmCardData) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
            com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmCheckoutItems) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
            com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmDeliveryTask) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
            com_misaro_app_model_task_RealmOrderAddressesRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmOrderAddresses) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
            com_misaro_app_model_task_RealmOrderedProductRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmOrderedProduct) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
            com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmOrderHistoryItem) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
            com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmPaymentOrderInfo) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
            com_misaro_app_model_task_RealmTaskDriverRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmTaskDriver) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
            com_misaro_app_model_task_RealmTaskOrderRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmTaskOrder) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
            com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmWeChatPayData) object, cache);
        } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
            // Last branch; a registered class missing here would throw below instead of being
            // written.
            com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmWeChatPaymentWrapper) object, cache);
        } else {
            // Unlisted classes throw here with nothing written by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Batch form of insertOrUpdate, built like the collection insert: the first element picks the
     * class and is written alone, and the rest of the iterator goes to that class's bulk
     * insertOrUpdate with the same per-call cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Shared iterator, as in the collection insert: the bulk call resumes at the second
        // element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Per-call cache sized to the collection; nothing outside this method sees it, so entries
        // from one batch never carry into another.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything and returns normally. With two elements, the first
        // goes to the single-object insertOrUpdate below and the bulk call then handles only the
        // second.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Classification uses only the first element; its resolved class decides which proxy
            // handles every element of the collection.
            if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
                com_misaro_app_model_PlatformMigrationRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.PlatformMigration) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RAddress.class)) {
                com_misaro_app_model_RAddressRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RAddress) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
                com_misaro_app_model_RAddressStreetRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RAddressStreet) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
                com_misaro_app_model_RealmBannerRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmBanner) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
                com_misaro_app_model_RealmBxoItemRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmBxoItem) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
                com_misaro_app_model_RealmCartRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCart) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
                com_misaro_app_model_RealmCartCouponRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCartCoupon) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
                com_misaro_app_model_RealmCartItemRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCartItem) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
                com_misaro_app_model_RealmCartTotalsRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCartTotals) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
                com_misaro_app_model_RealmCustomerRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmCustomer) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
                com_misaro_app_model_RealmDeliveryNoteRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmDeliveryNote) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
                com_misaro_app_model_RealmItemCategoryRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmItemCategory) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
                com_misaro_app_model_RealmItemStoreRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmItemStore) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
                com_misaro_app_model_RealmProductRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RealmProduct) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
                com_misaro_app_model_RMGalleryRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RMGallery) object, cache);
            } else if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
                com_misaro_app_model_RMGalleryItemRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.RMGalleryItem) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
                com_misaro_app_model_task_RealmAddressRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmAddress) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
                com_misaro_app_model_task_RealmCardDataRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmCardData) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
                com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmCheckoutItems) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
                com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmDeliveryTask) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
                com_misaro_app_model_task_RealmOrderAddressesRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmOrderAddresses) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
                com_misaro_app_model_task_RealmOrderedProductRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmOrderedProduct) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
                com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmOrderHistoryItem) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
                com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmPaymentOrderInfo) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
                com_misaro_app_model_task_RealmTaskDriverRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmTaskDriver) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
                com_misaro_app_model_task_RealmTaskOrderRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmTaskOrder) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
                com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmWeChatPayData) object, cache);
            } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
                // Last first-element branch; the matching bulk ladder below must contain the same
                // class.
                com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.insertOrUpdate(realm, (com.misaro.app.model.task.RealmWeChatPaymentWrapper) object, cache);
            } else {
                // Thrown before any write when the first element's class is unlisted, leaving the
                // realm untouched by this call.
                throw getMissingProxyClassException(clazz);
            }
            // A single-element collection ends after the first write, with no bulk call.
            if (iterator.hasNext()) {
                if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
                    // Same class ladder as above, but the proxy method takes the iterator, so the
                    // proxy walks the remaining elements itself.
                    com_misaro_app_model_PlatformMigrationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RAddress.class)) {
                    com_misaro_app_model_RAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
                    com_misaro_app_model_RAddressStreetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
                    com_misaro_app_model_RealmBannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
                    com_misaro_app_model_RealmBxoItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
                    com_misaro_app_model_RealmCartRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
                    com_misaro_app_model_RealmCartCouponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
                    com_misaro_app_model_RealmCartItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
                    com_misaro_app_model_RealmCartTotalsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
                    com_misaro_app_model_RealmCustomerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
                    com_misaro_app_model_RealmDeliveryNoteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
                    com_misaro_app_model_RealmItemCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
                    com_misaro_app_model_RealmItemStoreRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
                    com_misaro_app_model_RealmProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
                    com_misaro_app_model_RMGalleryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
                    com_misaro_app_model_RMGalleryItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
                    com_misaro_app_model_task_RealmAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
                    com_misaro_app_model_task_RealmCardDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
                    com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
                    com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
                    com_misaro_app_model_task_RealmOrderAddressesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
                    com_misaro_app_model_task_RealmOrderedProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
                    com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
                    com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
                    com_misaro_app_model_task_RealmTaskDriverRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
                    com_misaro_app_model_task_RealmTaskOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
                    com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
                    com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates a managed object from an org.json JSONObject by delegating to the proxy's
     * createOrUpdateUsingJsonObject with realm, json and update unchanged. Reading fields from the
     * JSON happens in the proxy; this method only picks the proxy and casts the result to E. A
     * JSONException from the proxy propagates without being caught.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike the object-based write methods, the class arrives as a parameter, so it is
        // validated by checkClass before the ladder runs.
        checkClass(clazz);

        // clazz.cast converts the proxy's return value to the caller's type parameter E;
        // Class.cast lets null through unchanged and throws ClassCastException for any other
        // mismatched type.
        if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
            return clazz.cast(com_misaro_app_model_PlatformMigrationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RAddress.class)) {
            return clazz.cast(com_misaro_app_model_RAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
            return clazz.cast(com_misaro_app_model_RAddressStreetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
            return clazz.cast(com_misaro_app_model_RealmBannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
            return clazz.cast(com_misaro_app_model_RealmBxoItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartTotalsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
            return clazz.cast(com_misaro_app_model_RealmCustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
            return clazz.cast(com_misaro_app_model_RealmDeliveryNoteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
            return clazz.cast(com_misaro_app_model_RealmItemCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
            return clazz.cast(com_misaro_app_model_RealmItemStoreRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
            return clazz.cast(com_misaro_app_model_RealmProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
            return clazz.cast(com_misaro_app_model_RMGalleryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
            return clazz.cast(com_misaro_app_model_RMGalleryItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmCardDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderAddressesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderedProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmTaskDriverRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmTaskOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Last JSON branch; a registered class missing here would throw below even though its
        // proxy could parse the JSON.
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unlisted class throws here before json is read at all.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object from an android.util.JsonReader through the matching proxy's
     * createUsingJsonStream. There is no update flag, unlike the JSONObject form, and the reading
     * itself happens in the proxy; an IOException from the reader propagates unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validation happens before the reader is touched, so a rejected class leaves the stream
        // at the position the caller gave it.
        checkClass(clazz);

        // Each branch passes only realm and reader; the proxy does all the reading for one object
        // and the result is cast back to E.
        if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
            return clazz.cast(com_misaro_app_model_PlatformMigrationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RAddress.class)) {
            return clazz.cast(com_misaro_app_model_RAddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
            return clazz.cast(com_misaro_app_model_RAddressStreetRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
            return clazz.cast(com_misaro_app_model_RealmBannerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
            return clazz.cast(com_misaro_app_model_RealmBxoItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartCouponRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartTotalsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
            return clazz.cast(com_misaro_app_model_RealmCustomerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
            return clazz.cast(com_misaro_app_model_RealmDeliveryNoteRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
            return clazz.cast(com_misaro_app_model_RealmItemCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
            return clazz.cast(com_misaro_app_model_RealmItemStoreRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
            return clazz.cast(com_misaro_app_model_RealmProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
            return clazz.cast(com_misaro_app_model_RMGalleryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
            return clazz.cast(com_misaro_app_model_RMGalleryItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmAddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmCardDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderAddressesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderedProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmTaskDriverRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmTaskOrderRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Last stream branch; a registered class missing here would throw below with the stream
        // unread.
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Reached with the reader still unread by this method, since every read happens inside a
        // branch.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds an unmanaged copy of a managed object through the proxy's static createDetachedCopy.
     * The class is always taken from getSuperclass(), with no instanceof check as in copyOrUpdate,
     * so the argument is expected to be a proxy. Worked example: a managed RealmProduct resolves
     * to RealmProduct and matches; an unmanaged object resolves to its own superclass and matches
     * only if that superclass is itself a listed model.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a
        // generated RealmProxy whose superclass is the model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.misaro.app.model.PlatformMigration.class)) {
            // The literal 0 is the starting level passed for the top-level object; maxDepth and
            // cache go through unchanged, so depth limits and cache handling are decided in the
            // proxy.
            return clazz.cast(com_misaro_app_model_PlatformMigrationRealmProxy.createDetachedCopy((com.misaro.app.model.PlatformMigration) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RAddress.class)) {
            return clazz.cast(com_misaro_app_model_RAddressRealmProxy.createDetachedCopy((com.misaro.app.model.RAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RAddressStreet.class)) {
            return clazz.cast(com_misaro_app_model_RAddressStreetRealmProxy.createDetachedCopy((com.misaro.app.model.RAddressStreet) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmBanner.class)) {
            return clazz.cast(com_misaro_app_model_RealmBannerRealmProxy.createDetachedCopy((com.misaro.app.model.RealmBanner) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmBxoItem.class)) {
            return clazz.cast(com_misaro_app_model_RealmBxoItemRealmProxy.createDetachedCopy((com.misaro.app.model.RealmBxoItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmCart.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartRealmProxy.createDetachedCopy((com.misaro.app.model.RealmCart) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartCoupon.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartCouponRealmProxy.createDetachedCopy((com.misaro.app.model.RealmCartCoupon) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartItem.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartItemRealmProxy.createDetachedCopy((com.misaro.app.model.RealmCartItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmCartTotals.class)) {
            return clazz.cast(com_misaro_app_model_RealmCartTotalsRealmProxy.createDetachedCopy((com.misaro.app.model.RealmCartTotals) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmCustomer.class)) {
            return clazz.cast(com_misaro_app_model_RealmCustomerRealmProxy.createDetachedCopy((com.misaro.app.model.RealmCustomer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmDeliveryNote.class)) {
            return clazz.cast(com_misaro_app_model_RealmDeliveryNoteRealmProxy.createDetachedCopy((com.misaro.app.model.RealmDeliveryNote) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmItemCategory.class)) {
            return clazz.cast(com_misaro_app_model_RealmItemCategoryRealmProxy.createDetachedCopy((com.misaro.app.model.RealmItemCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmItemStore.class)) {
            return clazz.cast(com_misaro_app_model_RealmItemStoreRealmProxy.createDetachedCopy((com.misaro.app.model.RealmItemStore) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RealmProduct.class)) {
            return clazz.cast(com_misaro_app_model_RealmProductRealmProxy.createDetachedCopy((com.misaro.app.model.RealmProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RMGallery.class)) {
            return clazz.cast(com_misaro_app_model_RMGalleryRealmProxy.createDetachedCopy((com.misaro.app.model.RMGallery) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.RMGalleryItem.class)) {
            return clazz.cast(com_misaro_app_model_RMGalleryItemRealmProxy.createDetachedCopy((com.misaro.app.model.RMGalleryItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmAddress.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmAddressRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCardData.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmCardDataRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmCardData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmCheckoutItems.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmCheckoutItemsRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmCheckoutItems) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmDeliveryTask.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmDeliveryTaskRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmDeliveryTask) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderAddresses.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderAddressesRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmOrderAddresses) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderedProduct.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderedProductRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmOrderedProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmOrderHistoryItem.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmOrderHistoryItemRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmOrderHistoryItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmPaymentOrderInfo.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmPaymentOrderInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskDriver.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmTaskDriverRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmTaskDriver) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmTaskOrder.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmTaskOrderRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmTaskOrder) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPayData.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmWeChatPayDataRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmWeChatPayData) realmObject, 0, maxDepth, cache));
        }
        // Last branch; every branch above follows the same shape, differing only in the proxy and
        // model cast.
        if (clazz.equals(com.misaro.app.model.task.RealmWeChatPaymentWrapper.class)) {
            return clazz.cast(com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxy.createDetachedCopy((com.misaro.app.model.task.RealmWeChatPaymentWrapper) realmObject, 0, maxDepth, cache));
        }
        // A class that resolves to none of the listed models, including any argument whose
        // superclass is not a model, throws here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always reports true; the answer takes no state or argument into account, so it is the same
     * for every call.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
