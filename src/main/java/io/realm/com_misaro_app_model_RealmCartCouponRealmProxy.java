/*
 * Maps the RealmCartCoupon model onto a Realm table of eighteen nullable columns: fourteen
 * strings, three floats and one boolean. RealmCartCouponColumnInfo resolves each property name to
 * its column index once per schema. Every instance accessor reads or writes the backing Row
 * through those indexes, using the shared ProxyState. The static methods move data in several
 * ways: JSON objects and streams become managed rows, copy and copyOrUpdate turn plain objects
 * into managed proxies, insert and insertOrUpdate write rows through native table calls, and
 * createDetachedCopy copies a managed row back into a plain object. A proxy's context must be
 * injected before any accessor runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.misaro.app.model.RealmCartCoupon;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of RealmCartCoupon. An instance keeps no field values of its own and forwards each
 * realmGet$ and realmSet$ call to one row of the RealmCartCoupon table. newProxyInstance creates
 * instances by binding them to a Realm and a row, and equality and hashing are defined by that
 * binding, not by the stored values.
 */
@SuppressWarnings("all")
public class com_misaro_app_model_RealmCartCouponRealmProxy extends RealmCartCoupon
    implements RealmObjectProxy, com_misaro_app_model_RealmCartCouponRealmProxyInterface {

    /**
     * Holds the column index of every RealmCartCoupon property for one schema. Accessors and the
     * static writers read indexes from an instance obtained from the schema, so no column is
     * looked up by name on each call. The copy overloads produce mutable or immutable snapshots of
     * it.
     */
    static final class RealmCartCouponColumnInfo extends ColumnInfo {
        /**
         * Each *Index field holds the column index that addColumnDetails returned for the property
         * of the same name. Within this class they are assigned only in the constructors and in
         * copy.
         */
        long codeIndex;
        long usedIndex;
        long nameIndex;
        long titleENIndex;
        long tipENIndex;
        long messageENIndex;
        long titleCNIndex;
        long tipCNIndex;
        long messageCNIndex;
        long titleJPIndex;
        long tipJPIndex;
        long messageJPIndex;
        long percentageDiscountIndex;
        long amountDiscountIndex;
        long amountThresholdIndex;
        long descriptionENIndex;
        long descriptionCNIndex;
        long descriptionJPIndex;
        /**
         * Highest column index in the object schema, read after all columns are registered; copy
         * hands it to OsObjectBuilder along with the table.
         */
        long maxColumnIndexValue;

        /**
         * Builds the index map from the live schema. Each addColumnDetails call registers a
         * property under its Java field name and its internal column name, which are identical
         * here, and returns that column's index.
         */
        RealmCartCouponColumnInfo(OsSchemaInfo schemaInfo) {
            // Eighteen matches the number of addColumnDetails calls that follow and the
            // persisted-property count in createExpectedObjectSchemaInfo. Adding or removing a
            // property means changing all three together.
            super(18);
            // The lookup uses the internal class name, the same string returned by
            // getSimpleClassName and held in ClassNameHelper.INTERNAL_CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmCartCoupon");
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.usedIndex = addColumnDetails("used", "used", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.titleENIndex = addColumnDetails("titleEN", "titleEN", objectSchemaInfo);
            this.tipENIndex = addColumnDetails("tipEN", "tipEN", objectSchemaInfo);
            this.messageENIndex = addColumnDetails("messageEN", "messageEN", objectSchemaInfo);
            this.titleCNIndex = addColumnDetails("titleCN", "titleCN", objectSchemaInfo);
            this.tipCNIndex = addColumnDetails("tipCN", "tipCN", objectSchemaInfo);
            this.messageCNIndex = addColumnDetails("messageCN", "messageCN", objectSchemaInfo);
            this.titleJPIndex = addColumnDetails("titleJP", "titleJP", objectSchemaInfo);
            this.tipJPIndex = addColumnDetails("tipJP", "tipJP", objectSchemaInfo);
            this.messageJPIndex = addColumnDetails("messageJP", "messageJP", objectSchemaInfo);
            this.percentageDiscountIndex = addColumnDetails("percentageDiscount", "percentageDiscount", objectSchemaInfo);
            this.amountDiscountIndex = addColumnDetails("amountDiscount", "amountDiscount", objectSchemaInfo);
            this.amountThresholdIndex = addColumnDetails("amountThreshold", "amountThreshold", objectSchemaInfo);
            this.descriptionENIndex = addColumnDetails("descriptionEN", "descriptionEN", objectSchemaInfo);
            this.descriptionCNIndex = addColumnDetails("descriptionCN", "descriptionCN", objectSchemaInfo);
            this.descriptionJPIndex = addColumnDetails("descriptionJP", "descriptionJP", objectSchemaInfo);
            // Read after every column is registered, so it reflects the same schema the indexes
            // came from.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Snapshot constructor. The superclass records the mutable flag, then copy fills in every
         * index from src. src must be a RealmCartCouponColumnInfo, or the casts in copy throw
         * ClassCastException.
         */
        RealmCartCouponColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance holding the same indexes, with the requested mutability passed
         * through to ColumnInfo.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmCartCouponColumnInfo(this, mutable);
        }

        /**
         * Transfers every index from src to dst, including maxColumnIndexValue. Any index field
         * added to this class must also be copied here, or snapshots will hold the long default of
         * 0 for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmCartCouponColumnInfo src = (RealmCartCouponColumnInfo) rawSrc;
            final RealmCartCouponColumnInfo dst = (RealmCartCouponColumnInfo) rawDst;
            dst.codeIndex = src.codeIndex;
            dst.usedIndex = src.usedIndex;
            dst.nameIndex = src.nameIndex;
            dst.titleENIndex = src.titleENIndex;
            dst.tipENIndex = src.tipENIndex;
            dst.messageENIndex = src.messageENIndex;
            dst.titleCNIndex = src.titleCNIndex;
            dst.tipCNIndex = src.tipCNIndex;
            dst.messageCNIndex = src.messageCNIndex;
            dst.titleJPIndex = src.titleJPIndex;
            dst.tipJPIndex = src.tipJPIndex;
            dst.messageJPIndex = src.messageJPIndex;
            dst.percentageDiscountIndex = src.percentageDiscountIndex;
            dst.amountDiscountIndex = src.amountDiscountIndex;
            dst.amountThresholdIndex = src.amountThresholdIndex;
            dst.descriptionENIndex = src.descriptionENIndex;
            dst.descriptionCNIndex = src.descriptionCNIndex;
            dst.descriptionJPIndex = src.descriptionJPIndex;
            // maxColumnIndexValue is copied too, because copy sizes its OsObjectBuilder from
            // whatever ColumnInfo instance it is handed.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * object on every call instead of rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Index map for the Realm this proxy belongs to, taken from the thread-local object context in
     * realm$injectObjectContext.
     */
    private RealmCartCouponColumnInfo columnInfo;
    /**
     * Binds the proxy to its Realm and row and tracks whether construction is still in progress.
     * It stays null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<RealmCartCoupon> proxyState;

    /**
     * proxyState has no initializer, so a value stored into it while the superclass constructor
     * runs survives into this body. The call needs that value to be non-null, and newProxyInstance
     * prepares the thread-local context from which it is filled. Marking construction finished
     * switches every setter from the default-value path to ordinary row writes.
     */
    com_misaro_app_model_RealmCartCouponRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the current thread's object context into this proxy: column info, Realm, row, whether
     * default values are accepted, and the excluded field names. The null check makes repeat calls
     * do nothing, so the first context seen is the one kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // objectContext is thread-local, so this only sees a context that was set on the same
        // thread before the proxy was constructed.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmCartCouponColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmCartCoupon>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the owning Realm, then reads the string straight from the row. A null cell comes
     * back as null from getString, so no separate isNull test is needed as in the Boolean and
     * Float getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$code() {
        // Validation comes first, so an unusable Realm fails before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    /**
     * Each setter follows one of two paths. While the proxy is still under construction, writes go
     * through the table, with the trailing true flagging them as default values. Afterwards they
     * go to the row once the Realm is validated. A null value clears the cell, which every column
     * permits.
     */
    public void realmSet$code(String value) {
        // isUnderConstruction stays true until the constructor calls setConstructionFinished, so
        // this branch only catches assignments made while the object is being built.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false for this flag, so any value assigned while such a
            // proxy is being built is dropped and the row keeps the data it already had.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write targets the table at the row's index rather than going
            // through Row, which is what lets the default flag be passed.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The Realm is validated before writing, so an unusable Realm fails before the cell
        // changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
        }
    }

    /**
     * Boolean wrapper getter. getBoolean yields a primitive, so the null cell is tested first and
     * reported as null instead of false.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$used() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.usedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.usedIndex);
    }

    /**
     * Same two-path write as realmSet$code. The boolean table and row setters take a primitive, so
     * value is unboxed in the non-null branches, which is why null is routed to setNull first.
     */
    public void realmSet$used(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usedIndex, row.getIndex(), true);
            } else {
                // value is unboxed here; reaching this branch with null would throw, and the
                // preceding test prevents that.
                row.getTable().setBoolean(columnInfo.usedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usedIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.usedIndex, value);
        }
    }

    /**
     * Reads the name column; a null cell gives null, as in realmGet$code.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * The EN, CN and JP title, tip and message getters below all follow the pattern of
     * realmGet$code and differ only in the column index they read.
     */
    @SuppressWarnings("cast")
    public String realmGet$titleEN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleENIndex);
    }

    /**
     * The title, tip and message setters for each language repeat the realmSet$code logic against
     * their own column index, including the dropped-default rule during construction.
     */
    public void realmSet$titleEN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleENIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleENIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleENIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleENIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$tipEN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tipENIndex);
    }

    public void realmSet$tipEN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tipENIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tipENIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tipENIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tipENIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$messageEN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageENIndex);
    }

    public void realmSet$messageEN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageENIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageENIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageENIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.messageENIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$titleCN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleCNIndex);
    }

    public void realmSet$titleCN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleCNIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleCNIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleCNIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleCNIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$tipCN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tipCNIndex);
    }

    public void realmSet$tipCN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tipCNIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tipCNIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tipCNIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tipCNIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$messageCN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageCNIndex);
    }

    public void realmSet$messageCN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageCNIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageCNIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageCNIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.messageCNIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$titleJP() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleJPIndex);
    }

    public void realmSet$titleJP(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleJPIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleJPIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleJPIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleJPIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$tipJP() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tipJPIndex);
    }

    public void realmSet$tipJP(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tipJPIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tipJPIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tipJPIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tipJPIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$messageJP() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageJPIndex);
    }

    public void realmSet$messageJP(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageJPIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageJPIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageJPIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.messageJPIndex, value);
        }
    }

    /**
     * Float wrapper getter. A null cell gives null; otherwise the stored single-precision value is
     * boxed. The (float) cast only restates getFloat's return type.
     */
    @SuppressWarnings("cast")
    public Float realmGet$percentageDiscount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentageDiscountIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.percentageDiscountIndex);
    }

    /**
     * Two-path write like the other setters. The float overloads unbox value, so null must go to
     * setNull first. amountDiscount and amountThreshold below use the same pattern on their own
     * columns.
     */
    public void realmSet$percentageDiscount(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentageDiscountIndex, row.getIndex(), true);
            } else {
                // Unboxing happens here, after null has already been excluded by the test above.
                row.getTable().setFloat(columnInfo.percentageDiscountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentageDiscountIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.percentageDiscountIndex, value);
        }
    }

    /**
     * Reads amountDiscount, returning null for a null cell instead of the primitive default 0.0.
     */
    @SuppressWarnings("cast")
    public Float realmGet$amountDiscount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.amountDiscountIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.amountDiscountIndex);
    }

    public void realmSet$amountDiscount(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountDiscountIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.amountDiscountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountDiscountIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.amountDiscountIndex, value);
        }
    }

    /**
     * Reads amountThreshold with the same null-first check as the other Float getters.
     */
    @SuppressWarnings("cast")
    public Float realmGet$amountThreshold() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.amountThresholdIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.amountThresholdIndex);
    }

    public void realmSet$amountThreshold(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountThresholdIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.amountThresholdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountThresholdIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.amountThresholdIndex, value);
        }
    }

    /**
     * descriptionEN, descriptionCN and descriptionJP close the property list and are read and
     * written exactly like the other string columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$descriptionEN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionENIndex);
    }

    public void realmSet$descriptionEN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionENIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionENIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionENIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionENIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$descriptionCN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionCNIndex);
    }

    public void realmSet$descriptionCN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionCNIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionCNIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionCNIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionCNIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$descriptionJP() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionJPIndex);
    }

    public void realmSet$descriptionJP(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionJPIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionJPIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionJPIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionJPIndex, value);
        }
    }

    /**
     * Describes the table shape this proxy expects. Property order and types must agree with the
     * index fields and the typed accessors; for example, used is BOOLEAN because realmGet$used
     * calls getBoolean, and the three amounts are FLOAT because their accessors call getFloat and
     * setFloat.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for eighteen persisted properties and zero computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCartCoupon", 18, 0);
        // The three false flags mark the property as not a primary key, not indexed and not
        // required. Because nothing is required, every accessor and writer here handles null. With
        // no primary key, insertOrUpdate below always creates a new row rather than matching an
        // existing one.
        builder.addPersistedProperty("code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("used", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("titleEN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tipEN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("messageEN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("titleCN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tipCN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("messageCN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("titleJP", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tipJP", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("messageJP", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("percentageDiscount", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("amountDiscount", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("amountThreshold", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("descriptionEN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("descriptionCN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("descriptionJP", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema description built when the class was initialised.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new index map against the given schema; each call resolves the column indexes
     * again.
     */
    public static RealmCartCouponColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmCartCouponColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name that also names the table and the object schema.
     */
    public static String getSimpleClassName() {
        return "RealmCartCoupon";
    }

    /**
     * Exposes the internal class name as a compile-time constant for code that needs it without a
     * method call.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmCartCoupon";
    }

    /**
     * Creates a new managed row first, then applies only the keys present in json. A missing key
     * leaves the column as the new row has it, an explicit JSON null stores null, and any other
     * value is converted with the typed org.json getter. Because the row exists before any value
     * is read, a conversion failure part-way leaves a row with only the earlier fields set.
     */
    @SuppressWarnings("cast")
    public static RealmCartCoupon createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // An empty list: no field is excluded while the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument asks for default values to be accepted while this object is created.
        RealmCartCoupon obj = realm.createObjectInternal(RealmCartCoupon.class, true, excludeFields);
        final com_misaro_app_model_RealmCartCouponRealmProxyInterface objProxy = (com_misaro_app_model_RealmCartCouponRealmProxyInterface) obj;
        // has() separates an absent key, which is skipped, from a present one, and isNull() then
        // separates JSON null from a real value. For {"code": null} the column becomes null; for
        // {} it is not touched.
        if (json.has("code")) {
            if (json.isNull("code")) {
                objProxy.realmSet$code(null);
            } else {
                objProxy.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("used")) {
            if (json.isNull("used")) {
                objProxy.realmSet$used(null);
            } else {
                // getBoolean accepts a JSON boolean or a string reading true or false in any case,
                // and throws JSONException for anything else.
                objProxy.realmSet$used((boolean) json.getBoolean("used"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("titleEN")) {
            if (json.isNull("titleEN")) {
                objProxy.realmSet$titleEN(null);
            } else {
                objProxy.realmSet$titleEN((String) json.getString("titleEN"));
            }
        }
        if (json.has("tipEN")) {
            if (json.isNull("tipEN")) {
                objProxy.realmSet$tipEN(null);
            } else {
                objProxy.realmSet$tipEN((String) json.getString("tipEN"));
            }
        }
        if (json.has("messageEN")) {
            if (json.isNull("messageEN")) {
                objProxy.realmSet$messageEN(null);
            } else {
                objProxy.realmSet$messageEN((String) json.getString("messageEN"));
            }
        }
        if (json.has("titleCN")) {
            if (json.isNull("titleCN")) {
                objProxy.realmSet$titleCN(null);
            } else {
                objProxy.realmSet$titleCN((String) json.getString("titleCN"));
            }
        }
        if (json.has("tipCN")) {
            if (json.isNull("tipCN")) {
                objProxy.realmSet$tipCN(null);
            } else {
                objProxy.realmSet$tipCN((String) json.getString("tipCN"));
            }
        }
        if (json.has("messageCN")) {
            if (json.isNull("messageCN")) {
                objProxy.realmSet$messageCN(null);
            } else {
                objProxy.realmSet$messageCN((String) json.getString("messageCN"));
            }
        }
        if (json.has("titleJP")) {
            if (json.isNull("titleJP")) {
                objProxy.realmSet$titleJP(null);
            } else {
                objProxy.realmSet$titleJP((String) json.getString("titleJP"));
            }
        }
        if (json.has("tipJP")) {
            if (json.isNull("tipJP")) {
                objProxy.realmSet$tipJP(null);
            } else {
                objProxy.realmSet$tipJP((String) json.getString("tipJP"));
            }
        }
        if (json.has("messageJP")) {
            if (json.isNull("messageJP")) {
                objProxy.realmSet$messageJP(null);
            } else {
                objProxy.realmSet$messageJP((String) json.getString("messageJP"));
            }
        }
        if (json.has("percentageDiscount")) {
            if (json.isNull("percentageDiscount")) {
                objProxy.realmSet$percentageDiscount(null);
            } else {
                // JSON numbers come back as double and are narrowed to float, so extra precision
                // is lost. For example, 12.5 is stored exactly, while 0.1 becomes the nearest
                // float, about 0.100000001.
                objProxy.realmSet$percentageDiscount((float) json.getDouble("percentageDiscount"));
            }
        }
        if (json.has("amountDiscount")) {
            if (json.isNull("amountDiscount")) {
                objProxy.realmSet$amountDiscount(null);
            } else {
                objProxy.realmSet$amountDiscount((float) json.getDouble("amountDiscount"));
            }
        }
        if (json.has("amountThreshold")) {
            if (json.isNull("amountThreshold")) {
                objProxy.realmSet$amountThreshold(null);
            } else {
                objProxy.realmSet$amountThreshold((float) json.getDouble("amountThreshold"));
            }
        }
        if (json.has("descriptionEN")) {
            if (json.isNull("descriptionEN")) {
                objProxy.realmSet$descriptionEN(null);
            } else {
                objProxy.realmSet$descriptionEN((String) json.getString("descriptionEN"));
            }
        }
        if (json.has("descriptionCN")) {
            if (json.isNull("descriptionCN")) {
                objProxy.realmSet$descriptionCN(null);
            } else {
                objProxy.realmSet$descriptionCN((String) json.getString("descriptionCN"));
            }
        }
        if (json.has("descriptionJP")) {
            if (json.isNull("descriptionJP")) {
                objProxy.realmSet$descriptionJP(null);
            } else {
                objProxy.realmSet$descriptionJP((String) json.getString("descriptionJP"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged RealmCartCoupon, then copies it into the Realm
     * in one step. Nothing is written until the closing brace has been read, so a parse error
     * leaves the Realm unchanged. If a key appears twice, its setter runs twice and the later
     * value is the one copied.
     */
    @SuppressWarnings("cast")
    public static RealmCartCoupon createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The object starts out unmanaged, and the setters below fill it before any row exists.
        RealmCartCoupon obj = new RealmCartCoupon();
        final com_misaro_app_model_RealmCartCouponRealmProxyInterface objProxy = (com_misaro_app_model_RealmCartCouponRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("code")) {
                // peek chooses between a typed read and null. A JSON null must still be consumed
                // with skipValue, or the reader stays on it and the next nextName fails.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$code(null);
                }
            } else if (name.equals("used")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean throws IllegalStateException unless the token is a JSON boolean,
                    // so a quoted "true" is rejected here although the JSONObject path accepts it.
                    objProxy.realmSet$used((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$used(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("titleEN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$titleEN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$titleEN(null);
                }
            } else if (name.equals("tipEN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tipEN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tipEN(null);
                }
            } else if (name.equals("messageEN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageEN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageEN(null);
                }
            } else if (name.equals("titleCN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$titleCN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$titleCN(null);
                }
            } else if (name.equals("tipCN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tipCN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tipCN(null);
                }
            } else if (name.equals("messageCN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageCN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageCN(null);
                }
            } else if (name.equals("titleJP")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$titleJP((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$titleJP(null);
                }
            } else if (name.equals("tipJP")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tipJP((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tipJP(null);
                }
            } else if (name.equals("messageJP")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageJP((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageJP(null);
                }
            } else if (name.equals("percentageDiscount")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble also accepts a quoted number, and the result is narrowed to float
                    // as in the JSONObject path.
                    objProxy.realmSet$percentageDiscount((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentageDiscount(null);
                }
            } else if (name.equals("amountDiscount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$amountDiscount((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$amountDiscount(null);
                }
            } else if (name.equals("amountThreshold")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$amountThreshold((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$amountThreshold(null);
                }
            } else if (name.equals("descriptionEN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descriptionEN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descriptionEN(null);
                }
            } else if (name.equals("descriptionCN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descriptionCN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descriptionCN(null);
                }
            } else if (name.equals("descriptionJP")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descriptionJP((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descriptionJP(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra fields do not break parsing.
                reader.skipValue();
            }
        }
        // The loop exits only once hasNext is false, which leaves the reader at the closing brace
        // that endObject requires.
        reader.endObject();
        // The managed object returned by copyToRealm is what the caller receives; the local obj
        // stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates the managed proxy for an existing row. The thread-local context is filled first
     * because construction reads it. Default values are disabled so that construction cannot
     * overwrite row data.
     */
    private static com_misaro_app_model_RealmCartCouponRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmCartCoupon.class), false, Collections.<String>emptyList());
        com_misaro_app_model_RealmCartCouponRealmProxy obj = new com_misaro_app_model_RealmCartCouponRealmProxy();
        // Clearing right after construction keeps this row's context from being seen by a later
        // object built on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed RealmCartCoupon for object. A proxy owned by a Realm on another thread is
     * rejected, and one owned by a Realm with the same path is returned as is. Otherwise a copy
     * already made during this operation is reused from cache, and only after that is a new row
     * built by copy.
     */
    public static RealmCartCoupon copyOrUpdate(Realm realm, RealmCartCouponColumnInfo columnInfo, RealmCartCoupon object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so even an object from the same file
                // throws IllegalArgumentException when its Realm belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An equal path means the same file, so the object is already stored here and is
                // returned without copying. A proxy from a different file falls through and is
                // copied into this one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the managed copies made so far, so a source seen twice in
        // one operation yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmCartCoupon) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds one new row holding every field of newObject in a single OsObjectBuilder pass, wraps
     * it with newProxyInstance, and records the pair in cache. Calling again with the same source
     * and map returns the first copy instead of writing a duplicate row.
     */
    public static RealmCartCoupon copy(Realm realm, RealmCartCouponColumnInfo columnInfo, RealmCartCoupon newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmCartCoupon) cachedRealmObject;
        }

        com_misaro_app_model_RealmCartCouponRealmProxyInterface realmObjectSource = (com_misaro_app_model_RealmCartCouponRealmProxyInterface) newObject;

        Table table = realm.getTable(RealmCartCoupon.class);
        // The builder collects all values and writes them together when createNewObject is called;
        // flags carries the caller's import options through.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        builder.addBoolean(columnInfo.usedIndex, realmObjectSource.realmGet$used());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.titleENIndex, realmObjectSource.realmGet$titleEN());
        builder.addString(columnInfo.tipENIndex, realmObjectSource.realmGet$tipEN());
        builder.addString(columnInfo.messageENIndex, realmObjectSource.realmGet$messageEN());
        builder.addString(columnInfo.titleCNIndex, realmObjectSource.realmGet$titleCN());
        builder.addString(columnInfo.tipCNIndex, realmObjectSource.realmGet$tipCN());
        builder.addString(columnInfo.messageCNIndex, realmObjectSource.realmGet$messageCN());
        builder.addString(columnInfo.titleJPIndex, realmObjectSource.realmGet$titleJP());
        builder.addString(columnInfo.tipJPIndex, realmObjectSource.realmGet$tipJP());
        builder.addString(columnInfo.messageJPIndex, realmObjectSource.realmGet$messageJP());
        builder.addFloat(columnInfo.percentageDiscountIndex, realmObjectSource.realmGet$percentageDiscount());
        builder.addFloat(columnInfo.amountDiscountIndex, realmObjectSource.realmGet$amountDiscount());
        builder.addFloat(columnInfo.amountThresholdIndex, realmObjectSource.realmGet$amountThreshold());
        builder.addString(columnInfo.descriptionENIndex, realmObjectSource.realmGet$descriptionEN());
        builder.addString(columnInfo.descriptionCNIndex, realmObjectSource.realmGet$descriptionCN());
        builder.addString(columnInfo.descriptionJPIndex, realmObjectSource.realmGet$descriptionJP());

        // createNewObject inserts the row and returns it, and the new proxy is then bound to that
        // row with default values ignored.
        com_misaro_app_model_RealmCartCouponRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The entry is keyed by the original object and added only after the row exists.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through direct native setters, without creating a proxy, and
     * returns the row index. An object already managed by a Realm at this path is not inserted
     * again; its existing row index is returned instead. Null fields are skipped, leaving those
     * cells as a new row starts.
     */
    public static long insert(Realm realm, RealmCartCoupon object, Map<RealmModel,Long> cache) {
        // A managed object from this same Realm file returns its current row index and writes
        // nothing.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmCartCoupon.class);
        // The native pointer and column info are fetched once and reused for every column write
        // below.
        long tableNativePtr = table.getNativePtr();
        RealmCartCouponColumnInfo columnInfo = (RealmCartCouponColumnInfo) realm.getSchema().getColumnInfo(RealmCartCoupon.class);
        // createRow adds an empty row and returns its index; recording it in cache lets batch
        // callers recognise this object later.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$code = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            // The trailing false marks each write as an ordinary value rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        Boolean realmGet$used = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$used();
        if (realmGet$used != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.usedIndex, rowIndex, realmGet$used, false);
        }
        String realmGet$name = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$titleEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleEN();
        if (realmGet$titleEN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleENIndex, rowIndex, realmGet$titleEN, false);
        }
        String realmGet$tipEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipEN();
        if (realmGet$tipEN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipENIndex, rowIndex, realmGet$tipEN, false);
        }
        String realmGet$messageEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageEN();
        if (realmGet$messageEN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageENIndex, rowIndex, realmGet$messageEN, false);
        }
        String realmGet$titleCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleCN();
        if (realmGet$titleCN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleCNIndex, rowIndex, realmGet$titleCN, false);
        }
        String realmGet$tipCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipCN();
        if (realmGet$tipCN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipCNIndex, rowIndex, realmGet$tipCN, false);
        }
        String realmGet$messageCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageCN();
        if (realmGet$messageCN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageCNIndex, rowIndex, realmGet$messageCN, false);
        }
        String realmGet$titleJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleJP();
        if (realmGet$titleJP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleJPIndex, rowIndex, realmGet$titleJP, false);
        }
        String realmGet$tipJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipJP();
        if (realmGet$tipJP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipJPIndex, rowIndex, realmGet$tipJP, false);
        }
        String realmGet$messageJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageJP();
        if (realmGet$messageJP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageJPIndex, rowIndex, realmGet$messageJP, false);
        }
        Float realmGet$percentageDiscount = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$percentageDiscount();
        if (realmGet$percentageDiscount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.percentageDiscountIndex, rowIndex, realmGet$percentageDiscount, false);
        }
        Float realmGet$amountDiscount = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$amountDiscount();
        if (realmGet$amountDiscount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.amountDiscountIndex, rowIndex, realmGet$amountDiscount, false);
        }
        Float realmGet$amountThreshold = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$amountThreshold();
        if (realmGet$amountThreshold != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.amountThresholdIndex, rowIndex, realmGet$amountThreshold, false);
        }
        String realmGet$descriptionEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionEN();
        if (realmGet$descriptionEN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionENIndex, rowIndex, realmGet$descriptionEN, false);
        }
        String realmGet$descriptionCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionCN();
        if (realmGet$descriptionCN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionCNIndex, rowIndex, realmGet$descriptionCN, false);
        }
        String realmGet$descriptionJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionJP();
        if (realmGet$descriptionJP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionJPIndex, rowIndex, realmGet$descriptionJP, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are resolved once for the
     * whole iterator. Objects already in cache are skipped, so an object that occurs twice gets
     * one row. Managed objects of this Realm file are cached with their existing index instead of
     * being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmCartCoupon.class);
        long tableNativePtr = table.getNativePtr();
        RealmCartCouponColumnInfo columnInfo = (RealmCartCouponColumnInfo) realm.getSchema().getColumnInfo(RealmCartCoupon.class);
        RealmCartCoupon object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model class.
            object = (RealmCartCoupon) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    // continue skips the field writes for an object that already owns a row in
                    // this Realm.
                    continue;
                }
                // Only objects not yet in cache and not already stored in this file reach this
                // point and get a new row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$code = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
                Boolean realmGet$used = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$used();
                if (realmGet$used != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.usedIndex, rowIndex, realmGet$used, false);
                }
                String realmGet$name = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$titleEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleEN();
                if (realmGet$titleEN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleENIndex, rowIndex, realmGet$titleEN, false);
                }
                String realmGet$tipEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipEN();
                if (realmGet$tipEN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tipENIndex, rowIndex, realmGet$tipEN, false);
                }
                String realmGet$messageEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageEN();
                if (realmGet$messageEN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageENIndex, rowIndex, realmGet$messageEN, false);
                }
                String realmGet$titleCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleCN();
                if (realmGet$titleCN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleCNIndex, rowIndex, realmGet$titleCN, false);
                }
                String realmGet$tipCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipCN();
                if (realmGet$tipCN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tipCNIndex, rowIndex, realmGet$tipCN, false);
                }
                String realmGet$messageCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageCN();
                if (realmGet$messageCN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageCNIndex, rowIndex, realmGet$messageCN, false);
                }
                String realmGet$titleJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleJP();
                if (realmGet$titleJP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleJPIndex, rowIndex, realmGet$titleJP, false);
                }
                String realmGet$tipJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipJP();
                if (realmGet$tipJP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tipJPIndex, rowIndex, realmGet$tipJP, false);
                }
                String realmGet$messageJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageJP();
                if (realmGet$messageJP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageJPIndex, rowIndex, realmGet$messageJP, false);
                }
                Float realmGet$percentageDiscount = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$percentageDiscount();
                if (realmGet$percentageDiscount != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.percentageDiscountIndex, rowIndex, realmGet$percentageDiscount, false);
                }
                Float realmGet$amountDiscount = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$amountDiscount();
                if (realmGet$amountDiscount != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.amountDiscountIndex, rowIndex, realmGet$amountDiscount, false);
                }
                Float realmGet$amountThreshold = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$amountThreshold();
                if (realmGet$amountThreshold != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.amountThresholdIndex, rowIndex, realmGet$amountThreshold, false);
                }
                String realmGet$descriptionEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionEN();
                if (realmGet$descriptionEN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionENIndex, rowIndex, realmGet$descriptionEN, false);
                }
                String realmGet$descriptionCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionCN();
                if (realmGet$descriptionCN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionCNIndex, rowIndex, realmGet$descriptionCN, false);
                }
                String realmGet$descriptionJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionJP();
                if (realmGet$descriptionJP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionJPIndex, rowIndex, realmGet$descriptionJP, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that each null field is written as an explicit null instead of
     * being skipped. No existing row is looked up: every object not already managed in this file
     * gets a new row from createRow.
     */
    public static long insertOrUpdate(Realm realm, RealmCartCoupon object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmCartCoupon.class);
        long tableNativePtr = table.getNativePtr();
        RealmCartCouponColumnInfo columnInfo = (RealmCartCouponColumnInfo) realm.getSchema().getColumnInfo(RealmCartCoupon.class);
        // A new row is created unconditionally here; matching by a key never happens because the
        // schema declares none.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$code = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            // Writes null explicitly where insert would leave the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        Boolean realmGet$used = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$used();
        if (realmGet$used != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.usedIndex, rowIndex, realmGet$used, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usedIndex, rowIndex, false);
        }
        String realmGet$name = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$titleEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleEN();
        if (realmGet$titleEN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleENIndex, rowIndex, realmGet$titleEN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleENIndex, rowIndex, false);
        }
        String realmGet$tipEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipEN();
        if (realmGet$tipEN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipENIndex, rowIndex, realmGet$tipEN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tipENIndex, rowIndex, false);
        }
        String realmGet$messageEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageEN();
        if (realmGet$messageEN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageENIndex, rowIndex, realmGet$messageEN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageENIndex, rowIndex, false);
        }
        String realmGet$titleCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleCN();
        if (realmGet$titleCN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleCNIndex, rowIndex, realmGet$titleCN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleCNIndex, rowIndex, false);
        }
        String realmGet$tipCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipCN();
        if (realmGet$tipCN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipCNIndex, rowIndex, realmGet$tipCN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tipCNIndex, rowIndex, false);
        }
        String realmGet$messageCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageCN();
        if (realmGet$messageCN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageCNIndex, rowIndex, realmGet$messageCN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageCNIndex, rowIndex, false);
        }
        String realmGet$titleJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleJP();
        if (realmGet$titleJP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleJPIndex, rowIndex, realmGet$titleJP, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleJPIndex, rowIndex, false);
        }
        String realmGet$tipJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipJP();
        if (realmGet$tipJP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipJPIndex, rowIndex, realmGet$tipJP, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tipJPIndex, rowIndex, false);
        }
        String realmGet$messageJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageJP();
        if (realmGet$messageJP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageJPIndex, rowIndex, realmGet$messageJP, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageJPIndex, rowIndex, false);
        }
        Float realmGet$percentageDiscount = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$percentageDiscount();
        if (realmGet$percentageDiscount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.percentageDiscountIndex, rowIndex, realmGet$percentageDiscount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentageDiscountIndex, rowIndex, false);
        }
        Float realmGet$amountDiscount = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$amountDiscount();
        if (realmGet$amountDiscount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.amountDiscountIndex, rowIndex, realmGet$amountDiscount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountDiscountIndex, rowIndex, false);
        }
        Float realmGet$amountThreshold = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$amountThreshold();
        if (realmGet$amountThreshold != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.amountThresholdIndex, rowIndex, realmGet$amountThreshold, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountThresholdIndex, rowIndex, false);
        }
        String realmGet$descriptionEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionEN();
        if (realmGet$descriptionEN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionENIndex, rowIndex, realmGet$descriptionEN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionENIndex, rowIndex, false);
        }
        String realmGet$descriptionCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionCN();
        if (realmGet$descriptionCN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionCNIndex, rowIndex, realmGet$descriptionCN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionCNIndex, rowIndex, false);
        }
        String realmGet$descriptionJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionJP();
        if (realmGet$descriptionJP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionJPIndex, rowIndex, realmGet$descriptionJP, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionJPIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-file rules as the batch insert.
     * For each new object every one of the eighteen columns is written, whether null or not.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmCartCoupon.class);
        long tableNativePtr = table.getNativePtr();
        RealmCartCouponColumnInfo columnInfo = (RealmCartCouponColumnInfo) realm.getSchema().getColumnInfo(RealmCartCoupon.class);
        RealmCartCoupon object = null;
        while (objects.hasNext()) {
            object = (RealmCartCoupon) objects.next();
            // An object already present in cache, whether from an earlier entry or an earlier call
            // that shared the map, is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$code = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                Boolean realmGet$used = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$used();
                if (realmGet$used != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.usedIndex, rowIndex, realmGet$used, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usedIndex, rowIndex, false);
                }
                String realmGet$name = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$titleEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleEN();
                if (realmGet$titleEN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleENIndex, rowIndex, realmGet$titleEN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleENIndex, rowIndex, false);
                }
                String realmGet$tipEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipEN();
                if (realmGet$tipEN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tipENIndex, rowIndex, realmGet$tipEN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tipENIndex, rowIndex, false);
                }
                String realmGet$messageEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageEN();
                if (realmGet$messageEN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageENIndex, rowIndex, realmGet$messageEN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageENIndex, rowIndex, false);
                }
                String realmGet$titleCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleCN();
                if (realmGet$titleCN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleCNIndex, rowIndex, realmGet$titleCN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleCNIndex, rowIndex, false);
                }
                String realmGet$tipCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipCN();
                if (realmGet$tipCN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tipCNIndex, rowIndex, realmGet$tipCN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tipCNIndex, rowIndex, false);
                }
                String realmGet$messageCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageCN();
                if (realmGet$messageCN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageCNIndex, rowIndex, realmGet$messageCN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageCNIndex, rowIndex, false);
                }
                String realmGet$titleJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$titleJP();
                if (realmGet$titleJP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleJPIndex, rowIndex, realmGet$titleJP, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleJPIndex, rowIndex, false);
                }
                String realmGet$tipJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$tipJP();
                if (realmGet$tipJP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tipJPIndex, rowIndex, realmGet$tipJP, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tipJPIndex, rowIndex, false);
                }
                String realmGet$messageJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$messageJP();
                if (realmGet$messageJP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageJPIndex, rowIndex, realmGet$messageJP, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageJPIndex, rowIndex, false);
                }
                Float realmGet$percentageDiscount = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$percentageDiscount();
                if (realmGet$percentageDiscount != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.percentageDiscountIndex, rowIndex, realmGet$percentageDiscount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.percentageDiscountIndex, rowIndex, false);
                }
                Float realmGet$amountDiscount = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$amountDiscount();
                if (realmGet$amountDiscount != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.amountDiscountIndex, rowIndex, realmGet$amountDiscount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.amountDiscountIndex, rowIndex, false);
                }
                Float realmGet$amountThreshold = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$amountThreshold();
                if (realmGet$amountThreshold != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.amountThresholdIndex, rowIndex, realmGet$amountThreshold, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.amountThresholdIndex, rowIndex, false);
                }
                String realmGet$descriptionEN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionEN();
                if (realmGet$descriptionEN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionENIndex, rowIndex, realmGet$descriptionEN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionENIndex, rowIndex, false);
                }
                String realmGet$descriptionCN = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionCN();
                if (realmGet$descriptionCN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionCNIndex, rowIndex, realmGet$descriptionCN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionCNIndex, rowIndex, false);
                }
                String realmGet$descriptionJP = ((com_misaro_app_model_RealmCartCouponRealmProxyInterface) object).realmGet$descriptionJP();
                if (realmGet$descriptionJP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionJPIndex, rowIndex, realmGet$descriptionJP, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionJPIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed row into a new plain RealmCartCoupon, limited by depth and cached so that
     * repeated sources map to one copy. A null source, or a currentDepth above maxDepth, returns
     * null. For example, maxDepth 0 with currentDepth 0 still copies, while currentDepth 1 returns
     * null.
     */
    public static RealmCartCoupon createDetachedCopy(RealmCartCoupon realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // For each source object, cache holds the copy already made and the shallowest depth at
        // which it was made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmCartCoupon unmanagedObject;
        // On the first visit, the new object is registered at this depth before its fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new RealmCartCoupon();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused untouched. For example, a
            // copy cached at depth 1 and reached again at depth 2 is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmCartCoupon) cachedObject.object;
            }
            // When the source is reached at a shallower depth than before, for example cached at 2
            // and now at 1, the same object is reused, its recorded depth drops to 1, and its
            // fields are copied again.
            unmanagedObject = (RealmCartCoupon) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_misaro_app_model_RealmCartCouponRealmProxyInterface unmanagedCopy = (com_misaro_app_model_RealmCartCouponRealmProxyInterface) unmanagedObject;
        com_misaro_app_model_RealmCartCouponRealmProxyInterface realmSource = (com_misaro_app_model_RealmCartCouponRealmProxyInterface) realmObject;
        // Each getter on the managed source validates its Realm first, so the copy requires that
        // Realm to be usable while it runs.
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$used(realmSource.realmGet$used());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$titleEN(realmSource.realmGet$titleEN());
        unmanagedCopy.realmSet$tipEN(realmSource.realmGet$tipEN());
        unmanagedCopy.realmSet$messageEN(realmSource.realmGet$messageEN());
        unmanagedCopy.realmSet$titleCN(realmSource.realmGet$titleCN());
        unmanagedCopy.realmSet$tipCN(realmSource.realmGet$tipCN());
        unmanagedCopy.realmSet$messageCN(realmSource.realmGet$messageCN());
        unmanagedCopy.realmSet$titleJP(realmSource.realmGet$titleJP());
        unmanagedCopy.realmSet$tipJP(realmSource.realmGet$tipJP());
        unmanagedCopy.realmSet$messageJP(realmSource.realmGet$messageJP());
        unmanagedCopy.realmSet$percentageDiscount(realmSource.realmGet$percentageDiscount());
        unmanagedCopy.realmSet$amountDiscount(realmSource.realmGet$amountDiscount());
        unmanagedCopy.realmSet$amountThreshold(realmSource.realmGet$amountThreshold());
        unmanagedCopy.realmSet$descriptionEN(realmSource.realmGet$descriptionEN());
        unmanagedCopy.realmSet$descriptionCN(realmSource.realmGet$descriptionCN());
        unmanagedCopy.realmSet$descriptionJP(realmSource.realmGet$descriptionJP());

        return unmanagedObject;
    }

    /**
     * Exposes the Realm and row binding; copyOrUpdate, insert and insertOrUpdate read it to decide
     * whether an object is already stored in the target file.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the backing row, not the field values: Realm path, then table name,
     * then row index, combined with 17 and 31. Two proxies for the same row therefore hash alike
     * even when created separately.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Index 5 gives 5, while index 4294967297, whose high
        // and low words are both 1, gives 0 after the XOR and the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain RealmCartCoupon is never equal to a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;
        com_misaro_app_model_RealmCartCouponRealmProxy aRealmCartCoupon = (com_misaro_app_model_RealmCartCouponRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmCartCoupon.proxyState.getRealm$realm().getPath();
        // Comparison that tolerates null: two null paths count as equal, but a null path never
        // equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmCartCoupon.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, once path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aRealmCartCoupon.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
