/*
 * Accessors for one product line within an order: id, name, SKU, price, quantity and star rating,
 * plus several image paths and three separate text lines. Every value is a boxed type, so any of
 * them may be null on a stored record. Code that does arithmetic on price or quantity must check
 * for null before unboxing.
 */
package io.realm;

public interface com_misaro_app_model_task_RealmOrderedProductRealmProxyInterface {
    public String realmGet$description();
    public String realmGet$image();
    public Integer realmGet$numStars();
    public Integer realmGet$productId();
    public String realmGet$productName();
    /**
     * The price is a single-precision Float, so sums over many products can pick up rounding
     * error.
     */
    public Float realmGet$productPrice();
    public Integer realmGet$productQty();
    public String realmGet$productSku();
    public String realmGet$shortDescription();
    public String realmGet$smallImage();
    public String realmGet$thumbnail();
    public String realmGet$wineImage();
    public String realmGet$wineImageSmall();
    public String realmGet$wineLine1();
    public String realmGet$wineLine2();
    public String realmGet$wineLine3();
    public void realmSet$description(String value);
    public void realmSet$image(String value);
    public void realmSet$numStars(Integer value);
    public void realmSet$productId(Integer value);
    public void realmSet$productName(String value);
    public void realmSet$productPrice(Float value);
    public void realmSet$productQty(Integer value);
    public void realmSet$productSku(String value);
    public void realmSet$shortDescription(String value);
    public void realmSet$smallImage(String value);
    public void realmSet$thumbnail(String value);
    public void realmSet$wineImage(String value);
    public void realmSet$wineImageSmall(String value);
    public void realmSet$wineLine1(String value);
    public void realmSet$wineLine2(String value);
    public void realmSet$wineLine3(String value);
}
