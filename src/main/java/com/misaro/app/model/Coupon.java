/*
 * Holds a coupon decoded from JSON. It carries base, Chinese and Japanese variants of its title,
 * message, tip and description, and can be passed as a Parcel. The four text getters choose a
 * variant from the app's locale flags and fall back to the base text. fixLegacyCoupon fills blank
 * base fields so those getters have something to return, and validCoupon checks the cart total
 * against the threshold. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.misaro.app.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Parcelable, Serializable {
    /**
     * Not written to the Parcel, so a copy rebuilt from one always has success false.
     */
    @Expose
    public boolean success;

    @Expose
    public String code = "";
    @Expose
    public String title;
    @Expose
    public String name;
    @Expose
    public String description;
    @Expose
    @SerializedName("description_cn")
    public String descriptionCn;
    @Expose
    @SerializedName("description_jp")
    public String descriptionJp;
    @Expose
    public String tip;
    @Expose
    public String message;
    @Expose
    @SerializedName("title_cn")
    public String titleCn;
    @Expose
    @SerializedName("message_cn")
    public String messageCn;
    @Expose
    @SerializedName("tip_cn")
    public String tipCn;
    @Expose
    @SerializedName("title_jp")
    public String titleJp;
    @Expose
    @SerializedName("message_jp")
    public String messageJp;
    @Expose
    @SerializedName("tip_jp")
    public String tipJp;
    /**
     * Also left out of the Parcel, so a parcelled copy holds the empty string from this
     * initializer.
     */
    @Expose
    @SerializedName("currency")
    public String currency = "";
    /**
     * The -1 stays when the JSON has no amount_discount key, because Gson fills fields after the
     * no-argument constructor has run the initializers.
     */
    @Expose
    @SerializedName("amount_discount")
    public float amountDiscount = -1;
    @Expose
    public float percentageDiscount = -1;
    /**
     * The default of 0 lets validCoupon pass for any cart total of 0 or more.
     */
    @Expose
    @SerializedName("amount_threshold")
    public float amountThreshold;
    @Expose
    @SerializedName("already_used")
    public boolean alreadyUsed;

    public Coupon() {

    }

    /**
     * Reads the used flag as an int, then fourteen strings, then threshold, amount discount and
     * percentage discount, which is the same order writeToParcel uses. Changing one side without
     * the other shifts every later value.
     */
    public Coupon(Parcel in) {
        // Any non-zero int counts as true; writeToParcel writes only 1 or 0.
        alreadyUsed = in.readInt() != 0;
        code = in.readString();
        title = in.readString();
        name = in.readString();
        description = in.readString();
        descriptionCn = in.readString();
        descriptionJp = in.readString();
        tip = in.readString();
        message = in.readString();
        titleCn = in.readString();
        messageCn = in.readString();
        tipCn = in.readString();
        titleJp = in.readString();
        messageJp = in.readString();
        tipJp = in.readString();
        amountThreshold = in.readFloat();
        amountDiscount = in.readFloat();
        percentageDiscount = in.readFloat();
    }

    /**
     * The Parcelable contract requires this to rebuild single Coupon instances and arrays from a
     * Parcel.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    /**
     * True once the cart total reaches the threshold. With threshold 50, a total of 49.5 gives
     * false and a total of 50 gives true.
     */
    public boolean validCoupon() {
        return amountThreshold <= RealmCart.getTotalPrice();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alreadyUsed ? 1 : 0);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(descriptionCn);
        dest.writeString(descriptionJp);
        dest.writeString(tip);
        dest.writeString(message);
        dest.writeString(titleCn);
        dest.writeString(messageCn);
        dest.writeString(tipCn);
        dest.writeString(titleJp);
        dest.writeString(messageJp);
        dest.writeString(tipJp);
        dest.writeFloat(amountThreshold);
        dest.writeFloat(amountDiscount);
        dest.writeFloat(percentageDiscount);
    }

    /**
     * Fills only blank base title, message and tip, so non-empty values are never replaced. The
     * message is copied from getDescription at call time, so it is the locale-chosen description
     * and stays null or empty if every description is.
     */
    public void fixLegacyCoupon(Context context) {
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.legacy_title);
        }
        if (TextUtils.isEmpty(message)) {
            message = getDescription();
        }
        if (TextUtils.isEmpty(tip)) {
            tip = context.getString(R.string.legacy_tip);
        }
    }

    /**
     * Japanese text wins when both locale checks pass. An empty localized value falls through to
     * the next choice, and the base title is returned even when it is null or empty.
     */
    public String getTitle() {
        if (AppShared.isJapanLocale() && !TextUtils.isEmpty(titleJp)) {
            return titleJp;
        }
        if (AppShared.isChinaLocale() && !TextUtils.isEmpty(titleCn)) {
            return titleCn;
        }
        return title;
    }

    /**
     * Chooses among the message variants with the same rules as getTitle.
     */
    public String getMessage() {
        if (AppShared.isJapanLocale() && !TextUtils.isEmpty(messageJp)) {
            return messageJp;
        }
        if (AppShared.isChinaLocale() && !TextUtils.isEmpty(messageCn)) {
            return messageCn;
        }
        return message;
    }

    /**
     * Chooses among the tip variants with the same rules as getTitle.
     */
    public String getTip() {
        if (AppShared.isJapanLocale() && !TextUtils.isEmpty(tipJp)) {
            return tipJp;
        }
        if (AppShared.isChinaLocale() && !TextUtils.isEmpty(tipCn)) {
            return tipCn;
        }
        return tip;
    }

    /**
     * Chooses among the description variants with the same rules as getTitle; fixLegacyCoupon also
     * relies on this.
     */
    public String getDescription() {
        if (AppShared.isJapanLocale() && !TextUtils.isEmpty(descriptionJp)) {
            return descriptionJp;
        }
        if (AppShared.isChinaLocale() && !TextUtils.isEmpty(descriptionCn)) {
            return descriptionCn;
        }
        return description;
    }
}
