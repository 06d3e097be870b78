/*
 * Persists one catalog product in Realm, mostly as plain fields with get/set pairs; the indexed
 * fields speed up equality queries on them. A few methods derive display values: getImageURL
 * chooses between the special and regular image, and getCoverImage takes the first non-video
 * gallery entry. bxo_getPrice chooses the regular or special price from the special date window,
 * and hasPrice and hasSpecialPrice build on it. The static finders query the default Realm
 * instance by sku or by wineId and return the first match.
 */
package com.misaro.app.model;

import com.misaro.app.AppShared;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;

import java.util.Date;

public class RealmProduct extends RealmObject {
    /**
     * Used as the lookup key by findById.
     */
    @Index
    private String wineId;
    private String name;
    private String sku;
    private Double price;
    @Index
    private Integer status;
    @Index
    private Date updatedAt;

    private RealmList<RealmItemCategory> categoryIds;

    /**
     * Only getImageURL reads this flag; bxo_getPrice decides the special price from the dates
     * alone.
     */
    @Index
    private boolean isSpecial;

    private String image;
    /**
     * Returned by bxo_getPrice only inside the special date window; it may be null there, in which
     * case the effective price is null.
     */
    private Double specialPrice;
    private Date specialFromDate;
    private Date specialToDate;

    private String specialImage;

    private Integer hideAddButton;

    private String smallImage;
    private String wineImage;
    private String yearWineLine1;
    private String nameWineLine2;
    private String varietyWineLine3;

    private String productDetailImage;
    private String productTag;
    private String numStars;

    @Index
    private Integer listOrder;

    private String html;
    private String js;
    private String css;

    @Index
    private Integer currentStock;
    private boolean inStock;
    private Integer originalStock;
    private Integer specialTotalStock;

    /**
     * May be null; getCoverImage then returns an empty string.
     */
    private RMGallery gallery;

    public RealmProduct() {

    }

    public String getWineId() {
        return wineId;
    }

