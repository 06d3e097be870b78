/*
 * Backs the RealmOrderAddresses model with a Realm table row that holds two object links,
 * shippingAddress and billingAddress, each pointing to a RealmAddress row. A managed instance gets
 * its Realm, row and column indices from the thread's object context in realm$injectObjectContext.
 * Its getters and setters then read and write links on that row through the cached column indices.
 * The static methods move data into the Realm from JSON objects or streams, by copying unmanaged
 * objects, or by direct row inserts, and back out as detached copies. Each route recurses into the
 * RealmAddress proxy for the linked addresses, and the copy, insert and detach routes share an
 * identity cache so that one source object maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.misaro.app.model.task.RealmAddress;
import com.misaro.app.model.task.RealmOrderAddresses;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_misaro_app_model_task_RealmOrderAddressesRealmProxy extends RealmOrderAddresses
        implements RealmObjectProxy, com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface {

    /**
     * Holds the indices of the two link columns as resolved from the live schema, so the accessors
     * use the indices of the file actually opened.
     */
    static final class RealmOrderAddressesColumnInfo extends ColumnInfo {
        long shippingAddressIndex;
        long billingAddressIndex;
        long maxColumnIndexValue;

        RealmOrderAddressesColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the column map for the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmOrderAddresses");
            // Each call maps the Java field name to its column name (here identical) and returns
            // that column's index in this table.
            this.shippingAddressIndex = addColumnDetails("shippingAddress", "shippingAddress", objectSchemaInfo);
            this.billingAddressIndex = addColumnDetails("billingAddress", "billingAddress", objectSchemaInfo);
            // Kept for the OsObjectBuilder in copy, which sizes its row builder from this value.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the mutable flag goes to the base class, and
         * copy(src, this) then fills in the three index fields.
         */
        RealmOrderAddressesColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmOrderAddressesColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmOrderAddressesColumnInfo src = (RealmOrderAddressesColumnInfo) rawSrc;
            final RealmOrderAddressesColumnInfo dst = (RealmOrderAddressesColumnInfo) rawDst;
            dst.shippingAddressIndex = src.shippingAddressIndex;
            dst.billingAddressIndex = src.billingAddressIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads: a RealmOrderAddresses class with two persisted properties
     * and no computed ones, both object links to RealmAddress.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null for an unmanaged instance until realm$injectObjectContext fills them,
     * and every accessor below dereferences them.
     */
    private RealmOrderAddressesColumnInfo columnInfo;
    private ProxyState<RealmOrderAddresses> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have set it
     * during construction; newProxyInstance stages the object context first for that reason.
     * Marking construction finished switches the setters from their default-value branch to their
     * normal branch.
     */
    com_misaro_app_model_task_RealmOrderAddressesRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so an instance keeps the Realm and row it was first
        // bound to.
        if (proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance filled in just before calling the
        // constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RealmOrderAddressesColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Whether field initializers may write during construction, and which fields they must not
        // touch; the setters consult these only in their under-construction branch.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmAddress realmGet$shippingAddress() {
        // Throws if the Realm is closed or used from the wrong thread, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // An unset link yields null without looking up any RealmAddress.
        if (proxyState.getRow$realm().isNullLink(columnInfo.shippingAddressIndex)) {
            return null;
        }
        // Wraps the linked row as a managed RealmAddress of the same Realm; the false and the
        // empty list mean that proxy accepts no default values and excludes no field.
        return proxyState.getRealm$realm().get(RealmAddress.class, proxyState.getRow$realm().getLink(columnInfo.shippingAddressIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$shippingAddress(RealmAddress value) {
        // During construction this setter is reached by the model's field initializers, whose
        // values take effect only when the context accepts default values and the field is not
        // excluded.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are those the caller is about to set itself, such as keys present in
            // the JSON read by createOrUpdateUsingJsonObject, so no default may be written for
            // them.
            if (proxyState.getExcludeFields$realm().contains("shippingAddress")) {
                return;
            }
            // An unmanaged default address is first copied into this Realm so that there is a row
            // to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.shippingAddressIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // Writes through the table, with the final true marking the link as a default value;
            // the normal path below writes through the row instead.
            row.getTable().setLink(columnInfo.shippingAddressIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Normal path: the value must already be managed, and checkValidObject checks it before
        // its row index is read through the proxy cast, so an unmanaged RealmAddress is not copied
        // in here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null value clears the link; the RealmAddress row it pointed to stays in the table.
            proxyState.getRow$realm().nullifyLink(columnInfo.shippingAddressIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.shippingAddressIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public RealmAddress realmGet$billingAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.billingAddressIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmAddress.class, proxyState.getRow$realm().getLink(columnInfo.billingAddressIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$billingAddress(RealmAddress value) {
        // Same steps as realmSet$shippingAddress, applied to the billingAddress column; a change
        // to one setter needs the same change in the other.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("billingAddress")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.billingAddressIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.billingAddressIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.billingAddressIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.billingAddressIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments are the class name, the count of persisted properties and the count of
        // computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmOrderAddresses", 2, 0);
        builder.addPersistedLinkProperty("shippingAddress", RealmFieldType.OBJECT, "RealmAddress");
        builder.addPersistedLinkProperty("billingAddress", RealmFieldType.OBJECT, "RealmAddress");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema, so the returned object resolves indices against that schema and
     * not against expectedObjectSchemaInfo.
     */
    public static RealmOrderAddressesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmOrderAddressesColumnInfo(schemaInfo);
    }

    /**
     * Same string as the schema class name and INTERNAL_CLASS_NAME; the three must stay in step.
     */
    public static String getSimpleClassName() {
        return "RealmOrderAddresses";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmOrderAddresses";
    }

    @SuppressWarnings("cast")
    public static RealmOrderAddresses createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Lists the keys present in the JSON, including keys whose value is null, so
        // createObjectInternal writes no default for the fields the JSON sets just after.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("shippingAddress")) {
            excludeFields.add("shippingAddress");
        }
        if (json.has("billingAddress")) {
            excludeFields.add("billingAddress");
        }
        // The true asks for default values on the fields that are not excluded, so a key missing
        // from the JSON keeps its default. This object is always newly created; update only
        // reaches the nested addresses.
        RealmOrderAddresses obj = realm.createObjectInternal(RealmOrderAddresses.class, true, excludeFields);
        final com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface objProxy = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) obj;
        if (json.has("shippingAddress")) {
            // An explicit JSON null clears the link, while an absent key leaves the link alone.
            if (json.isNull("shippingAddress")) {
                objProxy.realmSet$shippingAddress(null);
            } else {
                // The nested address is created by the RealmAddress proxy with the same update
                // flag, and the returned managed object is then linked.
                RealmAddress shippingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("shippingAddress"), update);
                objProxy.realmSet$shippingAddress(shippingAddressObj);
            }
        }
        if (json.has("billingAddress")) {
            if (json.isNull("billingAddress")) {
                objProxy.realmSet$billingAddress(null);
            } else {
                RealmAddress billingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("billingAddress"), update);
                objProxy.realmSet$billingAddress(billingAddressObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static RealmOrderAddresses createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Builds a plain unmanaged instance first, so the setters below are the model's own field
        // setters. The object is copied into the Realm only after the whole JSON object has been
        // read.
        final RealmOrderAddresses obj = new RealmOrderAddresses();
        final com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface objProxy = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) obj;
        // The reader must be positioned at the start of a JSON object; the loop reads until that
        // object's matching end.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("shippingAddress")) {
                // A JSON null must still be consumed with skipValue, or the next nextName call
                // would fail on the pending value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shippingAddress(null);
                } else {
                    // The RealmAddress proxy reads the nested object from the same reader, leaving
                    // the reader at the next key of this object.
                    RealmAddress shippingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmSet$shippingAddress(shippingAddressObj);
                }
            } else if (name.equals("billingAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$billingAddress(null);
                } else {
                    RealmAddress billingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmSet$billingAddress(billingAddressObj);
                }
            } else {
                // Unknown keys are skipped together with their whole values, so extra JSON fields
                // are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the unmanaged object, with its nested addresses, into managed rows and
        // returns the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a managed proxy bound to an existing row by staging that row in the thread's object
     * context, which the constructor then reads through realm$injectObjectContext.
     */
    private static com_misaro_app_model_task_RealmOrderAddressesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmOrderAddresses.class), false, Collections.<String>emptyList());
        com_misaro_app_model_task_RealmOrderAddressesRealmProxy obj = new com_misaro_app_model_task_RealmOrderAddressesRealmProxy();
        // Clearing at once keeps the staged row from reaching the next proxy constructed on this
        // thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed counterpart of object and creates rows only when needed. An object
     * already managed by a Realm at the same path is returned unchanged, one already copied in
     * this operation comes from the cache, and anything else goes to copy.
     */
    public static RealmOrderAddresses copyOrUpdate(Realm realm, RealmOrderAddressesColumnInfo columnInfo, RealmOrderAddresses object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects from another thread are refused before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same path means the same Realm file, so no copy is needed; a managed object
                // from a different file falls through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their new proxies for the whole operation, so a source
        // reached twice becomes one row.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (RealmOrderAddresses) realmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static RealmOrderAddresses copy(Realm realm, RealmOrderAddressesColumnInfo columnInfo, RealmOrderAddresses newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public and can be called without copyOrUpdate, so the cache is checked here as
        // well.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmOrderAddresses) cachedRealmObject;
        }

        com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface realmObjectSource = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) newObject;

        Table table = realm.getTable(RealmOrderAddresses.class);
        // The builder is sized by maxColumnIndexValue and carries the import flags; no values are
        // added before createNewObject, so the row starts with both links unset.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Create the underlying object and cache it before setting any object/objectList property
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_misaro_app_model_task_RealmOrderAddressesRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Reads through the interface, which works both for unmanaged objects and for managed
        // proxies of another file.
        RealmAddress shippingAddressObj = realmObjectSource.realmGet$shippingAddress();
        if (shippingAddressObj == null) {
            realmObjectCopy.realmSet$shippingAddress(null);
        } else {
            // An address already present in the cache is linked as it is, not copied a second
            // time.
            RealmAddress cachedshippingAddress = (RealmAddress) cache.get(shippingAddressObj);
            if (cachedshippingAddress != null) {
                realmObjectCopy.realmSet$shippingAddress(cachedshippingAddress);
            } else {
                com_misaro_app_model_task_RealmAddressRealmProxy.RealmAddressColumnInfo addressColumnInfo = (com_misaro_app_model_task_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(RealmAddress.class);
                // The setter runs on a finished managed proxy and so takes its normal path, which
                // needs the managed result of copyOrUpdate rather than the source address.
                realmObjectCopy.realmSet$shippingAddress(com_misaro_app_model_task_RealmAddressRealmProxy.copyOrUpdate(realm, addressColumnInfo, shippingAddressObj, update, cache, flags));
            }
        }
        RealmAddress billingAddressObj = realmObjectSource.realmGet$billingAddress();
        if (billingAddressObj == null) {
            realmObjectCopy.realmSet$billingAddress(null);
        } else {
            RealmAddress cachedbillingAddress = (RealmAddress) cache.get(billingAddressObj);
            if (cachedbillingAddress != null) {
                realmObjectCopy.realmSet$billingAddress(cachedbillingAddress);
            } else {
                com_misaro_app_model_task_RealmAddressRealmProxy.RealmAddressColumnInfo addressColumnInfo = (com_misaro_app_model_task_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(RealmAddress.class);
                realmObjectCopy.realmSet$billingAddress(com_misaro_app_model_task_RealmAddressRealmProxy.copyOrUpdate(realm, addressColumnInfo, billingAddressObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object and its addresses straight to new rows without building managed proxies, and
     * returns the new row index. cache maps each written object to its row index, so repeated
     * references reuse one row.
     */
    public static long insert(Realm realm, RealmOrderAddresses object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An object already managed by this same Realm file is not written again; its existing
            // row index is returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmOrderAddresses.class);
        long tableNativePtr = table.getNativePtr();
        RealmOrderAddressesColumnInfo columnInfo = (RealmOrderAddressesColumnInfo) realm.getSchema().getColumnInfo(RealmOrderAddresses.class);
        // The row is created and cached before the links are followed, so a reference back to this
        // object during the recursion finds its index instead of creating a second row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface objOfAddress = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) object;

        RealmAddress shippingAddressObj = objOfAddress.realmGet$shippingAddress();
        // Null links are skipped because a newly created row starts with its links unset.
        if (shippingAddressObj != null) {
            Long cacheshippingAddressObj = cache.get(shippingAddressObj);
            if (cacheshippingAddressObj == null) {
                // An address not yet written is inserted by the RealmAddress proxy, which returns
                // its row index.
                cacheshippingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.insert(realm, shippingAddressObj, cache);
            }
            // Links by raw row index through the native table pointer; the final false marks the
            // value as a regular value, not a default.
            Table.nativeSetLink(tableNativePtr, columnInfo.shippingAddressIndex, rowIndex, cacheshippingAddressObj, false);
        }
        RealmAddress billingAddressObj = objOfAddress.realmGet$billingAddress();
        if (billingAddressObj != null) {
            Long cachebillingAddressObj = cache.get(billingAddressObj);
            if (cachebillingAddressObj == null) {
                cachebillingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.insert(realm, billingAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex, cachebillingAddressObj, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are looked up once
     * for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmOrderAddresses.class);
        long tableNativePtr = table.getNativePtr();
        RealmOrderAddressesColumnInfo columnInfo = (RealmOrderAddressesColumnInfo) realm.getSchema().getColumnInfo(RealmOrderAddresses.class);
        RealmOrderAddresses object = null;
        while (objects.hasNext()) {
            object = (RealmOrderAddresses) objects.next();
            // Objects already written earlier in this call, including those reached as addresses
            // or links, are skipped so each object gets one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm file is only recorded with its existing row
                    // index, so later links to it within the batch point at that row.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface objOfAddress = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) object;

            RealmAddress shippingAddressObj = objOfAddress.realmGet$shippingAddress();
            if (shippingAddressObj != null) {
                Long cacheshippingAddressObj = cache.get(shippingAddressObj);
                if (cacheshippingAddressObj == null) {
                    cacheshippingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.insert(realm, shippingAddressObj, cache);
                }
                // Uses the Table wrapper with a false default flag, as the single-object insert
                // does through the native call.
                table.setLink(columnInfo.shippingAddressIndex, rowIndex, cacheshippingAddressObj, false);
            }
            RealmAddress billingAddressObj = objOfAddress.realmGet$billingAddress();
            if (billingAddressObj != null) {
                Long cachebillingAddressObj = cache.get(billingAddressObj);
                if (cachebillingAddressObj == null) {
                    cachebillingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.insert(realm, billingAddressObj, cache);
                }
                table.setLink(columnInfo.billingAddressIndex, rowIndex, cachebillingAddressObj, false);
            }
        }
    }

    /**
     * Same flow as insert, with two differences: nested addresses go through the RealmAddress
     * proxy's insertOrUpdate, and null links are cleared explicitly. The schema built above has no
     * primary key, so an unmanaged object always gets a new row rather than updating an existing
     * one.
     */
    public static long insertOrUpdate(Realm realm, RealmOrderAddresses object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmOrderAddresses.class);
        long tableNativePtr = table.getNativePtr();
        RealmOrderAddressesColumnInfo columnInfo = (RealmOrderAddressesColumnInfo) realm.getSchema().getColumnInfo(RealmOrderAddresses.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface objOfAddress = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) object;

        RealmAddress shippingAddressObj = objOfAddress.realmGet$shippingAddress();
        if (shippingAddressObj != null) {
            Long cacheshippingAddressObj = cache.get(shippingAddressObj);
            if (cacheshippingAddressObj == null) {
                cacheshippingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.insertOrUpdate(realm, shippingAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shippingAddressIndex, rowIndex, cacheshippingAddressObj, false);
        } else {
            // Clears the link for a null address; insert leaves it untouched instead.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.shippingAddressIndex, rowIndex);
        }
        RealmAddress billingAddressObj = objOfAddress.realmGet$billingAddress();
        if (billingAddressObj != null) {
            Long cachebillingAddressObj = cache.get(billingAddressObj);
            if (cachebillingAddressObj == null) {
                cachebillingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.insertOrUpdate(realm, billingAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex, cachebillingAddressObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmOrderAddresses.class);
        long tableNativePtr = table.getNativePtr();
        RealmOrderAddressesColumnInfo columnInfo = (RealmOrderAddressesColumnInfo) realm.getSchema().getColumnInfo(RealmOrderAddresses.class);
        RealmOrderAddresses object = null;
        while (objects.hasNext()) {
            object = (RealmOrderAddresses) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface objOfAddress = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) object;

            RealmAddress shippingAddressObj = objOfAddress.realmGet$shippingAddress();
            if (shippingAddressObj != null) {
                Long cacheshippingAddressObj = cache.get(shippingAddressObj);
                if (cacheshippingAddressObj == null) {
                    cacheshippingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.insertOrUpdate(realm, shippingAddressObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.shippingAddressIndex, rowIndex, cacheshippingAddressObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.shippingAddressIndex, rowIndex);
            }
            RealmAddress billingAddressObj = objOfAddress.realmGet$billingAddress();
            if (billingAddressObj != null) {
                Long cachebillingAddressObj = cache.get(billingAddressObj);
                if (cachebillingAddressObj == null) {
                    cachebillingAddressObj = com_misaro_app_model_task_RealmAddressRealmProxy.insertOrUpdate(realm, billingAddressObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex, cachebillingAddressObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject and its addresses down to maxDepth levels. cache
     * maps each managed object to its copy and to the shallowest depth at which it was reached, so
     * a shared object is copied once.
     */
    public static RealmOrderAddresses createDetachedCopy(RealmOrderAddresses realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 this object is copied at depth 0, but each address is requested
        // at depth 1, which exceeds 0, so both links of the copy end up null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmOrderAddresses unmanagedObject;
        if (cachedObject == null) {
            // Object does not exist in cache, create a new Unmanaged copy
            unmanagedObject = new RealmOrderAddresses();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // The unmanaged object in cache may be outdated, update if necessary
            if (currentDepth < cachedObject.minDepth){
                unmanagedObject = (RealmOrderAddresses) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            } else {
                // Already filled from an equal or shallower depth, so the cached copy is returned
                // as it is.
                return (RealmOrderAddresses) cachedObject.object;
            }
        }
        com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface unmanagedCopy = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) unmanagedObject;
        com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface realmSource = (com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface) realmObject;

        // Deep copy of shippingAddress
        unmanagedCopy.realmSet$shippingAddress(com_misaro_app_model_task_RealmAddressRealmProxy.createDetachedCopy(realmSource.realmGet$shippingAddress(), currentDepth + 1, maxDepth, cache));

        // Deep copy of billingAddress
        unmanagedCopy.realmSet$billingAddress(com_misaro_app_model_task_RealmAddressRealmProxy.createDetachedCopy(realmSource.realmGet$billingAddress(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or closed Realm yields fixed text instead of an exception from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmOrderAddresses = proxy[");
        stringBuilder.append("{shippingAddress:");
        // Shows only whether each link is set, not the address contents; example output:
        // RealmOrderAddresses = proxy[{shippingAddress:RealmAddress},{billingAddress:null}].
        stringBuilder.append(realmGet$shippingAddress() != null ? "RealmAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingAddress:");
        stringBuilder.append(realmGet$billingAddress() != null ? "RealmAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is the Realm file path, the table name and the row index, the same three values
        // equals compares, so two proxies for one row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its two halves; row 5 gives 5, and index
        // 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so an unmanaged RealmOrderAddresses
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_misaro_app_model_task_RealmOrderAddressesRealmProxy aRealmOrderAddresses = (com_misaro_app_model_task_RealmOrderAddressesRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmOrderAddresses.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmOrderAddresses.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same file, table and row index mean the same stored object, whatever its field
        // values.
        if (proxyState.getRow$realm().getIndex() != aRealmOrderAddresses.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
