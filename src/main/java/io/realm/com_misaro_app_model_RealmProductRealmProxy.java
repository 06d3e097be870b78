/*
 * Stores RealmProduct objects in a Realm table and reads them back. The nested
 * RealmProductColumnInfo resolves each of the 31 properties to a column key. The proxy's
 * realmGet$/realmSet$ overrides read and write one bound row through a shared ProxyState. Static
 * helpers turn unmanaged objects into rows (copy and copyOrUpdate through proxies, insert and
 * insertOrUpdate through native table calls), parse JSON objects or streams into rows, and build
 * unmanaged copies down to a depth limit. The copy, insert and detach paths pass the category list
 * and gallery link on to the matching proxies and share one identity cache per call, so an object
 * reached twice maps to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.misaro.app.model.RMGallery;
import com.misaro.app.model.RealmItemCategory;
import com.misaro.app.model.RealmProduct;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of RealmProduct whose instances are each bound to one table row; every
 * realmGet$/realmSet$ override reads or writes that row's columns instead of using the superclass
 * behavior.
 */
public class com_misaro_app_model_RealmProductRealmProxy extends RealmProduct
        implements RealmObjectProxy, com_misaro_app_model_RealmProductRealmProxyInterface {

    /**
     * Holds the column key of every RealmProduct property, resolved once by name from the schema,
     * so the accessors index columns by number instead of looking names up on each call;
     * copy(boolean) produces an independent instance with the same keys.
     */
    static final class RealmProductColumnInfo extends ColumnInfo {
        /**
         * Each *Index field is the column key for the property of the same name; accessors, copy
         * and the insert helpers all read them, so a new property needs a field here, an
         * addColumnDetails call in the constructor and a line in copy(src, dst).
         */
        long wineIdIndex;
        long skuIndex;
        long nameIndex;
        long priceIndex;
        long statusIndex;
        long updatedAtIndex;
        /**
         * Key of a list column holding links to RealmItemCategory rows; it is read through
         * getModelList, never through a scalar getter.
         */
        long categoryIdsIndex;
        long specialPriceIndex;
        long specialFromDateIndex;
        long specialToDateIndex;
        long imageIndex;
        long isSpecialIndex;
        long specialImageIndex;
        long hideAddButtonIndex;
        long smallImageIndex;
        long wineImageIndex;
        long yearWineLine1Index;
        long nameWineLine2Index;
        long varietyWineLine3Index;
        long productDetailImageIndex;
        long productTagIndex;
        long numStarsIndex;
        long listOrderIndex;
        long htmlIndex;
        long jsIndex;
        long cssIndex;
        long currentStockIndex;
        long inStockIndex;
        long originalStockIndex;
        long specialTotalStockIndex;
        /**
         * Key of a single-object link column pointing at an RMGallery row; it is read with getLink
         * and cleared with nullifyLink.
         */
        long galleryIndex;
        /**
         * Highest column index reported by the schema; copy passes it to OsObjectBuilder together
         * with the table.
         */
        long maxColumnIndexValue;

        /**
         * Builds the key table from the live schema; every lookup uses the class name
         * "RealmProduct", which must match the name given in createExpectedObjectSchemaInfo and
         * getSimpleClassName.
         */
        RealmProductColumnInfo(OsSchemaInfo schemaInfo) {
            // 31 is the number of columns registered below, one addColumnDetails call for each
            // property.
            super(31);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmProduct");
            this.wineIdIndex = addColumnDetails("wineId", "wineId", objectSchemaInfo);
            this.skuIndex = addColumnDetails("sku", "sku", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", "price", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.categoryIdsIndex = addColumnDetails("categoryIds", "categoryIds", objectSchemaInfo);
            this.specialPriceIndex = addColumnDetails("specialPrice", "specialPrice", objectSchemaInfo);
            this.specialFromDateIndex = addColumnDetails("specialFromDate", "specialFromDate", objectSchemaInfo);
            this.specialToDateIndex = addColumnDetails("specialToDate", "specialToDate", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.isSpecialIndex = addColumnDetails("isSpecial", "isSpecial", objectSchemaInfo);
            this.specialImageIndex = addColumnDetails("specialImage", "specialImage", objectSchemaInfo);
            this.hideAddButtonIndex = addColumnDetails("hideAddButton", "hideAddButton", objectSchemaInfo);
            this.smallImageIndex = addColumnDetails("smallImage", "smallImage", objectSchemaInfo);
            this.wineImageIndex = addColumnDetails("wineImage", "wineImage", objectSchemaInfo);
            this.yearWineLine1Index = addColumnDetails("yearWineLine1", "yearWineLine1", objectSchemaInfo);
            this.nameWineLine2Index = addColumnDetails("nameWineLine2", "nameWineLine2", objectSchemaInfo);
            this.varietyWineLine3Index = addColumnDetails("varietyWineLine3", "varietyWineLine3", objectSchemaInfo);
            this.productDetailImageIndex = addColumnDetails("productDetailImage", "productDetailImage", objectSchemaInfo);
            this.productTagIndex = addColumnDetails("productTag", "productTag", objectSchemaInfo);
            this.numStarsIndex = addColumnDetails("numStars", "numStars", objectSchemaInfo);
            this.listOrderIndex = addColumnDetails("listOrder", "listOrder", objectSchemaInfo);
            this.htmlIndex = addColumnDetails("html", "html", objectSchemaInfo);
            this.jsIndex = addColumnDetails("js", "js", objectSchemaInfo);
            this.cssIndex = addColumnDetails("css", "css", objectSchemaInfo);
            this.currentStockIndex = addColumnDetails("currentStock", "currentStock", objectSchemaInfo);
            this.inStockIndex = addColumnDetails("inStock", "inStock", objectSchemaInfo);
            this.originalStockIndex = addColumnDetails("originalStock", "originalStock", objectSchemaInfo);
            this.specialTotalStockIndex = addColumnDetails("specialTotalStock", "specialTotalStock", objectSchemaInfo);
            this.galleryIndex = addColumnDetails("gallery", "gallery", objectSchemaInfo);
            // Read only after all columns are registered, so the value covers every key assigned
            // above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): passes src and the mutable flag to the base constructor, then
         * copy(src, this) fills in this class's own keys.
         */
        RealmProductColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same keys, with mutable forwarded to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmProductColumnInfo(this, mutable);
        }

        /**
         * Copies every key field from one instance to another; both arguments must be
         * RealmProductColumnInfo or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmProductColumnInfo src = (RealmProductColumnInfo) rawSrc;
            final RealmProductColumnInfo dst = (RealmProductColumnInfo) rawDst;
            dst.wineIdIndex = src.wineIdIndex;
            dst.skuIndex = src.skuIndex;
            dst.nameIndex = src.nameIndex;
            dst.priceIndex = src.priceIndex;
            dst.statusIndex = src.statusIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
            dst.categoryIdsIndex = src.categoryIdsIndex;
            dst.specialPriceIndex = src.specialPriceIndex;
            dst.specialFromDateIndex = src.specialFromDateIndex;
            dst.specialToDateIndex = src.specialToDateIndex;
            dst.imageIndex = src.imageIndex;
            dst.isSpecialIndex = src.isSpecialIndex;
            dst.specialImageIndex = src.specialImageIndex;
            dst.hideAddButtonIndex = src.hideAddButtonIndex;
            dst.smallImageIndex = src.smallImageIndex;
            dst.wineImageIndex = src.wineImageIndex;
            dst.yearWineLine1Index = src.yearWineLine1Index;
            dst.nameWineLine2Index = src.nameWineLine2Index;
            dst.varietyWineLine3Index = src.varietyWineLine3Index;
            dst.productDetailImageIndex = src.productDetailImageIndex;
            dst.productTagIndex = src.productTagIndex;
            dst.numStarsIndex = src.numStarsIndex;
            dst.listOrderIndex = src.listOrderIndex;
            dst.htmlIndex = src.htmlIndex;
            dst.jsIndex = src.jsIndex;
            dst.cssIndex = src.cssIndex;
            dst.currentStockIndex = src.currentStockIndex;
            dst.inStockIndex = src.inStockIndex;
            dst.originalStockIndex = src.originalStockIndex;
            dst.specialTotalStockIndex = src.specialTotalStockIndex;
            dst.galleryIndex = src.galleryIndex;
            // maxColumnIndexValue is copied as well so the builder bound used by copy stays in
            // step with the copied keys.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the bound row's table, taken from the object context in
     * realm$injectObjectContext and read by every accessor.
     */
    private RealmProductColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the accept-default flag and the excluded field names for this
     * proxy; it stays null until realm$injectObjectContext runs.
     */
    private ProxyState<RealmProduct> proxyState;
    /**
     * Wrapper around the row's category list, created on the first realmGet$categoryIds call and
     * returned on every later one.
     */
    private RealmList<RealmItemCategory> categoryIdsRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run when it
     * executes; newProxyInstance sets up the thread-local context that call reads. Once
     * construction is marked finished, the setters stop taking their under-construction branch.
     */
    com_misaro_app_model_RealmProductRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described in the thread-local object context.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return makes the method idempotent: a second call keeps the state from the
        // first instead of rebinding to whatever context is current.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so this sees the values newProxyInstance set on the same
        // thread just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmProductColumnInfo) context.getColumnInfo();
        // The ProxyState is created here, before the setter calls below fill in its Realm, row and
        // flags.
        this.proxyState = new ProxyState<RealmProduct>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and the excluded names decide whether setter calls made during
        // construction are written or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Confirms the owning Realm is still usable, then reads the string cell of the bound row
     * directly; unlike the boxed numeric getters, no isNull test comes first.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$wineId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wineIdIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, the value is written through the Table
     * with a final argument of true, so it is stored as a default value, and no validity check is
     * made. After construction the Realm is checked and the value goes through the Row.
     */
    @Override
    public void realmSet$wineId(String value) {
        // Under construction, this call comes from an assignment made while the proxy is still
        // being built, not from ordinary application use.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // When the context does not accept defaults, as in newProxyInstance, the
                // assignment is dropped and the row keeps what is already stored.
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // A null argument becomes a null cell on both paths rather than an exception.
                row$realm.getTable().setNull(columnInfo.wineIdIndex, row$realm.getIndex(), true);
                return;
            }
            // The return keeps the construction write from also running the normal path below.
            row$realm.getTable().setString(columnInfo.wineIdIndex, row$realm.getIndex(), value, true);
            return;
        }

        // Ordinary writes check first that the Realm is usable on this thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wineIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wineIdIndex, value);
    }

    /**
     * Reads the sku string cell after the usual validity check of the owning Realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sku() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.skuIndex);
    }

    /**
     * Same two-path scheme as realmSet$wineId: construction writes are marked as defaults or
     * dropped, and later writes are validated and sent through the row; null is stored as a null
     * cell.
     */
    @Override
    public void realmSet$sku(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.skuIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.skuIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.skuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.skuIndex, value);
    }

    /**
     * Returns the name string cell of the bound row once the Realm has been checked.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes name through the construction or normal path like the other string setters; a null
     * value clears the cell instead of storing text.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.nameIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.nameIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Tests isNull before reading, so an empty cell returns null rather than a primitive value; a
     * cell holding 12.5 returns Double 12.5.
     */
    @Override
    public Double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.priceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.priceIndex);
    }

    /**
     * The Double is unboxed for setDouble only after the null branch, so a null argument reaches
     * setNull instead of throwing a NullPointerException.
     */
    @Override
    public void realmSet$price(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.priceIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDouble(columnInfo.priceIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.priceIndex, value);
    }

    /**
     * Integers are stored as 64-bit values: a non-null cell is read with getLong and narrowed to
     * int by the cast, so a stored 3 returns Integer 3, and an empty cell returns null.
     */
    @Override
    public Integer realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.statusIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    /**
     * The Integer is unboxed and widened to long for setLong only after the null test, so null
     * maps to a null cell on both paths.
     */
    @Override
    public void realmSet$status(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.statusIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.statusIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
    }

    /**
     * An unset timestamp cell returns null; otherwise the row produces a java.util.Date for the
     * stored instant.
     */
    @Override
    public Date realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updatedAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedAtIndex);
    }

    /**
     * Date values go through setDate, both as defaults during construction and as normal writes
     * afterwards; null clears the cell.
     */
    @Override
    public void realmSet$updatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.updatedAtIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.updatedAtIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedAtIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.updatedAtIndex, value);
    }

    /**
     * The first call wraps the row's native list in a managed RealmList and keeps it in
     * categoryIdsRealmList, and later calls return that same instance, so every caller works on
     * one shared list object.
     */
    @Override
    public RealmList<RealmItemCategory> realmGet$categoryIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (categoryIdsRealmList != null) {
            return categoryIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryIdsIndex);
            // The list is typed by RealmItemCategory.class so its elements are built as proxies of
            // that class from the linked rows.
            categoryIdsRealmList = new RealmList<RealmItemCategory>(RealmItemCategory.class, osList, proxyState.getRealm$realm());
            return categoryIdsRealmList;
        }
    }

    /**
     * Replaces the linked categories with the given list; during construction an unmanaged list is
     * first made managed, and both paths then share the write logic below.
     */
    @Override
    public void realmSet$categoryIds(RealmList<RealmItemCategory> value) {
        // Unlike the scalar setters, the construction branch does not return after preparing the
        // value; control falls through to the same list write as a normal call.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Names placed in excludeFields by createObjectInternal callers, such as
            // createOrUpdateUsingJsonObject when its JSON carries categoryIds, make this
            // construction-time assignment return early.
            if (proxyState.getExcludeFields$realm().contains("categoryIds")) {
                return;
            }
            // Only a list not backed by a row needs converting; a managed list is written as is.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmItemCategory> original = value;
                value = new RealmList<RealmItemCategory>();
                // A fresh list is filled instead of changing the caller's list; null and already
                // managed items are kept, and each unmanaged item is replaced by the managed copy
                // copyToRealm returns.
                for (RealmItemCategory item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add((RealmItemCategory) item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The native list is fetched from the row on each call rather than taken from
        // categoryIdsRealmList.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryIdsIndex);
        // A null value or a size change empties the native list; null stops here with an empty
        // list, while a new size is appended below. Example: 3 stored links and a value of size 2
        // give removeAll followed by two appends.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
        } else {
            // Equal sizes overwrite each position in place with setRow: 3 stored links replaced by
            // 3 new ones means writes at positions 0, 1 and 2 and no removals.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element is validated before the cast on the next line takes its proxy
                // state, so the cast relies on the element being a managed proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
            return;
        }

        // Append path, reached only after removeAll for a non-null list whose size differs from
        // the stored one; order follows the value list.
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            RealmModel linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Like the price getter: an empty cell gives null, otherwise the stored double is boxed.
     */
    @Override
    public Double realmGet$specialPrice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.specialPriceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.specialPriceIndex);
    }

    /**
     * Writes specialPrice through setDouble, unboxing only after the null branch; construction
     * writes are marked as defaults or dropped.
     */
    @Override
    public void realmSet$specialPrice(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.specialPriceIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDouble(columnInfo.specialPriceIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPriceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.specialPriceIndex, value);
    }

    /**
     * Returns null for an unset specialFromDate cell, otherwise the stored instant as a Date.
     */
    @Override
    public Date realmGet$specialFromDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.specialFromDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.specialFromDateIndex);
    }

    /**
     * Stores specialFromDate with setDate, or a null cell for null, along the usual construction
     * or normal path.
     */
    @Override
    public void realmSet$specialFromDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.specialFromDateIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.specialFromDateIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialFromDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.specialFromDateIndex, value);
    }

    /**
     * Returns the specialToDate timestamp, or null when the cell is empty.
     */
    @Override
    public Date realmGet$specialToDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.specialToDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.specialToDateIndex);
    }

    /**
     * Date setter for specialToDate, with the same default-marking during construction and the
     * validity check afterwards.
     */
    @Override
    public void realmSet$specialToDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.specialToDateIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.specialToDateIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialToDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.specialToDateIndex, value);
    }

    /**
     * Reads the image string cell after checking the Realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageIndex);
    }

    /**
     * String setter for image; null clears the cell, and construction-time writes follow the
     * accept-default flag.
     */
    @Override
    public void realmSet$image(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.imageIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.imageIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageIndex, value);
    }

    /**
     * The column holds a primitive boolean, so there is no isNull test and the raw value is
     * returned.
     */
    @Override
    public boolean realmGet$isSpecial() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSpecialIndex);
    }

    /**
     * With a primitive argument there is no null branch: construction writes go straight to
     * setBoolean marked as a default, and later writes are validated and stored through the row.
     */
    @Override
    public void realmSet$isSpecial(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isSpecialIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSpecialIndex, value);
    }

    /**
     * Reads the specialImage string cell of the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$specialImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialImageIndex);
    }

    /**
     * String setter for specialImage on the usual two paths; null becomes a null cell.
     */
    @Override
    public void realmSet$specialImage(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.specialImageIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.specialImageIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialImageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.specialImageIndex, value);
    }

    /**
     * hideAddButton is held as a nullable integer: an empty cell gives null, otherwise getLong
     * narrowed to int, so a stored 1 returns Integer 1.
     */
    @Override
    public Integer realmGet$hideAddButton() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hideAddButtonIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.hideAddButtonIndex);
    }

    /**
     * Integer setter: null clears the cell, and any other value is widened to long for setLong.
     */
    @Override
    public void realmSet$hideAddButton(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.hideAddButtonIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.hideAddButtonIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hideAddButtonIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.hideAddButtonIndex, value);
    }

    /**
     * Reads the smallImage string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$smallImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.smallImageIndex);
    }

    /**
     * String setter for smallImage; construction writes are dropped when defaults are not
     * accepted.
     */
    @Override
    public void realmSet$smallImage(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.smallImageIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.smallImageIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smallImageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smallImageIndex, value);
    }

    /**
     * Reads the wineImage string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$wineImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wineImageIndex);
    }

    /**
     * String setter for wineImage, storing null as a null cell on either path.
     */
    @Override
    public void realmSet$wineImage(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.wineImageIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.wineImageIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wineImageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wineImageIndex, value);
    }

    /**
     * Reads the yearWineLine1 string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$yearWineLine1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearWineLine1Index);
    }

    /**
     * String setter for yearWineLine1, following the same construction and normal paths as
     * realmSet$wineId.
     */
    @Override
    public void realmSet$yearWineLine1(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.yearWineLine1Index, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.yearWineLine1Index, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearWineLine1Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yearWineLine1Index, value);
    }

    /**
     * Reads the nameWineLine2 string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$nameWineLine2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameWineLine2Index);
    }

    /**
     * String setter for nameWineLine2; the validity check runs only on the normal path.
     */
    @Override
    public void realmSet$nameWineLine2(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.nameWineLine2Index, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.nameWineLine2Index, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameWineLine2Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameWineLine2Index, value);
    }

    /**
     * Reads the varietyWineLine3 string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$varietyWineLine3() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.varietyWineLine3Index);
    }

    /**
     * String setter for varietyWineLine3, writing defaults through the Table during construction
     * and the Row afterwards.
     */
    @Override
    public void realmSet$varietyWineLine3(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.varietyWineLine3Index, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.varietyWineLine3Index, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.varietyWineLine3Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.varietyWineLine3Index, value);
    }

    /**
     * Reads the productDetailImage string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$productDetailImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productDetailImageIndex);
    }

    /**
     * String setter for productDetailImage; a null argument clears the cell.
     */
    @Override
    public void realmSet$productDetailImage(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.productDetailImageIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.productDetailImageIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productDetailImageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productDetailImageIndex, value);
    }

    /**
     * Reads the productTag string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$productTag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productTagIndex);
    }

    /**
     * String setter for productTag on the two usual paths.
     */
    @Override
    public void realmSet$productTag(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.productTagIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.productTagIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productTagIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productTagIndex, value);
    }

    /**
     * numStars is a string column, so it is returned as stored text with no numeric conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$numStars() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numStarsIndex);
    }

    /**
     * Stores numStars as text through setString, or a null cell for null.
     */
    @Override
    public void realmSet$numStars(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.numStarsIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.numStarsIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numStarsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.numStarsIndex, value);
    }

    /**
     * Nullable integer read: an empty listOrder cell gives null, otherwise the long value narrowed
     * to int.
     */
    @Override
    public Integer realmGet$listOrder() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.listOrderIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.listOrderIndex);
    }

    /**
     * Integer setter for listOrder: null becomes a null cell, and other values are widened to long
     * before setLong.
     */
    @Override
    public void realmSet$listOrder(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.listOrderIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.listOrderIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.listOrderIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.listOrderIndex, value);
    }

    /**
     * Reads the html string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$html() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.htmlIndex);
    }

    /**
     * String setter for html; construction writes are marked as defaults or dropped.
     */
    @Override
    public void realmSet$html(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.htmlIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.htmlIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.htmlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.htmlIndex, value);
    }

    /**
     * Reads the js string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$js() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jsIndex);
    }

    /**
     * String setter for js, on the same two paths as the other string fields.
     */
    @Override
    public void realmSet$js(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.jsIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.jsIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jsIndex, value);
    }

    /**
     * Reads the css string cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$css() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cssIndex);
    }

    /**
     * String setter for css; null clears the cell on both paths.
     */
    @Override
    public void realmSet$css(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cssIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cssIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cssIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cssIndex, value);
    }

    /**
     * Nullable integer read of currentStock: null for an empty cell, otherwise getLong narrowed to
     * int, so a stored 42 returns Integer 42.
     */
    @Override
    public Integer realmGet$currentStock() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.currentStockIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.currentStockIndex);
    }

    /**
     * Integer setter for currentStock; the Integer is unboxed only after the null test.
     */
    @Override
    public void realmSet$currentStock(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.currentStockIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.currentStockIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentStockIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.currentStockIndex, value);
    }

    /**
     * Primitive boolean read with no null case, like isSpecial.
     */
    @Override
    public boolean realmGet$inStock() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.inStockIndex);
    }

    /**
     * Boolean setter for inStock; having no null branch, it always writes a value.
     */
    @Override
    public void realmSet$inStock(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.inStockIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.inStockIndex, value);
    }

    /**
     * Nullable integer read of originalStock, returning null for an empty cell.
     */
    @Override
    public Integer realmGet$originalStock() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.originalStockIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.originalStockIndex);
    }

    /**
     * Integer setter for originalStock, widening to long for setLong and storing null as a null
     * cell.
     */
    @Override
    public void realmSet$originalStock(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.originalStockIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.originalStockIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.originalStockIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.originalStockIndex, value);
    }

    /**
     * Nullable integer read of specialTotalStock.
     */
    @Override
    public Integer realmGet$specialTotalStock() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.specialTotalStockIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.specialTotalStockIndex);
    }

    /**
     * Integer setter for specialTotalStock on the usual construction and normal paths.
     */
    @Override
    public void realmSet$specialTotalStock(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.specialTotalStockIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.specialTotalStockIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialTotalStockIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.specialTotalStockIndex, value);
    }

    /**
     * Returns null for an empty link; otherwise it asks the Realm for the RMGallery row the link
     * points to, so a new proxy object is built on every call rather than being cached like the
     * category list.
     */
    @Override
    public RMGallery realmGet$gallery() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.galleryIndex)) {
            return null;
        }
        // The linked proxy is requested with accept-default false and no excluded fields.
        return proxyState.getRealm$realm().get(RMGallery.class, proxyState.getRow$realm().getLink(columnInfo.galleryIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single gallery link; during construction an unmanaged gallery is first
     * copied into the Realm so it has a row to link to.
     */
    @Override
    public void realmSet$gallery(RMGallery value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes gallery when its JSON supplies one, so this
            // construction-time assignment returns early.
            if (proxyState.getExcludeFields$realm().contains("gallery")) {
                return;
            }
            // copyToRealm returns the managed copy, and that copy is what gets linked; the
            // caller's unmanaged object is left as it was.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // A null gallery during construction clears the link on the row.
                row$realm.nullifyLink(columnInfo.galleryIndex);
                return;
            }
            // Validation runs before the cast on the next line reads the gallery's row index.
            proxyState.checkValidObject(value);
            // The link is written through the Table with a final argument of true, so it is stored
            // as a default value like the other construction writes.
            row$realm.getTable().setLink(columnInfo.galleryIndex, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the link only after the Realm has been checked.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.galleryIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Only the linked row's index is stored; the gallery's own fields are not touched.
        proxyState.getRow$realm().setLink(columnInfo.galleryIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the layout RealmProduct is expected to have: 31 persisted properties in the same
     * order as the column-info lookups, made of 29 scalar columns, one list link and one object
     * link.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The capacities given are 31 persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmProduct", 31, 0);
        // The three flags after the type are primary key, indexed and required; no property here
        // is a primary key, and insertOrUpdate below creates a new row for each object it writes.
        builder.addPersistedProperty("wineId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("sku", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("updatedAt", RealmFieldType.DATE, false, true, false);
        // The list link names its target class by the string "RealmItemCategory", which must match
        // that class's schema name.
        builder.addPersistedLinkProperty("categoryIds", RealmFieldType.LIST, "RealmItemCategory");
        builder.addPersistedProperty("specialPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("specialFromDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("specialToDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        // isSpecial is both indexed and required; being required matches the primitive boolean
        // field and the JSON parsers' refusal of null for it.
        builder.addPersistedProperty("isSpecial", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("specialImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hideAddButton", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("smallImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wineImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("yearWineLine1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameWineLine2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("varietyWineLine3", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("productDetailImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("productTag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("numStars", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("listOrder", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("html", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("js", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("css", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("currentStock", RealmFieldType.INTEGER, false, true, false);
        // inStock is required but not indexed, and the JSON parsers likewise reject null for it.
        builder.addPersistedProperty("inStock", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("originalStock", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("specialTotalStock", RealmFieldType.INTEGER, false, false, false);
        // An object link to a single RMGallery row, read and written by the gallery accessors.
        builder.addPersistedLinkProperty("gallery", RealmFieldType.OBJECT, "RMGallery");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column-key table from the live schema on every call.
     */
    public static RealmProductColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmProductColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed row that accepts default values, then sets only the properties whose keys
     * appear in json; absent keys keep whatever creation stored. JSON null stores null, except for
     * the two boolean fields, which throw IllegalArgumentException. The update flag is only passed
     * on to the nested category and gallery parsers.
     */
    public static RealmProduct createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 because only the two link fields can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("categoryIds")) {
            excludeFields.add("categoryIds");
        }
        if (json.has("gallery")) {
            excludeFields.add("gallery");
        }
        // The excluded names make the construction-time setters for categoryIds and gallery return
        // early, so the values written below are the only ones set for those fields.
        RealmProduct obj = realm.createObjectInternal(RealmProduct.class, true, excludeFields);

        // The accessor interface is used to reach the realmSet$ methods on the managed object.
        final com_misaro_app_model_RealmProductRealmProxyInterface objProxy = (com_misaro_app_model_RealmProductRealmProxyInterface) obj;
        if (json.has("wineId")) {
            if (json.isNull("wineId")) {
                objProxy.realmSet$wineId(null);
            } else {
                objProxy.realmSet$wineId((String) json.getString("wineId"));
            }
        }
        if (json.has("sku")) {
            if (json.isNull("sku")) {
                objProxy.realmSet$sku(null);
            } else {
                objProxy.realmSet$sku((String) json.getString("sku"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("price")) {
            if (json.isNull("price")) {
                objProxy.realmSet$price(null);
            } else {
                objProxy.realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        // String timestamps go through JsonUtils.stringToDate; anything else is read with getLong
        // as epoch milliseconds, so 1000 becomes new Date(1000), one second after the epoch.
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                objProxy.realmSet$updatedAt(null);
            } else {
                Object timestamp = json.get("updatedAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$updatedAt(new Date(json.getLong("updatedAt")));
                }
            }
        }
        // A JSON null empties the stored list through the setter's null branch; an array replaces
        // its contents.
        if (json.has("categoryIds")) {
            if (json.isNull("categoryIds")) {
                objProxy.realmSet$categoryIds(null);
            } else {
                // The live list is cleared first so the result holds exactly the array elements,
                // in array order.
                objProxy.realmGet$categoryIds().clear();
                JSONArray array = json.getJSONArray("categoryIds");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object, or getJSONObject throws JSONException;
                    // the category proxy creates or updates the row that is appended.
                    RealmItemCategory item = com_misaro_app_model_RealmItemCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$categoryIds().add(item);
                }
            }
        }
        if (json.has("specialPrice")) {
            if (json.isNull("specialPrice")) {
                objProxy.realmSet$specialPrice(null);
            } else {
                objProxy.realmSet$specialPrice((double) json.getDouble("specialPrice"));
            }
        }
        if (json.has("specialFromDate")) {
            if (json.isNull("specialFromDate")) {
                objProxy.realmSet$specialFromDate(null);
            } else {
                Object timestamp = json.get("specialFromDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$specialFromDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$specialFromDate(new Date(json.getLong("specialFromDate")));
                }
            }
        }
        if (json.has("specialToDate")) {
            if (json.isNull("specialToDate")) {
                objProxy.realmSet$specialToDate(null);
            } else {
                Object timestamp = json.get("specialToDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$specialToDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$specialToDate(new Date(json.getLong("specialToDate")));
                }
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                objProxy.realmSet$image(null);
            } else {
                objProxy.realmSet$image((String) json.getString("image"));
            }
        }
        // A JSON null is rejected because the column is required; a missing key leaves the value
        // set at creation.
        if (json.has("isSpecial")) {
            if (json.isNull("isSpecial")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSpecial' to null.");
            } else {
                objProxy.realmSet$isSpecial((boolean) json.getBoolean("isSpecial"));
            }
        }
        if (json.has("specialImage")) {
            if (json.isNull("specialImage")) {
                objProxy.realmSet$specialImage(null);
            } else {
                objProxy.realmSet$specialImage((String) json.getString("specialImage"));
            }
        }
        if (json.has("hideAddButton")) {
            if (json.isNull("hideAddButton")) {
                objProxy.realmSet$hideAddButton(null);
            } else {
                objProxy.realmSet$hideAddButton((int) json.getInt("hideAddButton"));
            }
        }
        if (json.has("smallImage")) {
            if (json.isNull("smallImage")) {
                objProxy.realmSet$smallImage(null);
            } else {
                objProxy.realmSet$smallImage((String) json.getString("smallImage"));
            }
        }
        if (json.has("wineImage")) {
            if (json.isNull("wineImage")) {
                objProxy.realmSet$wineImage(null);
            } else {
                objProxy.realmSet$wineImage((String) json.getString("wineImage"));
            }
        }
        if (json.has("yearWineLine1")) {
            if (json.isNull("yearWineLine1")) {
                objProxy.realmSet$yearWineLine1(null);
            } else {
                objProxy.realmSet$yearWineLine1((String) json.getString("yearWineLine1"));
            }
        }
        if (json.has("nameWineLine2")) {
            if (json.isNull("nameWineLine2")) {
                objProxy.realmSet$nameWineLine2(null);
            } else {
                objProxy.realmSet$nameWineLine2((String) json.getString("nameWineLine2"));
            }
        }
        if (json.has("varietyWineLine3")) {
            if (json.isNull("varietyWineLine3")) {
                objProxy.realmSet$varietyWineLine3(null);
            } else {
                objProxy.realmSet$varietyWineLine3((String) json.getString("varietyWineLine3"));
            }
        }
        if (json.has("productDetailImage")) {
            if (json.isNull("productDetailImage")) {
                objProxy.realmSet$productDetailImage(null);
            } else {
                objProxy.realmSet$productDetailImage((String) json.getString("productDetailImage"));
            }
        }
        if (json.has("productTag")) {
            if (json.isNull("productTag")) {
                objProxy.realmSet$productTag(null);
            } else {
                objProxy.realmSet$productTag((String) json.getString("productTag"));
            }
        }
        if (json.has("numStars")) {
            if (json.isNull("numStars")) {
                objProxy.realmSet$numStars(null);
            } else {
                objProxy.realmSet$numStars((String) json.getString("numStars"));
            }
        }
        if (json.has("listOrder")) {
            if (json.isNull("listOrder")) {
                objProxy.realmSet$listOrder(null);
            } else {
                objProxy.realmSet$listOrder((int) json.getInt("listOrder"));
            }
        }
        if (json.has("html")) {
            if (json.isNull("html")) {
                objProxy.realmSet$html(null);
            } else {
                objProxy.realmSet$html((String) json.getString("html"));
            }
        }
        if (json.has("js")) {
            if (json.isNull("js")) {
                objProxy.realmSet$js(null);
            } else {
                objProxy.realmSet$js((String) json.getString("js"));
            }
        }
        if (json.has("css")) {
            if (json.isNull("css")) {
                objProxy.realmSet$css(null);
            } else {
                objProxy.realmSet$css((String) json.getString("css"));
            }
        }
        if (json.has("currentStock")) {
            if (json.isNull("currentStock")) {
                objProxy.realmSet$currentStock(null);
            } else {
                objProxy.realmSet$currentStock((int) json.getInt("currentStock"));
            }
        }
        // Same rule as isSpecial: null throws, absence keeps the creation-time value.
        if (json.has("inStock")) {
            if (json.isNull("inStock")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inStock' to null.");
            } else {
                objProxy.realmSet$inStock((boolean) json.getBoolean("inStock"));
            }
        }
        if (json.has("originalStock")) {
            if (json.isNull("originalStock")) {
                objProxy.realmSet$originalStock(null);
            } else {
                objProxy.realmSet$originalStock((int) json.getInt("originalStock"));
            }
        }
        if (json.has("specialTotalStock")) {
            if (json.isNull("specialTotalStock")) {
                objProxy.realmSet$specialTotalStock(null);
            } else {
                objProxy.realmSet$specialTotalStock((int) json.getInt("specialTotalStock"));
            }
        }
        // A nested gallery object is parsed by the RMGallery proxy with the same update flag, and
        // the resulting object is linked.
        if (json.has("gallery")) {
            if (json.isNull("gallery")) {
                objProxy.realmSet$gallery(null);
            } else {
                RMGallery galleryObj = com_misaro_app_model_RMGalleryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("gallery"), update);
                objProxy.realmSet$gallery(galleryObj);
            }
        }
        // The object was managed from the start, so every setter call above already wrote to the
        // row.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged RealmProduct and copies it into the
     * Realm only at the end, so no row exists until the whole object has been parsed.
     */
    public static RealmProduct createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged instance, so the setters below only fill Java fields until copyToRealm
        // runs.
        RealmProduct obj = new RealmProduct();
        final com_misaro_app_model_RealmProductRealmProxyInterface objProxy = (com_misaro_app_model_RealmProductRealmProxyInterface) obj;
        // Consumes the opening brace; endObject after the loop consumes the matching close.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Property names are matched one by one; a name matching none falls through to
            // skipValue at the end of the chain.
            if (name.equals("wineId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$wineId((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader moves past it before the
                    // setter stores null.
                    reader.skipValue();
                    objProxy.realmSet$wineId(null);
                }
            } else if (name.equals("sku")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("price")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$price((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$price(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("updatedAt")) {
                // Date fields accept three token kinds: null, a number of epoch milliseconds, or a
                // string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative numbers are stored: 0 becomes the epoch, while -5 is
                    // consumed but leaves updatedAt as it was.
                    if (timestamp > -1) {
                        objProxy.realmSet$updatedAt(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$updatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("categoryIds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$categoryIds(null);
                } else {
                    // A fresh unmanaged list is assigned first, then filled in array order.
                    objProxy.realmSet$categoryIds(new RealmList<RealmItemCategory>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested reader consumes exactly one category object for each array
                        // element.
                        RealmItemCategory item = com_misaro_app_model_RealmItemCategoryRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$categoryIds().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("specialPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialPrice((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialPrice(null);
                }
            } else if (name.equals("specialFromDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$specialFromDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same non-negative rule as updatedAt: a negative number leaves
                    // specialFromDate unset.
                    if (timestamp > -1) {
                        objProxy.realmSet$specialFromDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$specialFromDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("specialToDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$specialToDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same non-negative rule for specialToDate.
                    if (timestamp > -1) {
                        objProxy.realmSet$specialToDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$specialToDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("image")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$image((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$image(null);
                }
            } else if (name.equals("isSpecial")) {
                // The null token is skipped before the throw, but the exception still ends parsing
                // of this object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSpecial' to null.");
                } else {
                    objProxy.realmSet$isSpecial((boolean) reader.nextBoolean());
                }
            } else if (name.equals("specialImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialImage(null);
                }
            } else if (name.equals("hideAddButton")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hideAddButton((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hideAddButton(null);
                }
            } else if (name.equals("smallImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$smallImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$smallImage(null);
                }
            } else if (name.equals("wineImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$wineImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$wineImage(null);
                }
            } else if (name.equals("yearWineLine1")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$yearWineLine1((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$yearWineLine1(null);
                }
            } else if (name.equals("nameWineLine2")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameWineLine2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameWineLine2(null);
                }
            } else if (name.equals("varietyWineLine3")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$varietyWineLine3((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$varietyWineLine3(null);
                }
            } else if (name.equals("productDetailImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$productDetailImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productDetailImage(null);
                }
            } else if (name.equals("productTag")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$productTag((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productTag(null);
                }
            } else if (name.equals("numStars")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$numStars((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$numStars(null);
                }
            } else if (name.equals("listOrder")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$listOrder((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$listOrder(null);
                }
            } else if (name.equals("html")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$html((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$html(null);
                }
            } else if (name.equals("js")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$js((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$js(null);
                }
            } else if (name.equals("css")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$css((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$css(null);
                }
            } else if (name.equals("currentStock")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currentStock((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currentStock(null);
                }
            } else if (name.equals("inStock")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // As with isSpecial, null for inStock consumes the token and then throws.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inStock' to null.");
                } else {
                    objProxy.realmSet$inStock((boolean) reader.nextBoolean());
                }
            } else if (name.equals("originalStock")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$originalStock((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$originalStock(null);
                }
            } else if (name.equals("specialTotalStock")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialTotalStock((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialTotalStock(null);
                }
            } else if (name.equals("gallery")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$gallery(null);
                } else {
                    // The nested gallery is parsed from the same reader, which then sits just
                    // after that object.
                    RMGallery galleryObj = com_misaro_app_model_RMGalleryRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$gallery(galleryObj);
                }
            } else {
                // skipValue discards the whole value of an unknown key, including any nested
                // arrays or objects.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the unmanaged object into a managed row and returns the managed
        // object, which is what callers receive.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to an existing row by placing the binding in the thread-local context,
     * constructing, and then clearing it.
     */
    private static com_misaro_app_model_RealmProductRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Accept-default is false, so assignments made while the proxy is being built are dropped,
        // and no field names are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmProduct.class), false, Collections.<String> emptyList());
        com_misaro_app_model_RealmProductRealmProxy obj = new com_misaro_app_model_RealmProductRealmProxy();
        // Cleared right after construction so the thread-local context does not carry over to the
        // next proxy made on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an object that already belongs to a Realm with the same path unchanged; otherwise it
     * returns the copy already made during this call, or makes a new one with copy.
     */
    public static RealmProduct copyOrUpdate(Realm realm, RealmProductColumnInfo columnInfo, RealmProduct object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so a managed object from a Realm on
            // another thread throws even when the paths match.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the object is already stored in this Realm, so no copy is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, and an entry means it has already been copied
        // earlier in this call.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmProduct) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a new row from newObject's scalar fields in one OsObjectBuilder pass, binds a proxy
     * to it, then fills the category list and the gallery link; update and flags are passed on to
     * the nested copies.
     */
    public static RealmProduct copy(Realm realm, RealmProductColumnInfo columnInfo, RealmProduct newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the copy made earlier in this call, so an object reached twice
        // produces one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmProduct) cachedRealmObject;
        }

        com_misaro_app_model_RealmProductRealmProxyInterface realmObjectSource = (com_misaro_app_model_RealmProductRealmProxyInterface) newObject;

        Table table = realm.getTable(RealmProduct.class);
        // The builder writes columns by the keys in columnInfo, which must come from this Realm's
        // schema.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.wineIdIndex, realmObjectSource.realmGet$wineId());
        builder.addString(columnInfo.skuIndex, realmObjectSource.realmGet$sku());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addDouble(columnInfo.priceIndex, realmObjectSource.realmGet$price());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addDate(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
        builder.addDouble(columnInfo.specialPriceIndex, realmObjectSource.realmGet$specialPrice());
        builder.addDate(columnInfo.specialFromDateIndex, realmObjectSource.realmGet$specialFromDate());
        builder.addDate(columnInfo.specialToDateIndex, realmObjectSource.realmGet$specialToDate());
        builder.addString(columnInfo.imageIndex, realmObjectSource.realmGet$image());
        builder.addBoolean(columnInfo.isSpecialIndex, realmObjectSource.realmGet$isSpecial());
        builder.addString(columnInfo.specialImageIndex, realmObjectSource.realmGet$specialImage());
        builder.addInteger(columnInfo.hideAddButtonIndex, realmObjectSource.realmGet$hideAddButton());
        builder.addString(columnInfo.smallImageIndex, realmObjectSource.realmGet$smallImage());
        builder.addString(columnInfo.wineImageIndex, realmObjectSource.realmGet$wineImage());
        builder.addString(columnInfo.yearWineLine1Index, realmObjectSource.realmGet$yearWineLine1());
        builder.addString(columnInfo.nameWineLine2Index, realmObjectSource.realmGet$nameWineLine2());
        builder.addString(columnInfo.varietyWineLine3Index, realmObjectSource.realmGet$varietyWineLine3());
        builder.addString(columnInfo.productDetailImageIndex, realmObjectSource.realmGet$productDetailImage());
        builder.addString(columnInfo.productTagIndex, realmObjectSource.realmGet$productTag());
        builder.addString(columnInfo.numStarsIndex, realmObjectSource.realmGet$numStars());
        builder.addInteger(columnInfo.listOrderIndex, realmObjectSource.realmGet$listOrder());
        builder.addString(columnInfo.htmlIndex, realmObjectSource.realmGet$html());
        builder.addString(columnInfo.jsIndex, realmObjectSource.realmGet$js());
        builder.addString(columnInfo.cssIndex, realmObjectSource.realmGet$css());
        builder.addInteger(columnInfo.currentStockIndex, realmObjectSource.realmGet$currentStock());
        builder.addBoolean(columnInfo.inStockIndex, realmObjectSource.realmGet$inStock());
        builder.addInteger(columnInfo.originalStockIndex, realmObjectSource.realmGet$originalStock());
        builder.addInteger(columnInfo.specialTotalStockIndex, realmObjectSource.realmGet$specialTotalStock());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is bound to the row the builder has just created.
        com_misaro_app_model_RealmProductRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The cache key is the source object, so nested copies that lead back to newObject receive
        // realmObjectCopy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<RealmItemCategory> categoryIdsList = realmObjectSource.realmGet$categoryIds();
        // A null source list leaves the new row's list as created.
        if (categoryIdsList != null) {
            RealmList<RealmItemCategory> categoryIdsManagedCopy = realmObjectCopy.realmGet$categoryIds();
            // Clearing first makes the copy hold exactly the source items, in source order.
            categoryIdsManagedCopy.clear();
            for (int i = 0; i < categoryIdsList.size(); i++) {
                RealmItemCategory categoryIdsItem = categoryIdsList.get(i);
                // An item already copied in this call is reused from the cache.
                RealmItemCategory cachecategoryIds = (RealmItemCategory) cache.get(categoryIdsItem);
                if (cachecategoryIds != null) {
                    categoryIdsManagedCopy.add(cachecategoryIds);
                } else {
                    // Otherwise the category proxy copies it, using the column keys the schema
                    // holds for RealmItemCategory.
                    categoryIdsManagedCopy.add(com_misaro_app_model_RealmItemCategoryRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RealmItemCategoryRealmProxy.RealmItemCategoryColumnInfo) realm.getSchema().getColumnInfo(RealmItemCategory.class), categoryIdsItem, update, cache, flags));
                }
            }
        }

        RMGallery galleryObj = realmObjectSource.realmGet$gallery();
        if (galleryObj == null) {
            // A null source gallery clears the link on the new row.
            realmObjectCopy.realmSet$gallery(null);
        } else {
            RMGallery cachegallery = (RMGallery) cache.get(galleryObj);
            if (cachegallery != null) {
                realmObjectCopy.realmSet$gallery(cachegallery);
            } else {
                // Linked through realmSet$gallery, whose normal path validates the object it
                // receives.
                realmObjectCopy.realmSet$gallery(com_misaro_app_model_RMGalleryRealmProxy.copyOrUpdate(realm, (com_misaro_app_model_RMGalleryRealmProxy.RMGalleryColumnInfo) realm.getSchema().getColumnInfo(RMGallery.class), galleryObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object without creating proxies: it creates a row, sets scalar fields through
     * native calls with the default flag false, skips null values, links children by row key and
     * returns the new row's key.
     */
    public static long insert(Realm realm, RealmProduct object, Map<RealmModel,Long> cache) {
        // An object already managed in a Realm with the same path is not written again; its row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmProduct.class);
        long tableNativePtr = table.getNativePtr();
        RealmProductColumnInfo columnInfo = (RealmProductColumnInfo) realm.getSchema().getColumnInfo(RealmProduct.class);
        // createRow returns the key of a new row, and every write below addresses it.
        long objKey = OsObject.createRow(table);
        // The object is cached before its list and link are written, so a child that refers back
        // to it gets this key instead of starting a second insert.
        cache.put(object, objKey);
        com_misaro_app_model_RealmProductRealmProxyInterface objectSource = (com_misaro_app_model_RealmProductRealmProxyInterface) object;
        String realmGet$wineId = objectSource.realmGet$wineId();
        // A null value is skipped rather than written as null, leaving the new row's cell unset.
        if (realmGet$wineId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wineIdIndex, objKey, realmGet$wineId, false);
        }
        String realmGet$sku = objectSource.realmGet$sku();
        if (realmGet$sku != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skuIndex, objKey, realmGet$sku, false);
        }
        String realmGet$name = objectSource.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        }
        Double realmGet$price = objectSource.realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, objKey, realmGet$price, false);
        }
        Integer realmGet$status = objectSource.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, objKey, realmGet$status, false);
        }
        Date realmGet$updatedAt = objectSource.realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            // Dates are stored as epoch milliseconds taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtIndex, objKey, realmGet$updatedAt.getTime(), false);
        }
        // Each category's key comes from the cache or from a recursive insert, and keys are
        // appended in list order.
        RealmList<RealmItemCategory> categoryIdsList = objectSource.realmGet$categoryIds();
        if (categoryIdsList != null) {
            // getUncheckedRow wraps the row just created so its list column can be opened.
            OsList categoryIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryIdsIndex);
            for (RealmItemCategory categoryIdsItem : categoryIdsList) {
                Long cacheItemIndexcategoryIds = cache.get(categoryIdsItem);
                if (cacheItemIndexcategoryIds == null) {
                    cacheItemIndexcategoryIds = com_misaro_app_model_RealmItemCategoryRealmProxy.insert(realm, categoryIdsItem, cache);
                }
                categoryIdsOsList.addRow(cacheItemIndexcategoryIds);
            }
        }
        Double realmGet$specialPrice = objectSource.realmGet$specialPrice();
        if (realmGet$specialPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.specialPriceIndex, objKey, realmGet$specialPrice, false);
        }
        Date realmGet$specialFromDate = objectSource.realmGet$specialFromDate();
        if (realmGet$specialFromDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.specialFromDateIndex, objKey, realmGet$specialFromDate.getTime(), false);
        }
        Date realmGet$specialToDate = objectSource.realmGet$specialToDate();
        if (realmGet$specialToDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.specialToDateIndex, objKey, realmGet$specialToDate.getTime(), false);
        }
        String realmGet$image = objectSource.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, objKey, realmGet$image, false);
        }
        // A primitive boolean has no null case, so it is always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSpecialIndex, objKey, objectSource.realmGet$isSpecial(), false);
        String realmGet$specialImage = objectSource.realmGet$specialImage();
        if (realmGet$specialImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialImageIndex, objKey, realmGet$specialImage, false);
        }
        Integer realmGet$hideAddButton = objectSource.realmGet$hideAddButton();
        if (realmGet$hideAddButton != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hideAddButtonIndex, objKey, realmGet$hideAddButton, false);
        }
        String realmGet$smallImage = objectSource.realmGet$smallImage();
        if (realmGet$smallImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallImageIndex, objKey, realmGet$smallImage, false);
        }
        String realmGet$wineImage = objectSource.realmGet$wineImage();
        if (realmGet$wineImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wineImageIndex, objKey, realmGet$wineImage, false);
        }
        String realmGet$yearWineLine1 = objectSource.realmGet$yearWineLine1();
        if (realmGet$yearWineLine1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearWineLine1Index, objKey, realmGet$yearWineLine1, false);
        }
        String realmGet$nameWineLine2 = objectSource.realmGet$nameWineLine2();
        if (realmGet$nameWineLine2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWineLine2Index, objKey, realmGet$nameWineLine2, false);
        }
        String realmGet$varietyWineLine3 = objectSource.realmGet$varietyWineLine3();
        if (realmGet$varietyWineLine3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.varietyWineLine3Index, objKey, realmGet$varietyWineLine3, false);
        }
        String realmGet$productDetailImage = objectSource.realmGet$productDetailImage();
        if (realmGet$productDetailImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productDetailImageIndex, objKey, realmGet$productDetailImage, false);
        }
        String realmGet$productTag = objectSource.realmGet$productTag();
        if (realmGet$productTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTagIndex, objKey, realmGet$productTag, false);
        }
        String realmGet$numStars = objectSource.realmGet$numStars();
        if (realmGet$numStars != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numStarsIndex, objKey, realmGet$numStars, false);
        }
        Integer realmGet$listOrder = objectSource.realmGet$listOrder();
        if (realmGet$listOrder != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.listOrderIndex, objKey, realmGet$listOrder, false);
        }
        String realmGet$html = objectSource.realmGet$html();
        if (realmGet$html != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlIndex, objKey, realmGet$html, false);
        }
        String realmGet$js = objectSource.realmGet$js();
        if (realmGet$js != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jsIndex, objKey, realmGet$js, false);
        }
        String realmGet$css = objectSource.realmGet$css();
        if (realmGet$css != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cssIndex, objKey, realmGet$css, false);
        }
        Integer realmGet$currentStock = objectSource.realmGet$currentStock();
        if (realmGet$currentStock != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.currentStockIndex, objKey, realmGet$currentStock, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inStockIndex, objKey, objectSource.realmGet$inStock(), false);
        Integer realmGet$originalStock = objectSource.realmGet$originalStock();
        if (realmGet$originalStock != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.originalStockIndex, objKey, realmGet$originalStock, false);
        }
        Integer realmGet$specialTotalStock = objectSource.realmGet$specialTotalStock();
        if (realmGet$specialTotalStock != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.specialTotalStockIndex, objKey, realmGet$specialTotalStock, false);
        }

        RMGallery galleryObj = objectSource.realmGet$gallery();
        // The gallery's key comes from the cache or a recursive insert before the link is set.
        if (galleryObj != null) {
            Long cachegallery = cache.get(galleryObj);
            if (cachegallery == null) {
                cachegallery = com_misaro_app_model_RMGalleryRealmProxy.insert(realm, galleryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.galleryIndex, objKey, cachegallery, false);
        }
        // The returned key lets callers link this row from their own lists or links.
        return objKey;
    }

    /**
     * Inserts many objects, looking up the table pointer and column keys once for the whole batch
     * and then performing the single-object insert steps for each object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmProduct.class);
        long tableNativePtr = table.getNativePtr();
        RealmProductColumnInfo columnInfo = (RealmProductColumnInfo) realm.getSchema().getColumnInfo(RealmProduct.class);
        RealmProduct object = null;
        while (objects.hasNext()) {
            object = (RealmProduct) objects.next();
            // Objects already in the cache, whether inserted earlier in this batch or reached
            // through another object's link, are skipped.
            if(!cache.containsKey(object)) {
                // An object already managed in this Realm only has its row index recorded, and
                // nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The key is cached before any field is written so that back-references from
                // children resolve to it.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                com_misaro_app_model_RealmProductRealmProxyInterface objectSource = (com_misaro_app_model_RealmProductRealmProxyInterface) object;
                String realmGet$wineId = objectSource.realmGet$wineId();
                if (realmGet$wineId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wineIdIndex, objKey, realmGet$wineId, false);
                }
                String realmGet$sku = objectSource.realmGet$sku();
                if (realmGet$sku != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skuIndex, objKey, realmGet$sku, false);
                }
                String realmGet$name = objectSource.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
                }
                Double realmGet$price = objectSource.realmGet$price();
                if (realmGet$price != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, objKey, realmGet$price, false);
                }
                Integer realmGet$status = objectSource.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, objKey, realmGet$status, false);
                }
                Date realmGet$updatedAt = objectSource.realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtIndex, objKey, realmGet$updatedAt.getTime(), false);
                }
                RealmList<RealmItemCategory> categoryIdsList = objectSource.realmGet$categoryIds();
                if (categoryIdsList != null) {
                    OsList categoryIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryIdsIndex);
                    for (RealmItemCategory categoryIdsItem : categoryIdsList) {
                        Long cacheItemIndexcategoryIds = cache.get(categoryIdsItem);
                        if (cacheItemIndexcategoryIds == null) {
                            cacheItemIndexcategoryIds = com_misaro_app_model_RealmItemCategoryRealmProxy.insert(realm, categoryIdsItem, cache);
                        }
                        categoryIdsOsList.addRow(cacheItemIndexcategoryIds);
                    }
                }
                Double realmGet$specialPrice = objectSource.realmGet$specialPrice();
                if (realmGet$specialPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.specialPriceIndex, objKey, realmGet$specialPrice, false);
                }
                Date realmGet$specialFromDate = objectSource.realmGet$specialFromDate();
                if (realmGet$specialFromDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.specialFromDateIndex, objKey, realmGet$specialFromDate.getTime(), false);
                }
                Date realmGet$specialToDate = objectSource.realmGet$specialToDate();
                if (realmGet$specialToDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.specialToDateIndex, objKey, realmGet$specialToDate.getTime(), false);
                }
                String realmGet$image = objectSource.realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, objKey, realmGet$image, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSpecialIndex, objKey, objectSource.realmGet$isSpecial(), false);
                String realmGet$specialImage = objectSource.realmGet$specialImage();
                if (realmGet$specialImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialImageIndex, objKey, realmGet$specialImage, false);
                }
                Integer realmGet$hideAddButton = objectSource.realmGet$hideAddButton();
                if (realmGet$hideAddButton != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hideAddButtonIndex, objKey, realmGet$hideAddButton, false);
                }
                String realmGet$smallImage = objectSource.realmGet$smallImage();
                if (realmGet$smallImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smallImageIndex, objKey, realmGet$smallImage, false);
                }
                String realmGet$wineImage = objectSource.realmGet$wineImage();
                if (realmGet$wineImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wineImageIndex, objKey, realmGet$wineImage, false);
                }
                String realmGet$yearWineLine1 = objectSource.realmGet$yearWineLine1();
                if (realmGet$yearWineLine1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearWineLine1Index, objKey, realmGet$yearWineLine1, false);
                }
                String realmGet$nameWineLine2 = objectSource.realmGet$nameWineLine2();
                if (realmGet$nameWineLine2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWineLine2Index, objKey, realmGet$nameWineLine2, false);
                }
                String realmGet$varietyWineLine3 = objectSource.realmGet$varietyWineLine3();
                if (realmGet$varietyWineLine3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.varietyWineLine3Index, objKey, realmGet$varietyWineLine3, false);
                }
                String realmGet$productDetailImage = objectSource.realmGet$productDetailImage();
                if (realmGet$productDetailImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productDetailImageIndex, objKey, realmGet$productDetailImage, false);
                }
                String realmGet$productTag = objectSource.realmGet$productTag();
                if (realmGet$productTag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productTagIndex, objKey, realmGet$productTag, false);
                }
                String realmGet$numStars = objectSource.realmGet$numStars();
                if (realmGet$numStars != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numStarsIndex, objKey, realmGet$numStars, false);
                }
                Integer realmGet$listOrder = objectSource.realmGet$listOrder();
                if (realmGet$listOrder != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.listOrderIndex, objKey, realmGet$listOrder, false);
                }
                String realmGet$html = objectSource.realmGet$html();
                if (realmGet$html != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.htmlIndex, objKey, realmGet$html, false);
                }
                String realmGet$js = objectSource.realmGet$js();
                if (realmGet$js != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jsIndex, objKey, realmGet$js, false);
                }
                String realmGet$css = objectSource.realmGet$css();
                if (realmGet$css != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cssIndex, objKey, realmGet$css, false);
                }
                Integer realmGet$currentStock = objectSource.realmGet$currentStock();
                if (realmGet$currentStock != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.currentStockIndex, objKey, realmGet$currentStock, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inStockIndex, objKey, objectSource.realmGet$inStock(), false);
                Integer realmGet$originalStock = objectSource.realmGet$originalStock();
                if (realmGet$originalStock != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.originalStockIndex, objKey, realmGet$originalStock, false);
                }
                Integer realmGet$specialTotalStock = objectSource.realmGet$specialTotalStock();
                if (realmGet$specialTotalStock != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.specialTotalStockIndex, objKey, realmGet$specialTotalStock, false);
                }

                RMGallery galleryObj = objectSource.realmGet$gallery();
                if (galleryObj != null) {
                    Long cachegallery = cache.get(galleryObj);
                    if (cachegallery == null) {
                        cachegallery = com_misaro_app_model_RMGalleryRealmProxy.insert(realm, galleryObj, cache);
                    }
                    // The link is written through the Table object rather than the static native
                    // call used in the single-object insert.
                    table.setLink(columnInfo.galleryIndex, objKey, cachegallery, false);
                }
            }
        }
    }

    /**
     * Like insert, but every nullable field is written: a null value stores an explicit null and a
     * null gallery clears the link, so the new row matches the source field for field. Nested
     * categories and the gallery go through their proxies' insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, RealmProduct object, Map<RealmModel,Long> cache) {
        // An object already managed in this Realm is returned by row index without any writes.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmProduct.class);
        long tableNativePtr = table.getNativePtr();
        RealmProductColumnInfo columnInfo = (RealmProductColumnInfo) realm.getSchema().getColumnInfo(RealmProduct.class);
        // A new row is created for every object that is not already managed in this Realm.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_misaro_app_model_RealmProductRealmProxyInterface objectSource = (com_misaro_app_model_RealmProductRealmProxyInterface) object;
        String realmGet$wineId = objectSource.realmGet$wineId();
        if (realmGet$wineId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wineIdIndex, objKey, realmGet$wineId, false);
        } else {
            // Null is written explicitly instead of being skipped as in insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.wineIdIndex, objKey, false);
        }
        String realmGet$sku = objectSource.realmGet$sku();
        if (realmGet$sku != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skuIndex, objKey, realmGet$sku, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.skuIndex, objKey, false);
        }
        String realmGet$name = objectSource.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        Double realmGet$price = objectSource.realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, objKey, realmGet$price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, objKey, false);
        }
        Integer realmGet$status = objectSource.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, objKey, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, objKey, false);
        }
        Date realmGet$updatedAt = objectSource.realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtIndex, objKey, realmGet$updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, objKey, false);
        }
        // The native list is opened on the new row before the source list is compared with it.
        OsList categoryIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryIdsIndex);
        RealmList<RealmItemCategory> categoryIdsList = objectSource.realmGet$categoryIds();
        // When the sizes match, each position is overwritten in turn.
        if (categoryIdsList != null && categoryIdsList.size() == categoryIdsOsList.size()) {
            // Lists of equal length are overwritten element by element instead of being cleared.
            int objects = categoryIdsList.size();
            for (int i = 0; i < objects; i++) {
                RealmItemCategory categoryIdsItem = categoryIdsList.get(i);
                Long cacheItemIndexcategoryIds = cache.get(categoryIdsItem);
                if (cacheItemIndexcategoryIds == null) {
                    cacheItemIndexcategoryIds = com_misaro_app_model_RealmItemCategoryRealmProxy.insertOrUpdate(realm, categoryIdsItem, cache);
                }
                categoryIdsOsList.setRow(i, cacheItemIndexcategoryIds);
            }
        } else {
            // Otherwise the native list is emptied and refilled only when the source list is
            // non-null, so a null source leaves an empty list.
            categoryIdsOsList.removeAll();
            if (categoryIdsList != null) {
                for (RealmItemCategory categoryIdsItem : categoryIdsList) {
                    Long cacheItemIndexcategoryIds = cache.get(categoryIdsItem);
                    if (cacheItemIndexcategoryIds == null) {
                        cacheItemIndexcategoryIds = com_misaro_app_model_RealmItemCategoryRealmProxy.insertOrUpdate(realm, categoryIdsItem, cache);
                    }
                    categoryIdsOsList.addRow(cacheItemIndexcategoryIds);
                }
            }
        }
        Double realmGet$specialPrice = objectSource.realmGet$specialPrice();
        if (realmGet$specialPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.specialPriceIndex, objKey, realmGet$specialPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceIndex, objKey, false);
        }
        Date realmGet$specialFromDate = objectSource.realmGet$specialFromDate();
        if (realmGet$specialFromDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.specialFromDateIndex, objKey, realmGet$specialFromDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialFromDateIndex, objKey, false);
        }
        Date realmGet$specialToDate = objectSource.realmGet$specialToDate();
        if (realmGet$specialToDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.specialToDateIndex, objKey, realmGet$specialToDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialToDateIndex, objKey, false);
        }
        String realmGet$image = objectSource.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, objKey, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, objKey, false);
        }
        // Boolean columns are written unconditionally, as in insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSpecialIndex, objKey, objectSource.realmGet$isSpecial(), false);
        String realmGet$specialImage = objectSource.realmGet$specialImage();
        if (realmGet$specialImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialImageIndex, objKey, realmGet$specialImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialImageIndex, objKey, false);
        }
        Integer realmGet$hideAddButton = objectSource.realmGet$hideAddButton();
        if (realmGet$hideAddButton != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hideAddButtonIndex, objKey, realmGet$hideAddButton, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hideAddButtonIndex, objKey, false);
        }
        String realmGet$smallImage = objectSource.realmGet$smallImage();
        if (realmGet$smallImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallImageIndex, objKey, realmGet$smallImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smallImageIndex, objKey, false);
        }
        String realmGet$wineImage = objectSource.realmGet$wineImage();
        if (realmGet$wineImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wineImageIndex, objKey, realmGet$wineImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wineImageIndex, objKey, false);
        }
        String realmGet$yearWineLine1 = objectSource.realmGet$yearWineLine1();
        if (realmGet$yearWineLine1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearWineLine1Index, objKey, realmGet$yearWineLine1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearWineLine1Index, objKey, false);
        }
        String realmGet$nameWineLine2 = objectSource.realmGet$nameWineLine2();
        if (realmGet$nameWineLine2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWineLine2Index, objKey, realmGet$nameWineLine2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameWineLine2Index, objKey, false);
        }
        String realmGet$varietyWineLine3 = objectSource.realmGet$varietyWineLine3();
        if (realmGet$varietyWineLine3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.varietyWineLine3Index, objKey, realmGet$varietyWineLine3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.varietyWineLine3Index, objKey, false);
        }
        String realmGet$productDetailImage = objectSource.realmGet$productDetailImage();
        if (realmGet$productDetailImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productDetailImageIndex, objKey, realmGet$productDetailImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productDetailImageIndex, objKey, false);
        }
        String realmGet$productTag = objectSource.realmGet$productTag();
        if (realmGet$productTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTagIndex, objKey, realmGet$productTag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productTagIndex, objKey, false);
        }
        String realmGet$numStars = objectSource.realmGet$numStars();
        if (realmGet$numStars != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numStarsIndex, objKey, realmGet$numStars, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numStarsIndex, objKey, false);
        }
        Integer realmGet$listOrder = objectSource.realmGet$listOrder();
        if (realmGet$listOrder != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.listOrderIndex, objKey, realmGet$listOrder, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.listOrderIndex, objKey, false);
        }
        String realmGet$html = objectSource.realmGet$html();
        if (realmGet$html != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlIndex, objKey, realmGet$html, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.htmlIndex, objKey, false);
        }
        String realmGet$js = objectSource.realmGet$js();
        if (realmGet$js != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jsIndex, objKey, realmGet$js, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jsIndex, objKey, false);
        }
        String realmGet$css = objectSource.realmGet$css();
        if (realmGet$css != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cssIndex, objKey, realmGet$css, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cssIndex, objKey, false);
        }
        Integer realmGet$currentStock = objectSource.realmGet$currentStock();
        if (realmGet$currentStock != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.currentStockIndex, objKey, realmGet$currentStock, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentStockIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inStockIndex, objKey, objectSource.realmGet$inStock(), false);
        Integer realmGet$originalStock = objectSource.realmGet$originalStock();
        if (realmGet$originalStock != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.originalStockIndex, objKey, realmGet$originalStock, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originalStockIndex, objKey, false);
        }
        Integer realmGet$specialTotalStock = objectSource.realmGet$specialTotalStock();
        if (realmGet$specialTotalStock != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.specialTotalStockIndex, objKey, realmGet$specialTotalStock, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialTotalStockIndex, objKey, false);
        }

        RMGallery galleryObj = objectSource.realmGet$gallery();
        if (galleryObj != null) {
            Long cachegallery = cache.get(galleryObj);
            if (cachegallery == null) {
                cachegallery = com_misaro_app_model_RMGalleryRealmProxy.insertOrUpdate(realm, galleryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.galleryIndex, objKey, cachegallery, false);
        } else {
            // A null gallery clears the link explicitly instead of leaving it unset.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.galleryIndex, objKey);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate: the table and column keys are looked up once, and each object
     * not yet cached gets the same explicit-null writes as the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmProduct.class);
        long tableNativePtr = table.getNativePtr();
        RealmProductColumnInfo columnInfo = (RealmProductColumnInfo) realm.getSchema().getColumnInfo(RealmProduct.class);
        RealmProduct object = null;
        while (objects.hasNext()) {
            object = (RealmProduct) objects.next();
            // Objects already cached in this batch are skipped, so a repeated object is written
            // once.
            if(!cache.containsKey(object)) {
                // An object already managed in this Realm only has its row index recorded in the
                // cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                com_misaro_app_model_RealmProductRealmProxyInterface objectSource = (com_misaro_app_model_RealmProductRealmProxyInterface) object;
                String realmGet$wineId = objectSource.realmGet$wineId();
                if (realmGet$wineId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wineIdIndex, objKey, realmGet$wineId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wineIdIndex, objKey, false);
                }
                String realmGet$sku = objectSource.realmGet$sku();
                if (realmGet$sku != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skuIndex, objKey, realmGet$sku, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.skuIndex, objKey, false);
                }
                String realmGet$name = objectSource.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
                }
                Double realmGet$price = objectSource.realmGet$price();
                if (realmGet$price != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, objKey, realmGet$price, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, objKey, false);
                }
                Integer realmGet$status = objectSource.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, objKey, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, objKey, false);
                }
                Date realmGet$updatedAt = objectSource.realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtIndex, objKey, realmGet$updatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, objKey, false);
                }
                // The list is handled per object exactly as in the single-object insertOrUpdate:
                // overwritten in place when sizes match, otherwise emptied and refilled.
                OsList categoryIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryIdsIndex);
                RealmList<RealmItemCategory> categoryIdsList = objectSource.realmGet$categoryIds();
                if (categoryIdsList != null && categoryIdsList.size() == categoryIdsOsList.size()) {
                    // Lists of equal length are overwritten element by element instead of being cleared.
                    int objectCount = categoryIdsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmItemCategory categoryIdsItem = categoryIdsList.get(i);
                        Long cacheItemIndexcategoryIds = cache.get(categoryIdsItem);
                        if (cacheItemIndexcategoryIds == null) {
                            cacheItemIndexcategoryIds = com_misaro_app_model_RealmItemCategoryRealmProxy.insertOrUpdate(realm, categoryIdsItem, cache);
                        }
                        categoryIdsOsList.setRow(i, cacheItemIndexcategoryIds);
                    }
                } else {
                    categoryIdsOsList.removeAll();
                    if (categoryIdsList != null) {
                        for (RealmItemCategory categoryIdsItem : categoryIdsList) {
                            Long cacheItemIndexcategoryIds = cache.get(categoryIdsItem);
                            if (cacheItemIndexcategoryIds == null) {
                                cacheItemIndexcategoryIds = com_misaro_app_model_RealmItemCategoryRealmProxy.insertOrUpdate(realm, categoryIdsItem, cache);
                            }
                            categoryIdsOsList.addRow(cacheItemIndexcategoryIds);
                        }
                    }
                }
                Double realmGet$specialPrice = objectSource.realmGet$specialPrice();
                if (realmGet$specialPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.specialPriceIndex, objKey, realmGet$specialPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceIndex, objKey, false);
                }
                Date realmGet$specialFromDate = objectSource.realmGet$specialFromDate();
                if (realmGet$specialFromDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.specialFromDateIndex, objKey, realmGet$specialFromDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialFromDateIndex, objKey, false);
                }
                Date realmGet$specialToDate = objectSource.realmGet$specialToDate();
                if (realmGet$specialToDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.specialToDateIndex, objKey, realmGet$specialToDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialToDateIndex, objKey, false);
                }
                String realmGet$image = objectSource.realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, objKey, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSpecialIndex, objKey, objectSource.realmGet$isSpecial(), false);
                String realmGet$specialImage = objectSource.realmGet$specialImage();
                if (realmGet$specialImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialImageIndex, objKey, realmGet$specialImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialImageIndex, objKey, false);
                }
                Integer realmGet$hideAddButton = objectSource.realmGet$hideAddButton();
                if (realmGet$hideAddButton != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hideAddButtonIndex, objKey, realmGet$hideAddButton, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hideAddButtonIndex, objKey, false);
                }
                String realmGet$smallImage = objectSource.realmGet$smallImage();
                if (realmGet$smallImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smallImageIndex, objKey, realmGet$smallImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.smallImageIndex, objKey, false);
                }
                String realmGet$wineImage = objectSource.realmGet$wineImage();
                if (realmGet$wineImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wineImageIndex, objKey, realmGet$wineImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wineImageIndex, objKey, false);
                }
                String realmGet$yearWineLine1 = objectSource.realmGet$yearWineLine1();
                if (realmGet$yearWineLine1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearWineLine1Index, objKey, realmGet$yearWineLine1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yearWineLine1Index, objKey, false);
                }
                String realmGet$nameWineLine2 = objectSource.realmGet$nameWineLine2();
                if (realmGet$nameWineLine2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWineLine2Index, objKey, realmGet$nameWineLine2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameWineLine2Index, objKey, false);
                }
                String realmGet$varietyWineLine3 = objectSource.realmGet$varietyWineLine3();
                if (realmGet$varietyWineLine3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.varietyWineLine3Index, objKey, realmGet$varietyWineLine3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.varietyWineLine3Index, objKey, false);
                }
                String realmGet$productDetailImage = objectSource.realmGet$productDetailImage();
                if (realmGet$productDetailImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productDetailImageIndex, objKey, realmGet$productDetailImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productDetailImageIndex, objKey, false);
                }
                String realmGet$productTag = objectSource.realmGet$productTag();
                if (realmGet$productTag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productTagIndex, objKey, realmGet$productTag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productTagIndex, objKey, false);
                }
                String realmGet$numStars = objectSource.realmGet$numStars();
                if (realmGet$numStars != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numStarsIndex, objKey, realmGet$numStars, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numStarsIndex, objKey, false);
                }
                Integer realmGet$listOrder = objectSource.realmGet$listOrder();
                if (realmGet$listOrder != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.listOrderIndex, objKey, realmGet$listOrder, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.listOrderIndex, objKey, false);
                }
                String realmGet$html = objectSource.realmGet$html();
                if (realmGet$html != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.htmlIndex, objKey, realmGet$html, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.htmlIndex, objKey, false);
                }
                String realmGet$js = objectSource.realmGet$js();
                if (realmGet$js != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jsIndex, objKey, realmGet$js, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jsIndex, objKey, false);
                }
                String realmGet$css = objectSource.realmGet$css();
                if (realmGet$css != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cssIndex, objKey, realmGet$css, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cssIndex, objKey, false);
                }
                Integer realmGet$currentStock = objectSource.realmGet$currentStock();
                if (realmGet$currentStock != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.currentStockIndex, objKey, realmGet$currentStock, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currentStockIndex, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inStockIndex, objKey, objectSource.realmGet$inStock(), false);
                Integer realmGet$originalStock = objectSource.realmGet$originalStock();
                if (realmGet$originalStock != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.originalStockIndex, objKey, realmGet$originalStock, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.originalStockIndex, objKey, false);
                }
                Integer realmGet$specialTotalStock = objectSource.realmGet$specialTotalStock();
                if (realmGet$specialTotalStock != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.specialTotalStockIndex, objKey, realmGet$specialTotalStock, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialTotalStockIndex, objKey, false);
                }

                RMGallery galleryObj = objectSource.realmGet$gallery();
                if (galleryObj != null) {
                    Long cachegallery = cache.get(galleryObj);
                    if (cachegallery == null) {
                        cachegallery = com_misaro_app_model_RMGalleryRealmProxy.insertOrUpdate(realm, galleryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.galleryIndex, objKey, cachegallery, false);
                } else {
                    // A missing gallery clears the link for this row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.galleryIndex, objKey);
                }
            }
        }
    }

    /**
     * Builds an unmanaged RealmProduct from a managed one, following links down to maxDepth; the
     * cache maps each source object to its copy and the smallest depth it was copied at. Example:
     * with maxDepth 1 and currentDepth 0, categories and the gallery are copied at depth 1, and
     * their own links are cut there.
     */
    public static RealmProduct createDetachedCopy(RealmProduct realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit or for a null source, the result is null; this is how the gallery
        // call at currentDepth + 1 yields null at the limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmProduct unmanagedObject;
        if (cachedObject == null) {
            // On a first visit the copy is cached with its depth before its fields are filled, so
            // a cycle returning to this object gets the same copy.
            unmanagedObject = new RealmProduct();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An earlier copy made at the same or a shallower depth already reaches at least
                // as deep, so it is returned unchanged.
                return (RealmProduct)cachedObject.object;
            } else {
                // An earlier copy made deeper is reused and refilled from this shallower depth, so
                // links that were cut before can now be included; minDepth records the new depth.
                unmanagedObject = (RealmProduct)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        com_misaro_app_model_RealmProductRealmProxyInterface unmanagedCopy = (com_misaro_app_model_RealmProductRealmProxyInterface) unmanagedObject;
        com_misaro_app_model_RealmProductRealmProxyInterface realmSource = (com_misaro_app_model_RealmProductRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$wineId(realmSource.realmGet$wineId());
        unmanagedCopy.realmSet$sku(realmSource.realmGet$sku());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$price(realmSource.realmGet$price());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());

        // Deep copy of categoryIds
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list.
            unmanagedCopy.realmSet$categoryIds(null);
        } else {
            // Here currentDepth is below maxDepth, so the items are copied one level deeper, at a
            // depth that never exceeds the limit.
            RealmList<RealmItemCategory> managedcategoryIdsList = realmSource.realmGet$categoryIds();
            RealmList<RealmItemCategory> unmanagedcategoryIdsList = new RealmList<RealmItemCategory>();
            // The new list is attached before it is filled; the items are added to it directly
            // afterwards.
            unmanagedCopy.realmSet$categoryIds(unmanagedcategoryIdsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryIdsList.size();
            for (int i = 0; i < size; i++) {
                // The category proxy returns cached copies for items it has already seen, so
                // repeated items share one unmanaged object.
                RealmItemCategory item = com_misaro_app_model_RealmItemCategoryRealmProxy.createDetachedCopy(managedcategoryIdsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryIdsList.add(item);
            }
        }
        unmanagedCopy.realmSet$specialPrice(realmSource.realmGet$specialPrice());
        unmanagedCopy.realmSet$specialFromDate(realmSource.realmGet$specialFromDate());
        unmanagedCopy.realmSet$specialToDate(realmSource.realmGet$specialToDate());
        unmanagedCopy.realmSet$image(realmSource.realmGet$image());
        unmanagedCopy.realmSet$isSpecial(realmSource.realmGet$isSpecial());
        unmanagedCopy.realmSet$specialImage(realmSource.realmGet$specialImage());
        unmanagedCopy.realmSet$hideAddButton(realmSource.realmGet$hideAddButton());
        unmanagedCopy.realmSet$smallImage(realmSource.realmGet$smallImage());
        unmanagedCopy.realmSet$wineImage(realmSource.realmGet$wineImage());
        unmanagedCopy.realmSet$yearWineLine1(realmSource.realmGet$yearWineLine1());
        unmanagedCopy.realmSet$nameWineLine2(realmSource.realmGet$nameWineLine2());
        unmanagedCopy.realmSet$varietyWineLine3(realmSource.realmGet$varietyWineLine3());
        unmanagedCopy.realmSet$productDetailImage(realmSource.realmGet$productDetailImage());
        unmanagedCopy.realmSet$productTag(realmSource.realmGet$productTag());
        unmanagedCopy.realmSet$numStars(realmSource.realmGet$numStars());
        unmanagedCopy.realmSet$listOrder(realmSource.realmGet$listOrder());
        unmanagedCopy.realmSet$html(realmSource.realmGet$html());
        unmanagedCopy.realmSet$js(realmSource.realmGet$js());
        unmanagedCopy.realmSet$css(realmSource.realmGet$css());
        unmanagedCopy.realmSet$currentStock(realmSource.realmGet$currentStock());
        unmanagedCopy.realmSet$inStock(realmSource.realmGet$inStock());
        unmanagedCopy.realmSet$originalStock(realmSource.realmGet$originalStock());
        unmanagedCopy.realmSet$specialTotalStock(realmSource.realmGet$specialTotalStock());

        // Deep copy of gallery
        unmanagedCopy.realmSet$gallery(com_misaro_app_model_RMGalleryRealmProxy.createDetachedCopy(realmSource.realmGet$gallery(), currentDepth + 1, maxDepth, cache));

        // The returned object has no Realm binding; later changes to it do not reach the row.
        return unmanagedObject;
    }

    /**
     * Prints every property inside braces, in schema order, within "RealmProduct = proxy[...]",
     * and writes "null" for empty values.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmProduct = proxy[");
        stringBuilder.append("{wineId:");
        stringBuilder.append(realmGet$wineId() != null ? realmGet$wineId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku:");
        stringBuilder.append(realmGet$sku() != null ? realmGet$sku() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt() != null ? realmGet$updatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryIds:");
        // Only the size of the list is printed; a list of 3 categories appears as
        // {categoryIds:RealmList<RealmItemCategory>[3]}.
        stringBuilder.append("RealmList<RealmItemCategory>[").append(realmGet$categoryIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPrice:");
        stringBuilder.append(realmGet$specialPrice() != null ? realmGet$specialPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialFromDate:");
        stringBuilder.append(realmGet$specialFromDate() != null ? realmGet$specialFromDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialToDate:");
        stringBuilder.append(realmGet$specialToDate() != null ? realmGet$specialToDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSpecial:");
        stringBuilder.append(realmGet$isSpecial());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialImage:");
        stringBuilder.append(realmGet$specialImage() != null ? realmGet$specialImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hideAddButton:");
        stringBuilder.append(realmGet$hideAddButton() != null ? realmGet$hideAddButton() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smallImage:");
        stringBuilder.append(realmGet$smallImage() != null ? realmGet$smallImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wineImage:");
        stringBuilder.append(realmGet$wineImage() != null ? realmGet$wineImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearWineLine1:");
        stringBuilder.append(realmGet$yearWineLine1() != null ? realmGet$yearWineLine1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameWineLine2:");
        stringBuilder.append(realmGet$nameWineLine2() != null ? realmGet$nameWineLine2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{varietyWineLine3:");
        stringBuilder.append(realmGet$varietyWineLine3() != null ? realmGet$varietyWineLine3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productDetailImage:");
        stringBuilder.append(realmGet$productDetailImage() != null ? realmGet$productDetailImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productTag:");
        stringBuilder.append(realmGet$productTag() != null ? realmGet$productTag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numStars:");
        stringBuilder.append(realmGet$numStars() != null ? realmGet$numStars() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listOrder:");
        stringBuilder.append(realmGet$listOrder() != null ? realmGet$listOrder() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{html:");
        stringBuilder.append(realmGet$html() != null ? realmGet$html() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{js:");
        stringBuilder.append(realmGet$js() != null ? realmGet$js() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{css:");
        stringBuilder.append(realmGet$css() != null ? realmGet$css() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentStock:");
        stringBuilder.append(realmGet$currentStock() != null ? realmGet$currentStock() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inStock:");
        stringBuilder.append(realmGet$inStock());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalStock:");
        stringBuilder.append(realmGet$originalStock() != null ? realmGet$originalStock() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialTotalStock:");
        stringBuilder.append(realmGet$specialTotalStock() != null ? realmGet$specialTotalStock() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gallery:");
        // Only "RMGallery" or "null" is printed; the gallery's own fields are not shown.
        stringBuilder.append(realmGet$gallery() != null ? "RMGallery" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state that copy, insert and the setters use to reach another object's row
     * and Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, made of the Realm path, table name and row index, so objects that
     * are equal under equals hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The usual 17/31 accumulation over the three identity parts, with 0 used for a null path
        // or table name.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit index is folded into an int: index 7 gives 7, while index 4294967297 gives
        // 4294967296 after the xor, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they address the same row in the same table of a Realm at the
     * same path; their field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so a plain unmanaged RealmProduct never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_misaro_app_model_RealmProductRealmProxy aRealmProduct = (com_misaro_app_model_RealmProductRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmProduct.proxyState.getRealm$realm().getPath();
        // The path comparison handles null on either side: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmProduct.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once the Realm path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aRealmProduct.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The same name used in the schema and in the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "RealmProduct";
    }

    /**
     * Exposes the internal class name "RealmProduct" as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmProduct";
    }
}