    public void setWineId(String wineId) {
        this.wineId = wineId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public RealmList<RealmItemCategory> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(RealmList<RealmItemCategory> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public Date getSpecialFromDate() {
        return specialFromDate;
    }

    public void setSpecialFromDate(Date specialFromDate) {
        this.specialFromDate = specialFromDate;
    }

    public Date getSpecialToDate() {
        return specialToDate;
    }

    public void setSpecialToDate(Date specialToDate) {
        this.specialToDate = specialToDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public String getSpecialImage() {
        return specialImage;
    }

    public void setSpecialImage(String specialImage) {
        this.specialImage = specialImage;
    }

    /**
     * Uses the special image only when the product is flagged special and that path passes
     * AppShared.isValidImagePath; otherwise it falls back to the regular image, and then to "".
     * For example, isSpecial true with an invalid special path but a valid image gives the regular
     * image URL.
     */
    public String getImageURL() {
        if (isSpecial() && AppShared.isValidImagePath(getSpecialImage()))
            return AppShared.getProductImageUrl(getSpecialImage());
        else if (AppShared.isValidImagePath(getImage()))
            return AppShared.getProductImageUrl(getImage());
        else
            return "";
    }

    /**
     * Walks the gallery items in order and returns the URL of the first one without video. It
     * returns "" when there is no gallery, no items, or only video items.
     */
    public String getCoverImage() {
        if (getGallery() != null) {
            for (RMGalleryItem rmGalleryItem : getGallery().getItems()) {
                if (!rmGalleryItem.isHasVideo())
                    return rmGalleryItem.getImageUrl();
            }
        }

        return "";
    }

    public Integer getHideAddButton() {
        return hideAddButton;
    }

    public void setHideAddButton(Integer hideAddButton) {
        this.hideAddButton = hideAddButton;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getWineImage() {
        return wineImage;
    }

    public void setWineImage(String wineImage) {
        this.wineImage = wineImage;
    }

    public String getYearWineLine1() {
        return yearWineLine1;
    }

    public void setYearWineLine1(String yearWineLine1) {
        this.yearWineLine1 = yearWineLine1;
    }

    public String getNameWineLine2() {
        return nameWineLine2;
    }

    public void setNameWineLine2(String nameWineLine2) {
        this.nameWineLine2 = nameWineLine2;
    }

    public String getVarietyWineLine3() {
        return varietyWineLine3;
    }

    public void setVarietyWineLine3(String varietyWineLine3) {
        this.varietyWineLine3 = varietyWineLine3;
    }

    public String getProductDetailImage() {
        return productDetailImage;
    }

    public void setProductDetailImage(String productDetailImage) {
        this.productDetailImage = productDetailImage;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public String getNumStars() {
        return numStars;
    }

    public void setNumStars(String numStars) {
        this.numStars = numStars;
    }

    public Integer getListOrder() {
        return listOrder;
    }

    public void setListOrder(Integer listOrder) {
        this.listOrder = listOrder;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public Integer getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(Integer currentStock) {
        this.currentStock = currentStock;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public Integer getOriginalStock() {
        return originalStock;
    }

    public void setOriginalStock(Integer originalStock) {
        this.originalStock = originalStock;
    }

    public Integer getSpecialTotalStock() {
        return specialTotalStock;
    }

    public void setSpecialTotalStock(Integer specialTotalStock) {
        this.specialTotalStock = specialTotalStock;
    }

    public RMGallery getGallery() {
        return gallery;
    }

    public void setGallery(RMGallery gallery) {
        this.gallery = gallery;
    }

    /**
     * Returns the price in effect now. With from=100 and to=200: now=50 returns price, now=150
     * returns specialPrice, and now=250 falls through to price. With only from=100, any now from
     * 100 on returns specialPrice. When from is null, price is returned even if to is set.
     */
    public Double bxo_getPrice() {
        Date now = new Date();

        // check special price
        if (getSpecialFromDate() != null && getSpecialToDate() != null) {
            // have two dates in specials
            if(getSpecialFromDate().getTime() > now.getTime()) {
                // The window has not started yet.
                return getPrice();
            }

            // Both ends are inclusive, so now equal to from or to still gets the special price.
            if(getSpecialFromDate().getTime() <= now.getTime() && getSpecialToDate().getTime() >= now.getTime()) {
                return getSpecialPrice();
            }
        }
        // How about only have a start time?
        else if (getSpecialFromDate() != null) {
            // With no end date, the special price lasts indefinitely once started.
            if(getSpecialFromDate().getTime() <= now.getTime()) {
                return getSpecialPrice();
            }
        }

        // Reached when there are no dates, the window has ended, or only the end date is set.
        return getPrice();
    }

    public boolean hasPrice() {
        // False for a null, zero or negative effective price.
        return bxo_getPrice() != null && bxo_getPrice() > 0;
    }

    public boolean hasSpecialPrice() {
        // Guards against a null or zero regular price before comparing. For example, price 20.0
        // with specialPrice 15.0 inside the window gives true. Outside the window bxo_getPrice
        // returns price itself, so the result is false. A special price equal to the regular one
        // also gives false.
        if(hasPrice() && getPrice() != null && getPrice() != 0){
            return !bxo_getPrice().equals(getPrice());
        }

        return false;
    }

    /**
     * Find product by SKU
     */
    public static RealmProduct findBySku(String sku) {
        // Returns null when no product has this sku; the object is bound to the default Realm
        // instance of the calling thread.
        return Realm.getDefaultInstance().where(RealmProduct.class)
                .equalTo("sku", sku)
                .findFirst();
    }

    /**
     * Find product by Id
     * @param id product Id
     * @return RealmProduct
     */
    public static RealmProduct findById(String id) {
        // Matches against wineId, not a separate id field; returns null when nothing matches.
        return Realm.getDefaultInstance().where(RealmProduct.class)
                .equalTo("wineId", id)
                .findFirst();
    }
}
