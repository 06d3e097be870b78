/*
 * Stores one product of an order as a Realm object: id, name, descriptions, price, quantity, SKU,
 * star count, several image references and three wine text lines, all as nullable boxed or String
 * values. Each public getter and setter only forwards to the matching realmGet$ or realmSet$
 * method of the proxy interface, and those methods read or write the plain fields. On an unmanaged
 * instance that is all that happens. On a managed one, Realm's proxy subclass overrides the
 * realmGet$/realmSet$ methods, so reads and writes go to the database instead of these fields.
 */
package com.misaro.app.model.task;

import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmOrderedProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Task Product info
 *
 */
public class RealmOrderedProduct extends RealmObject implements Serializable,
        com_misaro_app_model_task_RealmOrderedProductRealmProxyInterface {
    /**
     * Nullable, like every field here, because Realm maps boxed types to optional columns; the
     * getter returns null until a value is set.
     */
    private
    Integer productId;

    /**
     * thumbnail, smallImage and image are three separate strings; nothing here derives one from
     * another or requires any of them to be set.
     */
    private
    String thumbnail;
    private
    String smallImage;
    private
    String image;
    /**
     * wineLine1 to wineLine3 are independent text fields, stored exactly as set, including null or
     * empty lines.
     */
    private
    String wineLine1;
    private
    String wineLine2;
    private
    String wineLine3;
    private
    String wineImage;
    private
    String wineImageSmall;
    private
    String productName;
    private
    String description;
    private
    String shortDescription;

    /**
     * Held as a Float, so amounts carry single-precision rounding; nothing in this class combines
     * it with productQty.
     */
    private
    Float productPrice;

    private
    Integer productQty;

    private
    String productSku;

    private
    Integer numStars;

    /**
     * Public and transient, so Java serialization skips it and Realm ignores it as a column. It is
     * never persisted, stays null on a fresh or deserialized instance until code sets it, and is
     * read directly rather than through a realmGet$ accessor.
     */
    public transient RealmOrderHistoryItem historyEntry;

    /**
     * Realm creates managed instances as subclasses that implement RealmObjectProxy, and for those
     * the object context is injected here. A plain new RealmOrderedProduct() skips the call and
     * stays unmanaged.
     */
    public RealmOrderedProduct() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$productId rather than the field, so the same getter works on managed
     * and unmanaged instances; reading productId directly would miss values held in the database.
     */
    public Integer getProductId() {
        return realmGet$productId();
    }

    /**
     * On a managed instance this write, like every setter here, must run inside a Realm write
     * transaction.
     */
    public void setProductId(Integer productId) {
        realmSet$productId(productId);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getSmallImage() {
        return realmGet$smallImage();
    }

    public void setSmallImage(String smallImage) {
        realmSet$smallImage(smallImage);
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public String getWineLine1() {
        return realmGet$wineLine1();
    }

    public void setWineLine1(String wineLine1) {
        realmSet$wineLine1(wineLine1);
    }

    public String getWineLine2() {
        return realmGet$wineLine2();
    }

    public void setWineLine2(String wineLine2) {
        realmSet$wineLine2(wineLine2);
    }

    public String getWineLine3() {
        return realmGet$wineLine3();
    }

    public void setWineLine3(String wineLine3) {
        realmSet$wineLine3(wineLine3);
    }

    public String getWineImage() {
        return realmGet$wineImage();
    }

    public void setWineImage(String wineImage) {
        realmSet$wineImage(wineImage);
    }

    public String getWineImageSmall() {
        return realmGet$wineImageSmall();
    }

    public void setWineImageSmall(String wineImageSmall) {
        realmSet$wineImageSmall(wineImageSmall);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getShortDescription() {
        return realmGet$shortDescription();
    }

    public void setShortDescription(String shortDescription) {
        realmSet$shortDescription(shortDescription);
    }

    /**
     * Returns null rather than 0 when no price was stored, so a caller that unboxes it must check
     * for null first.
     */
    public Float getProductPrice() {
        return realmGet$productPrice();
    }

    public void setProductPrice(Float productPrice) {
        realmSet$productPrice(productPrice);
    }

    public Integer getProductQty() {
        return realmGet$productQty();
    }

    public void setProductQty(Integer productQty) {
        realmSet$productQty(productQty);
    }

    public String getProductSku() {
        return realmGet$productSku();
    }

    public void setProductSku(String productSku) {
        realmSet$productSku(productSku);
    }

    public String getProductName() {
        return realmGet$productName();
    }

    public void setProductName(String productName) {
        realmSet$productName(productName);
    }

    /**
     * Stored as given; nothing here limits it to a rating range.
     */
    public Integer getNumStars() {
        return realmGet$numStars();
    }

    public void setNumStars(Integer numStars) {
        realmSet$numStars(numStars);
    }

    /**
     * The realmGet$ and realmSet$ methods below serve unmanaged objects by using the plain fields.
     * A managed proxy overrides them, so any logic added here would not run on managed instances.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public Integer realmGet$numStars() {
        return numStars;
    }

    @Override
    public Integer realmGet$productId() {
        return productId;
    }

    @Override
    public String realmGet$productName() {
        return productName;
    }

    @Override
    public Float realmGet$productPrice() {
        return productPrice;
    }

    @Override
    public Integer realmGet$productQty() {
        return productQty;
    }

    @Override
    public String realmGet$productSku() {
        return productSku;
    }

    @Override
    public String realmGet$shortDescription() {
        return shortDescription;
    }

    @Override
    public String realmGet$smallImage() {
        return smallImage;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$wineImage() {
        return wineImage;
    }

    @Override
    public String realmGet$wineImageSmall() {
        return wineImageSmall;
    }

    @Override
    public String realmGet$wineLine1() {
        return wineLine1;
    }

    @Override
    public String realmGet$wineLine2() {
        return wineLine2;
    }

    @Override
    public String realmGet$wineLine3() {
        return wineLine3;
    }

    /**
     * Each setter stores the value as passed, with no null check or validation, mirroring the
     * getters above.
     */
    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$numStars(Integer numStars) {
        this.numStars = numStars;
    }

    @Override
    public void realmSet$productId(Integer productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$productName(String productName) {
        this.productName = productName;
    }

    @Override
    public void realmSet$productPrice(Float productPrice) {
        this.productPrice = productPrice;
    }

    @Override
    public void realmSet$productQty(Integer productQty) {
        this.productQty = productQty;
    }

    @Override
    public void realmSet$productSku(String productSku) {
        this.productSku = productSku;
    }

    @Override
    public void realmSet$shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @Override
    public void realmSet$smallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$wineImage(String wineImage) {
        this.wineImage = wineImage;
    }

    @Override
    public void realmSet$wineImageSmall(String wineImageSmall) {
        this.wineImageSmall = wineImageSmall;
    }

    @Override
    public void realmSet$wineLine1(String wineLine1) {
        this.wineLine1 = wineLine1;
    }

    @Override
    public void realmSet$wineLine2(String wineLine2) {
        this.wineLine2 = wineLine2;
    }

    @Override
    public void realmSet$wineLine3(String wineLine3) {
        this.wineLine3 = wineLine3;
    }
}
