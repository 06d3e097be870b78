package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCartCoupon;
import com.misaro.app.model.RealmCartItem;
import com.misaro.app.model.RealmCartTotals;
import com.misaro.app.model.RealmDeliveryNote;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_misaro_app_model_RealmCartRealmProxy extends RealmCart
    implements RealmObjectProxy, com_misaro_app_model_RealmCartRealmProxyInterface {

    /**
     * Holds the column index of each of the six RealmCart properties, looked up by name in the
     * live schema, so accessors never resolve names at run time. The second constructor and the
     * two copy methods let the framework take a snapshot of these indices with a chosen
     * mutability.
     */
    static final class RealmCartColumnInfo extends ColumnInfo {
        long cartUUIDIndex;
        long cartIdIndex;
        long itemsIndex;
        long totalsIndex;
        long couponIndex;
        long deliveryNoteIndex;
        /**
         * Largest column index in the RealmCart object schema. copy and update pass it to
         * OsObjectBuilder, so it must be refreshed whenever the indices are.
         */
        long maxColumnIndexValue;

        RealmCartColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 passed to the base class matches the six addColumnDetails calls below, one for
            // each persisted property. A property added here also needs this count raised.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmCart");
            this.cartUUIDIndex = addColumnDetails("cartUUID", "cartUUID", objectSchemaInfo);
            this.cartIdIndex = addColumnDetails("cartId", "cartId", objectSchemaInfo);
            this.itemsIndex = addColumnDetails("items", "items", objectSchemaInfo);
            this.totalsIndex = addColumnDetails("totals", "totals", objectSchemaInfo);
            this.couponIndex = addColumnDetails("coupon", "coupon", objectSchemaInfo);
            this.deliveryNoteIndex = addColumnDetails("deliveryNote", "deliveryNote", objectSchemaInfo);
            // Read after all columns are registered, so it covers every index stored above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a snapshot of an existing column info. The base constructor handles the shared
         * state, and copy(src, this) then moves the seven index fields that only this subclass
         * knows about.
         */
        RealmCartColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmCartColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is a ColumnInfo for another
            // class, so this copy only works between two RealmCart column infos.
            final RealmCartColumnInfo src = (RealmCartColumnInfo) rawSrc;
            final RealmCartColumnInfo dst = (RealmCartColumnInfo) rawDst;
            dst.cartUUIDIndex = src.cartUUIDIndex;
            dst.cartIdIndex = src.cartIdIndex;
            dst.itemsIndex = src.itemsIndex;
            dst.totalsIndex = src.totalsIndex;
            dst.couponIndex = src.couponIndex;
            dst.deliveryNoteIndex = src.deliveryNoteIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once, when the class is loaded. getExpectedObjectSchemaInfo hands out this same
     * instance every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the realm that owns this proxy. They are taken from the object context in
     * realm$injectObjectContext and used by every accessor.
     */
    private RealmCartColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row. It stays null until realm$injectObjectContext runs,
     * and every accessor dereferences it.
     */
    private ProxyState<RealmCart> proxyState;
    /**
     * Lazily created wrapper around the native items list. It is reused by later realmGet$items
     * calls, so each proxy keeps one RealmList instance for the items.
     */
    private RealmList<RealmCartItem> itemsRealmList;

    /**
     * proxyState must already be non-null when this body runs, because it is dereferenced at once.
     * It is filled by realm$injectObjectContext from the object context that callers such as
     * newProxyInstance set right before calling new. Marking construction finished switches every
     * setter from its default-value branch to its normal managed-write branch.
     */
    com_misaro_app_model_RealmCartRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from replacing the state with whatever the
        // thread-local context holds at that later moment.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local. Realm, row, column info, default-value flag and excluded
        // fields must all have been set on this thread just before the proxy was created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmCartColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmCart>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Only read by the setters while isUnderConstruction is true. If it is false, every setter
        // except the primary key one ignores its argument during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Link fields named here are skipped by their setters during construction.
        // createOrUpdateUsingJsonObject uses this so that fields the JSON supplies later are not
        // filled first.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$cartUUID() {
        // Validity is checked before every read, so calls on a closed realm or a deleted row fail
        // here rather than in native code.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartUUIDIndex);
    }

    @Override
    public void realmSet$cartUUID(String value) {
        // During construction the key has already been given to the row by whoever created it, for
        // example through createObjectInternal or OsObjectBuilder.addString.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key of an existing object cannot be changed.
        proxyState.getRealm$realm().checkIfValid();
        // The exception is thrown whenever the object is past construction, even if value equals
        // the stored key.
        throw new RealmException("Primary key field 'cartUUID' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$cartId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartIdIndex);
    }

    @Override
    public void realmSet$cartId(String value) {
        // Two write paths. While the object is being constructed, the value goes through the table
        // with the default-value flag, and only if default values are accepted. After construction
        // it is written directly to the row. In both paths null clears the column instead of
        // storing a string.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartIdIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.cartIdIndex, row.getIndex(), value, true);
                return;
            }
        }

        // From here on, the object is past construction and the write goes straight to the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmCartItem> realmGet$items() {
        // Validity is checked even when the cached list is returned, so a stale proxy still fails
        // on access.
        proxyState.getRealm$realm().checkIfValid();
        if (itemsRealmList != null) {
            return itemsRealmList;
        } else {
            // The first call wraps the native link list of this row. Later calls return the same
            // RealmList, which is backed by the row and so reflects changes without being rebuilt.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.itemsIndex);
            itemsRealmList = new RealmList<RealmCartItem>(RealmCartItem.class, osList, proxyState.getRealm$realm());
            return itemsRealmList;
        }
    }

    /**
     * Replaces the linked items of this cart. During construction the default-value flag and the
     * excluded fields are checked first, and an unmanaged list is first rebuilt with managed
     * elements. The list is then written to the native link list in one of two ways, chosen by
     * size.
     */
    @Override
    public void realmSet$items(RealmList<RealmCartItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("items")) {
                return;
            }
            // An unmanaged list may hold unmanaged items. Each one is copied into the realm with
            // copyToRealm, while nulls and already managed items are kept as they are, so the loop
            // below only sees rows it can link.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<RealmCartItem> original = value;
                value = new RealmList<RealmCartItem>();
                for (RealmCartItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.itemsIndex);
        // Example: if the stored list has 3 links and value has 3 items, the links at positions 0
        // to 2 are overwritten in place. If value has 2 items, all 3 links are removed and 2 are
        // added. Each item must pass checkValidObject, which is where items from another realm or
        // unmanaged items are rejected.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal size, overwrite the rows in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmCartItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The links are removed before the null check, so passing null leaves an empty list
            // rather than keeping the old links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Otherwise remove everything and do a copy.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmCartItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmCartTotals realmGet$totals() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link gives null. Otherwise realm.get builds a proxy for the linked
        // RealmCartTotals row, with no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmCartTotals.class, proxyState.getRow$realm().getLink(columnInfo.totalsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Points this cart at one RealmCartTotals row. During construction an unmanaged value is first
     * copied into the realm, and the link is written through the table with the default-value
     * flag. Afterwards it is written directly to the row. In both paths null clears the link, and
     * a non-null value must pass checkValidObject first.
     */
    @Override
    public void realmSet$totals(RealmCartTotals value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("totals")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.totalsIndex);
                return;
            }

            // Checked only after the unmanaged case is copied, so this check applies to the
            // managed object.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.totalsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalsIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.totalsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public RealmCartCoupon realmGet$coupon() {
        // Follows the same rule as realmGet$totals: a null link gives null, and any other link
        // gives a fresh proxy for the coupon row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.couponIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmCartCoupon.class, proxyState.getRow$realm().getLink(columnInfo.couponIndex), false, Collections.<String>emptyList());
    }

    /**
     * Uses the same steps as realmSet$totals, but on the coupon column and with "coupon" as the
     * excluded-field name that can skip it during construction.
     */
    @Override
    public void realmSet$coupon(RealmCartCoupon value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("coupon")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.couponIndex);
                return;
            }

            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.couponIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.couponIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.couponIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public RealmDeliveryNote realmGet$deliveryNote() {
        // A null link gives null. Otherwise a new proxy is returned for the linked
        // RealmDeliveryNote row on each call.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.deliveryNoteIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmDeliveryNote.class, proxyState.getRow$realm().getLink(columnInfo.deliveryNoteIndex), false, Collections.<String>emptyList());
    }

    /**
     * Uses the same steps as realmSet$totals, on the deliveryNote column. An unmanaged note is
     * copied into the realm only while the object is under construction. After construction the
     * value must already be managed and belong to this realm, or checkValidObject rejects it.
     */
    @Override
    public void realmSet$deliveryNote(RealmDeliveryNote value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("deliveryNote")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.deliveryNoteIndex);
                return;
            }

            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.deliveryNoteIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.deliveryNoteIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.deliveryNoteIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the table layout this class expects: six persisted properties, with cartUUID as
     * the indexed primary key and not required, so null is a legal key value as the lookups below
     * assume. cartId is an optional string, and the four link properties name their target
     * classes. The property names here must match the addColumnDetails names in
     * RealmCartColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCart", 6, 0);
        builder.addPersistedProperty("cartUUID", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("cartId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("items", RealmFieldType.LIST, "RealmCartItem");
        builder.addPersistedLinkProperty("totals", RealmFieldType.OBJECT, "RealmCartTotals");
        builder.addPersistedLinkProperty("coupon", RealmFieldType.OBJECT, "RealmCartCoupon");
        builder.addPersistedLinkProperty("deliveryNote", RealmFieldType.OBJECT, "RealmDeliveryNote");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the given schema. The schema must contain a "RealmCart"
     * object schema with all six properties.
     */
    public static RealmCartColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmCartColumnInfo(schemaInfo);
    }

    /**
     * The same name is used as the table class name in the schema and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "RealmCart";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmCart";
    }

    /**
     * Builds or updates a managed RealmCart from a JSON object. With update true, an existing row
     * with the same cartUUID is reused. Otherwise a new row is created with the key, and a missing
     * key throws. Then each field present in the JSON is applied, and absent fields are left as
     * they are. Nested objects are built by the linked classes' proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static RealmCart createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 4 because at most the four link fields can be excluded.
        ArrayList<String> excludeFields = new ArrayList<String>(4);
        RealmCart obj = null;
        if (update) {
            Table table = realm.getTable(RealmCart.class);
            RealmCartColumnInfo columnInfo = (RealmCartColumnInfo) realm.getSchema().getColumnInfo(RealmCart.class);
            long pkColumnIndex = columnInfo.cartUUIDIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent. In that case, with update
            // true, the search looks for the row whose key is null.
            if (json.isNull("cartUUID")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("cartUUID"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The object context must hold the found row while the proxy is constructed.
                    // The finally block clears it even if construction throws, so the next proxy
                    // on this thread does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmCart.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_misaro_app_model_RealmCartRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Every link field that the JSON supplies
        // is excluded from default values during creation, because the code below sets it anyway.
        if (obj == null) {
            if (json.has("items")) {
                excludeFields.add("items");
            }
            if (json.has("totals")) {
                excludeFields.add("totals");
            }
            if (json.has("coupon")) {
                excludeFields.add("coupon");
            }
            if (json.has("deliveryNote")) {
                excludeFields.add("deliveryNote");
            }
            if (json.has("cartUUID")) {
                if (json.isNull("cartUUID")) {
                    // A JSON null key creates the row with a null primary key.
                    obj = (io.realm.com_misaro_app_model_RealmCartRealmProxy) realm.createObjectInternal(RealmCart.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_misaro_app_model_RealmCartRealmProxy) realm.createObjectInternal(RealmCart.class, json.getString("cartUUID"), true, excludeFields);
                }
            } else {
                // Thrown only when creating, so with update true and a matching row the key is not
                // required to be present.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cartUUID'.");
            }
        }
        final com_misaro_app_model_RealmCartRealmProxyInterface objProxy = (com_misaro_app_model_RealmCartRealmProxyInterface) obj;
        if (json.has("cartId")) {
            if (json.isNull("cartId")) {
                objProxy.realmSet$cartId(null);
            } else {
                objProxy.realmSet$cartId((String) json.getString("cartId"));
            }
        }
        // An existing items list is cleared and rebuilt from the array in order. Example: an array
        // of 2 objects leaves exactly 2 links, whatever the row held before. A JSON null clears
        // the list through realmSet$items.
        if (json.has("items")) {
            if (json.isNull("items")) {
                objProxy.realmSet$items(null);
            } else {
                objProxy.realmGet$items().clear();
                JSONArray array = json.getJSONArray("items");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through RealmCartItem's own JSON import with the same
                    // update flag, so items may update existing rows too.
                    RealmCartItem item = com_misaro_app_model_RealmCartItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$items().add(item);
                }
            }
        }
        if (json.has("totals")) {
            if (json.isNull("totals")) {
                objProxy.realmSet$totals(null);
            } else {
                RealmCartTotals totalsObj = com_misaro_app_model_RealmCartTotalsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totals"), update);
                objProxy.realmSet$totals(totalsObj);
            }
        }
        if (json.has("coupon")) {
            if (json.isNull("coupon")) {
                objProxy.realmSet$coupon(null);
            } else {
                RealmCartCoupon couponObj = com_misaro_app_model_RealmCartCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("coupon"), update);
                objProxy.realmSet$coupon(couponObj);
            }
        }
        if (json.has("deliveryNote")) {
            if (json.isNull("deliveryNote")) {
                objProxy.realmSet$deliveryNote(null);
            } else {
                RealmDeliveryNote deliveryNoteObj = com_misaro_app_model_RealmDeliveryNoteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("deliveryNote"), update);
                objProxy.realmSet$deliveryNote(deliveryNoteObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static RealmCart createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain RealmCart, so the setters below act on its own fields, not on a row, until
        // copyToRealm.
        final RealmCart obj = new RealmCart();
        final com_misaro_app_model_RealmCartRealmProxyInterface objProxy = (com_misaro_app_model_RealmCartRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cartUUID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cartUUID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cartUUID(null);
                }
                // The key counts as present even when its value is JSON null, so {"cartUUID":
                // null} is accepted and produces a null key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cartId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cartId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cartId(null);
                }
            } else if (name.equals("items")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$items(null);
                } else {
                    // A fresh list is set before reading the array, so repeated "items" keys keep
                    // only the last array.
                    objProxy.realmSet$items(new RealmList<RealmCartItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmCartItem item = com_misaro_app_model_RealmCartItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$items().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("totals")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$totals(null);
                } else {
                    RealmCartTotals totalsObj = com_misaro_app_model_RealmCartTotalsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$totals(totalsObj);
                }
            } else if (name.equals("coupon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$coupon(null);
                } else {
                    RealmCartCoupon couponObj = com_misaro_app_model_RealmCartCouponRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$coupon(couponObj);
                }
            } else if (name.equals("deliveryNote")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deliveryNote(null);
                } else {
                    RealmDeliveryNote deliveryNoteObj = com_misaro_app_model_RealmDeliveryNoteRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$deliveryNote(deliveryNoteObj);
                }
            } else {
                // Unknown keys are skipped along with their whole value, nested objects included,
                // so the reader stays in step.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so a missing key throws with the reader
        // past this object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cartUUID'.");
        }
        // The unmanaged object is discarded, and the caller gets the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy for a row that already exists. The object context is set for exactly the
     * duration of the constructor and then cleared.
     */
    private static com_misaro_app_model_RealmCartRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmCart.class), false, Collections.<String>emptyList());
        com_misaro_app_model_RealmCartRealmProxy obj = new com_misaro_app_model_RealmCartRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed RealmCart for object. An object already managed by this realm is returned
     * as is, and one found in the cache gives its earlier result. With update true and a row
     * already holding the same cartUUID, that row is overwritten through update. Otherwise copy
     * makes a new row. The cache maps source objects to results for the whole recursive copy.
     */
    public static RealmCart copyOrUpdate(Realm realm, RealmCartColumnInfo columnInfo, RealmCart object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Objects managed on another thread are refused before anything is read from them.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same realm file on the same thread means the object is already in place, so
                // it is returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already copied earlier in the same call tree, for example
        // through a link cycle back to this cart.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmCart) cachedRealmObject;
        }

        RealmCart realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmCart.class);
            long pkColumnIndex = columnInfo.cartUUIDIndex;
            String value = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartUUID();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No row holds this key, so update falls back to copy, which creates a row with the
            // key.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_misaro_app_model_RealmCartRealmProxy();
                    // Cached before update runs, so links that lead back to this cart resolve to
                    // this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject and returns its proxy. The string columns go in through the
     * builder first, and the links are set afterwards on the managed proxy. Nested objects use
     * copyOrUpdate with the caller's update flag, so they may reuse existing rows even though this
     * cart row is always new.
     */
    public static RealmCart copy(Realm realm, RealmCartColumnInfo columnInfo, RealmCart newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmCart) cachedRealmObject;
        }

        com_misaro_app_model_RealmCartRealmProxyInterface realmObjectSource = (com_misaro_app_model_RealmCartRealmProxyInterface) newObject;
        Table table = realm.getTable(RealmCart.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.cartUUIDIndex, realmObjectSource.realmGet$cartUUID());
        // createNewObject below creates the row with the key set through the builder, so a key
        // already present in the table makes creation fail there.
        builder.addString(columnInfo.cartIdIndex, realmObjectSource.realmGet$cartId());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_misaro_app_model_RealmCartRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<RealmCartItem> itemsList = realmObjectSource.realmGet$items();
        // A null source list leaves the new row's list empty. clear covers any links the new row
        // already holds.
        if (itemsList != null) {
            RealmList<RealmCartItem> itemsRealmList = realmObjectCopy.realmGet$items();
            itemsRealmList.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                RealmCartItem itemsItem = itemsList.get(i);
                // A cached item was already copied in this call, so its existing row is linked
                // instead of being copied twice.
                RealmCartItem cacheitems = (RealmCartItem) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(com_misaro_app_model_RealmCartItemRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartItemRealmProxy.RealmCartItemColumnInfo) realm.getSchema().getColumnInfo(RealmCartItem.class), itemsItem, update, cache, flags));
                }
            }
        }

        RealmCartTotals totalsObj = realmObjectSource.realmGet$totals();
        // Null sets the link to null through realmSet$totals, which runs the managed branch
        // because the proxy has finished construction.
        if (totalsObj == null) {
            realmObjectCopy.realmSet$totals(null);
        } else {
            RealmCartTotals cachetotals = (RealmCartTotals) cache.get(totalsObj);
            if (cachetotals != null) {
                realmObjectCopy.realmSet$totals(cachetotals);
            } else {
                realmObjectCopy.realmSet$totals(com_misaro_app_model_RealmCartTotalsRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartTotalsRealmProxy.RealmCartTotalsColumnInfo) realm.getSchema().getColumnInfo(RealmCartTotals.class), totalsObj, update, cache, flags));
            }
        }

        RealmCartCoupon couponObj = realmObjectSource.realmGet$coupon();
        if (couponObj == null) {
            realmObjectCopy.realmSet$coupon(null);
        } else {
            RealmCartCoupon cachecoupon = (RealmCartCoupon) cache.get(couponObj);
            if (cachecoupon != null) {
                realmObjectCopy.realmSet$coupon(cachecoupon);
            } else {
                realmObjectCopy.realmSet$coupon(com_misaro_app_model_RealmCartCouponRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartCouponRealmProxy.RealmCartCouponColumnInfo) realm.getSchema().getColumnInfo(RealmCartCoupon.class), couponObj, update, cache, flags));
            }
        }

        RealmDeliveryNote deliveryNoteObj = realmObjectSource.realmGet$deliveryNote();
        if (deliveryNoteObj == null) {
            realmObjectCopy.realmSet$deliveryNote(null);
        } else {
            RealmDeliveryNote cachedeliveryNote = (RealmDeliveryNote) cache.get(deliveryNoteObj);
            if (cachedeliveryNote != null) {
                realmObjectCopy.realmSet$deliveryNote(cachedeliveryNote);
            } else {
                realmObjectCopy.realmSet$deliveryNote(com_misaro_app_model_RealmDeliveryNoteRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmDeliveryNoteRealmProxy.RealmDeliveryNoteColumnInfo) realm.getSchema().getColumnInfo(RealmDeliveryNote.class), deliveryNoteObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object straight into the native table and returns its row index, without creating
     * proxies. A duplicate key makes it throw. Fields that are null are not written, which works
     * because the row is always newly created here. Linked objects are inserted recursively unless
     * the cache already has their row index.
     */
    public static long insert(Realm realm, RealmCart object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by a realm at the same path needs no write, so its current
            // row index is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmCart.class);
        long tableNativePtr = table.getNativePtr();
        RealmCartColumnInfo columnInfo = (RealmCartColumnInfo) realm.getSchema().getColumnInfo(RealmCart.class);
        long pkColumnIndex = columnInfo.cartUUIDIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartUUID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // The key must be new. An existing match raises the duplicate-primary-key exception, so
        // insert never overwrites a row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are written, so a link cycle that comes back to this object finds
        // its row index instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$cartId = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartId();
        // Null cartId is skipped rather than written, because the row was just created.
        if (realmGet$cartId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
        }
        RealmList<RealmCartItem> itemsList = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$items();
        if (itemsList != null) {
            // Links are only appended, which is enough because the row is new. Each item's row
            // index comes from the cache or from a recursive insert.
            OsList itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemsIndex);
            for (RealmCartItem itemsItem : itemsList) {
                Long cacheItemIndexitems = cache.get(itemsItem);
                if (cacheItemIndexitems == null) {
                    cacheItemIndexitems = com_misaro_app_model_RealmCartItemRealmProxy.insert(realm, itemsItem, cache);
                }
                itemsOsList.addRow(cacheItemIndexitems);
            }
        }

        RealmCartTotals totalsObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$totals();
        if (totalsObj != null) {
            Long cacheIndextotals = cache.get(totalsObj);
            if (cacheIndextotals == null) {
                cacheIndextotals = com_misaro_app_model_RealmCartTotalsRealmProxy.insert(realm, totalsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalsIndex, rowIndex, cacheIndextotals, false);
        }

        RealmCartCoupon couponObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$coupon();
        if (couponObj != null) {
            Long cacheIndexcoupon = cache.get(couponObj);
            if (cacheIndexcoupon == null) {
                cacheIndexcoupon = com_misaro_app_model_RealmCartCouponRealmProxy.insert(realm, couponObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.couponIndex, rowIndex, cacheIndexcoupon, false);
        }

        RealmDeliveryNote deliveryNoteObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$deliveryNote();
        if (deliveryNoteObj != null) {
            Long cacheIndexdeliveryNote = cache.get(deliveryNoteObj);
            if (cacheIndexdeliveryNote == null) {
                cacheIndexdeliveryNote = com_misaro_app_model_RealmDeliveryNoteRealmProxy.insert(realm, deliveryNoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryNoteIndex, rowIndex, cacheIndexdeliveryNote, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert, looking up the table, native pointer and column info once for all
     * objects. Objects already in the cache are skipped, so an object that appears twice is
     * written once. Managed objects of the same realm path just record their row index. The rest
     * follow the single-object rules, including the duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmCart.class);
        long tableNativePtr = table.getNativePtr();
        RealmCartColumnInfo columnInfo = (RealmCartColumnInfo) realm.getSchema().getColumnInfo(RealmCart.class);
        long pkColumnIndex = columnInfo.cartUUIDIndex;
        RealmCart object = null;
        while (objects.hasNext()) {
            object = (RealmCart) objects.next();
            // Skips objects written earlier in this batch or reached through links of earlier
            // objects.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartUUID();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$cartId = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartId();
                if (realmGet$cartId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
                }

                RealmList<RealmCartItem> itemsList = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$items();
                if (itemsList != null) {
                    OsList itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemsIndex);
                    for (RealmCartItem itemsItem : itemsList) {
                        Long cacheItemIndexitems = cache.get(itemsItem);
                        if (cacheItemIndexitems == null) {
                            cacheItemIndexitems = com_misaro_app_model_RealmCartItemRealmProxy.insert(realm, itemsItem, cache);
                        }
                        itemsOsList.addRow(cacheItemIndexitems);
                    }
                }

                RealmCartTotals totalsObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$totals();
                if (totalsObj != null) {
                    Long cacheIndextotals = cache.get(totalsObj);
                    if (cacheIndextotals == null) {
                        cacheIndextotals = com_misaro_app_model_RealmCartTotalsRealmProxy.insert(realm, totalsObj, cache);
                    }
                    // Links are written through the Table wrapper here. The single-object insert
                    // uses the static native call instead.
                    table.setLink(columnInfo.totalsIndex, rowIndex, cacheIndextotals, false);
                }

                RealmCartCoupon couponObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$coupon();
                if (couponObj != null) {
                    Long cacheIndexcoupon = cache.get(couponObj);
                    if (cacheIndexcoupon == null) {
                        cacheIndexcoupon = com_misaro_app_model_RealmCartCouponRealmProxy.insert(realm, couponObj, cache);
                    }
                    table.setLink(columnInfo.couponIndex, rowIndex, cacheIndexcoupon, false);
                }

                RealmDeliveryNote deliveryNoteObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$deliveryNote();
                if (deliveryNoteObj != null) {
                    Long cacheIndexdeliveryNote = cache.get(deliveryNoteObj);
                    if (cacheIndexdeliveryNote == null) {
                        cacheIndexdeliveryNote = com_misaro_app_model_RealmDeliveryNoteRealmProxy.insert(realm, deliveryNoteObj, cache);
                    }
                    table.setLink(columnInfo.deliveryNoteIndex, rowIndex, cacheIndexdeliveryNote, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of causing an error, so every
     * column is written. Nulls clear the stored value, and the items list is replaced. Linked
     * objects are written through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, RealmCart object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmCart.class);
        long tableNativePtr = table.getNativePtr();
        RealmCartColumnInfo columnInfo = (RealmCartColumnInfo) realm.getSchema().getColumnInfo(RealmCart.class);
        long pkColumnIndex = columnInfo.cartUUIDIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartUUID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Creates the row only when no row holds the key. Otherwise rowIndex points at the row to
        // be overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$cartId = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartId();
        if (realmGet$cartId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
        } else {
            // Null is written explicitly, since an existing row may hold an older cartId that must
            // be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.cartIdIndex, rowIndex, false);
        }

        OsList itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemsIndex);
        RealmList<RealmCartItem> itemsList = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$items();
        // Same-size lists are overwritten position by position, otherwise the list is emptied and
        // refilled. Example: stored 4 links and 4 items gives four setRow calls, while stored 4
        // and 1 item gives removeAll then one addRow. A null list ends up empty.
        if (itemsList != null && itemsList.size() == itemsOsList.size()) {
            // For lists of equal lengths, set each element directly instead of clearing the list.
            int objectCount = itemsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmCartItem itemsItem = itemsList.get(i);
                Long cacheItemIndexitems = cache.get(itemsItem);
                if (cacheItemIndexitems == null) {
                    cacheItemIndexitems = com_misaro_app_model_RealmCartItemRealmProxy.insertOrUpdate(realm, itemsItem, cache);
                }
                itemsOsList.setRow(i, cacheItemIndexitems);
            }
        } else {
            itemsOsList.removeAll();
            if (itemsList != null) {
                for (RealmCartItem itemsItem : itemsList) {
                    Long cacheItemIndexitems = cache.get(itemsItem);
                    if (cacheItemIndexitems == null) {
                        cacheItemIndexitems = com_misaro_app_model_RealmCartItemRealmProxy.insertOrUpdate(realm, itemsItem, cache);
                    }
                    itemsOsList.addRow(cacheItemIndexitems);
                }
            }
        }

        RealmCartTotals totalsObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$totals();
        if (totalsObj != null) {
            Long cacheIndextotals = cache.get(totalsObj);
            if (cacheIndextotals == null) {
                cacheIndextotals = com_misaro_app_model_RealmCartTotalsRealmProxy.insertOrUpdate(realm, totalsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalsIndex, rowIndex, cacheIndextotals, false);
        } else {
            // A missing link clears any link the existing row may still hold.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalsIndex, rowIndex);
        }

        RealmCartCoupon couponObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$coupon();
        if (couponObj != null) {
            Long cacheIndexcoupon = cache.get(couponObj);
            if (cacheIndexcoupon == null) {
                cacheIndexcoupon = com_misaro_app_model_RealmCartCouponRealmProxy.insertOrUpdate(realm, couponObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.couponIndex, rowIndex, cacheIndexcoupon, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.couponIndex, rowIndex);
        }

        RealmDeliveryNote deliveryNoteObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$deliveryNote();
        if (deliveryNoteObj != null) {
            Long cacheIndexdeliveryNote = cache.get(deliveryNoteObj);
            if (cacheIndexdeliveryNote == null) {
                cacheIndexdeliveryNote = com_misaro_app_model_RealmDeliveryNoteRealmProxy.insertOrUpdate(realm, deliveryNoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryNoteIndex, rowIndex, cacheIndexdeliveryNote, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryNoteIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table lookups done once. It skips objects already in
     * the cache and records the row index of managed objects from the same realm path without
     * writing. Every other object creates or reuses the row for its key and overwrites all columns
     * and links.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmCart.class);
        long tableNativePtr = table.getNativePtr();
        RealmCartColumnInfo columnInfo = (RealmCartColumnInfo) realm.getSchema().getColumnInfo(RealmCart.class);
        long pkColumnIndex = columnInfo.cartUUIDIndex;
        RealmCart object = null;
        while (objects.hasNext()) {
            object = (RealmCart) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartUUID();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$cartId = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$cartId();
                if (realmGet$cartId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartIdIndex, rowIndex, false);
                }

                OsList itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemsIndex);
                RealmList<RealmCartItem> itemsList = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$items();
                if (itemsList != null && itemsList.size() == itemsOsList.size()) {
                    // For lists of equal lengths, set each element directly instead of clearing the list.
                    int objectCount = itemsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmCartItem itemsItem = itemsList.get(i);
                        Long cacheItemIndexitems = cache.get(itemsItem);
                        if (cacheItemIndexitems == null) {
                            cacheItemIndexitems = com_misaro_app_model_RealmCartItemRealmProxy.insertOrUpdate(realm, itemsItem, cache);
                        }
                        itemsOsList.setRow(i, cacheItemIndexitems);
                    }
                } else {
                    itemsOsList.removeAll();
                    if (itemsList != null) {
                        for (RealmCartItem itemsItem : itemsList) {
                            Long cacheItemIndexitems = cache.get(itemsItem);
                            if (cacheItemIndexitems == null) {
                                cacheItemIndexitems = com_misaro_app_model_RealmCartItemRealmProxy.insertOrUpdate(realm, itemsItem, cache);
                            }
                            itemsOsList.addRow(cacheItemIndexitems);
                        }
                    }
                }

                RealmCartTotals totalsObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$totals();
                if (totalsObj != null) {
                    Long cacheIndextotals = cache.get(totalsObj);
                    if (cacheIndextotals == null) {
                        cacheIndextotals = com_misaro_app_model_RealmCartTotalsRealmProxy.insertOrUpdate(realm, totalsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalsIndex, rowIndex, cacheIndextotals, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalsIndex, rowIndex);
                }

                RealmCartCoupon couponObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$coupon();
                if (couponObj != null) {
                    Long cacheIndexcoupon = cache.get(couponObj);
                    if (cacheIndexcoupon == null) {
                        cacheIndexcoupon = com_misaro_app_model_RealmCartCouponRealmProxy.insertOrUpdate(realm, couponObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.couponIndex, rowIndex, cacheIndexcoupon, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.couponIndex, rowIndex);
                }

                RealmDeliveryNote deliveryNoteObj = ((com_misaro_app_model_RealmCartRealmProxyInterface) object).realmGet$deliveryNote();
                if (deliveryNoteObj != null) {
                    Long cacheIndexdeliveryNote = cache.get(deliveryNoteObj);
                    if (cacheIndexdeliveryNote == null) {
                        cacheIndexdeliveryNote = com_misaro_app_model_RealmDeliveryNoteRealmProxy.insertOrUpdate(realm, deliveryNoteObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.deliveryNoteIndex, rowIndex, cacheIndexdeliveryNote, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryNoteIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links up to maxDepth levels below the top
     * call. Beyond that depth links become null. The cache records, for each source, the copy and
     * the smallest depth it was reached at. A copy reached again at the same or a greater depth is
     * returned as is. One reached again at a smaller depth is refilled, so it gets as many levels
     * as its shallowest path allows.
     */
    public static RealmCart createDetachedCopy(RealmCart realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Null input, and any call past maxDepth, both yield null. This is how links at the depth
        // limit become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmCart unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmCart();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy first made at depth 2 and reached again at depth 3 is returned
                // unchanged. Reached again at depth 1, it falls through and is refilled with one
                // more level of links.
                return (RealmCart) cachedObject.object;
            }
            unmanagedObject = (RealmCart) cachedObject.object;
            // The lower depth is stored before refilling, so a cycle back to this object during
            // the refill stops at the check above.
            cachedObject.minDepth = currentDepth;
        }
        com_misaro_app_model_RealmCartRealmProxyInterface unmanagedCopy = (com_misaro_app_model_RealmCartRealmProxyInterface) unmanagedObject;
        com_misaro_app_model_RealmCartRealmProxyInterface realmSource = (com_misaro_app_model_RealmCartRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cartUUID(realmSource.realmGet$cartUUID());
        unmanagedCopy.realmSet$cartId(realmSource.realmGet$cartId());

        // Deep copy of items
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$items(null);
        } else {
            RealmList<RealmCartItem> manageditemsList = realmSource.realmGet$items();
            RealmList<RealmCartItem> unmanageditemsList = new RealmList<RealmCartItem>();
            unmanagedCopy.realmSet$items(unmanageditemsList);
            int nextDepth = currentDepth + 1;
            int size = manageditemsList.size();
            for (int i = 0; i < size; i++) {
                RealmCartItem item = manageditemsList.get(i);
                RealmCartItem unmanagedItem = com_misaro_app_model_RealmCartItemRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanageditemsList.add(unmanagedItem);
            }
        }

        // Deep copy of totals
        final int nextDepth = currentDepth + 1;
        // Example with maxDepth 1 from the top call at depth 0: totals, coupon and deliveryNote
        // are copied at depth 1, and their own links at depth 2 come back null.
        unmanagedCopy.realmSet$totals(com_misaro_app_model_RealmCartTotalsRealmProxy.createDetachedCopy(realmSource.realmGet$totals(), nextDepth, maxDepth, cache));

        // Deep copy of coupon
        unmanagedCopy.realmSet$coupon(com_misaro_app_model_RealmCartCouponRealmProxy.createDetachedCopy(realmSource.realmGet$coupon(), nextDepth, maxDepth, cache));

        // Deep copy of deliveryNote
        unmanagedCopy.realmSet$deliveryNote(com_misaro_app_model_RealmDeliveryNoteRealmProxy.createDetachedCopy(realmSource.realmGet$deliveryNote(), nextDepth, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject and returns
     * realmObject. All values, links included, are collected in one OsObjectBuilder and written in
     * one updateExistingObject call. Nested objects always go through copyOrUpdate with update
     * true, so rows with matching keys among them are updated too.
     */
    static RealmCart update(Realm realm, RealmCartColumnInfo columnInfo, RealmCart realmObject, RealmCart newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_misaro_app_model_RealmCartRealmProxyInterface realmObjectTarget = (com_misaro_app_model_RealmCartRealmProxyInterface) realmObject;
        com_misaro_app_model_RealmCartRealmProxyInterface realmObjectSource = (com_misaro_app_model_RealmCartRealmProxyInterface) newObject;
        Table table = realm.getTable(RealmCart.class);
        // The builder is sized with maxColumnIndexValue so it has room for every column index
        // added below.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.cartUUIDIndex, realmObjectSource.realmGet$cartUUID());
        builder.addString(columnInfo.cartIdIndex, realmObjectSource.realmGet$cartId());

        // Add all remaining "object reference" fields
        RealmList<RealmCartItem> itemsList = realmObjectSource.realmGet$items();
        if (itemsList != null) {
            RealmList<RealmCartItem> itemsManagedList = new RealmList<RealmCartItem>();
            for (int i = 0; i < itemsList.size(); i++) {
                RealmCartItem itemsItem = itemsList.get(i);
                RealmCartItem cacheitems = (RealmCartItem) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsManagedList.add(cacheitems);
                } else {
                    // update is forced to true here, whatever the original caller passed, because
                    // the whole tree is being merged.
                    itemsManagedList.add(com_misaro_app_model_RealmCartItemRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartItemRealmProxy.RealmCartItemColumnInfo) realm.getSchema().getColumnInfo(RealmCartItem.class), itemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.itemsIndex, itemsManagedList);
        } else {
            // A null source list is written as an empty list, so the row's existing item links are
            // removed.
            builder.addObjectList(columnInfo.itemsIndex, new RealmList<RealmCartItem>());
        }

        RealmCartTotals totalsObj = realmObjectSource.realmGet$totals();
        if (totalsObj == null) {
            // Null links are written explicitly, so links the existing row held are cleared.
            builder.addNull(columnInfo.totalsIndex);
        } else {
            RealmCartTotals cachetotals = (RealmCartTotals) cache.get(totalsObj);
            if (cachetotals != null) {
                builder.addObject(columnInfo.totalsIndex, cachetotals);
            } else {
                builder.addObject(columnInfo.totalsIndex, com_misaro_app_model_RealmCartTotalsRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartTotalsRealmProxy.RealmCartTotalsColumnInfo) realm.getSchema().getColumnInfo(RealmCartTotals.class), totalsObj, true, cache, flags));
            }
        }

        RealmCartCoupon couponObj = realmObjectSource.realmGet$coupon();
        if (couponObj == null) {
            builder.addNull(columnInfo.couponIndex);
        } else {
            RealmCartCoupon cachecoupon = (RealmCartCoupon) cache.get(couponObj);
            if (cachecoupon != null) {
                builder.addObject(columnInfo.couponIndex, cachecoupon);
            } else {
                builder.addObject(columnInfo.couponIndex, com_misaro_app_model_RealmCartCouponRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmCartCouponRealmProxy.RealmCartCouponColumnInfo) realm.getSchema().getColumnInfo(RealmCartCoupon.class), couponObj, true, cache, flags));
            }
        }

        RealmDeliveryNote deliveryNoteObj = realmObjectSource.realmGet$deliveryNote();
        if (deliveryNoteObj == null) {
            builder.addNull(columnInfo.deliveryNoteIndex);
        } else {
            RealmDeliveryNote cachedeliveryNote = (RealmDeliveryNote) cache.get(deliveryNoteObj);
            if (cachedeliveryNote != null) {
                builder.addObject(columnInfo.deliveryNoteIndex, cachedeliveryNote);
            } else {
                builder.addObject(columnInfo.deliveryNoteIndex, com_misaro_app_model_RealmDeliveryNoteRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmDeliveryNoteRealmProxy.RealmDeliveryNoteColumnInfo) realm.getSchema().getColumnInfo(RealmDeliveryNote.class), deliveryNoteObj, true, cache, flags));
            }
        }

        // Nothing reaches the row until this call. The key and cartId are written along with the
        // rest, but the key column here holds the same value that located the row.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, for example one that was deleted or whose realm was closed, prints a
        // fixed text instead of reading its row, because every getter would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCart = proxy[");
        stringBuilder.append("{cartUUID:");
        stringBuilder.append(realmGet$cartUUID() != null ? realmGet$cartUUID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartId:");
        stringBuilder.append(realmGet$cartId() != null ? realmGet$cartId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items:");
        // Prints only the list's size and, for single links, the linked class name or "null", so
        // the linked rows' contents are never read.
        stringBuilder.append("RealmList<RealmCartItem>[").append(realmGet$items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totals:");
        stringBuilder.append(realmGet$totals() != null ? "RealmCartTotals" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coupon:");
        stringBuilder.append(realmGet$coupon() != null ? "RealmCartCoupon" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryNote:");
        stringBuilder.append(realmGet$deliveryNote() != null ? "RealmDeliveryNote" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index, the same three values equals compares, so
     * equal proxies always get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by XOR of its high and low halves. Example:
        // row index 5 has high half 0, so it adds 5 after 31 * result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name and
     * same row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison, so an unmanaged RealmCart is never equal to a proxy, even with
        // identical field values.
        if (getClass() != o.getClass()) return false;

        com_misaro_app_model_RealmCartRealmProxy aRealmCart = (com_misaro_app_model_RealmCartRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmCart.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmCart.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmCart.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
