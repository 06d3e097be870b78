/*
 * Holds ten optional text attributes of a product, with a Gson TypeAdapter that builds them from
 * an array of [key, value] pairs rather than a JSON object. The adapter walks the outer array,
 * reads each pair's key and string value, and stores the value in the field whose JSON name
 * matches the key.
 */
package com.misaro.app.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

public class ProductAttributes implements Serializable {
    public static final long serialVersionUID = 1L;
    public String image;
    public String smallImage;
    public String thumbnail;
    public String wineLine1;
    public String wineLine2;
    public String wineLine3;
    public String wineImage;
    public String wineImageSmall;
    public String description;
    public String shortDescription;

    public static class ProductAttributesAdapter extends TypeAdapter<ProductAttributes> {

        @Override
        public void write(JsonWriter out, ProductAttributes value) throws IOException {

        }

        /**
         * Example: [["image","a.jpg"],["description",null]] gives image = "a.jpg" and description
         * = null, and every other field stays null.
         */
        @Override
        public ProductAttributes read(JsonReader in) throws IOException {
            ProductAttributes attrs = new ProductAttributes();
            in.beginArray();
            while (in.hasNext()) {
                in.beginArray();
                String key = in.nextString();
                String value = null;
                // A string value is read as is. Any other value is consumed with nextNull, which
                // throws for a number, a boolean or a nested structure, and also for a one-element
                // pair like ["image"], where the next token is END_ARRAY.
                if (in.hasNext() && in.peek() == JsonToken.STRING) {
                    value = in.nextString();
                } else {
                    in.nextNull();
                }

                // Keys not listed here are read and dropped, and a repeated key keeps its last
                // value.
                if ("image".equals(key)) {
                    attrs.image = value;
                } else if ("small_image".equals(key)) {
                    attrs.smallImage = value;
                } else if ("thumbnail".equals(key)) {
                    attrs.thumbnail = value;
                } else if ("wine_line1".equals(key)) {
                    attrs.wineLine1 = value;
                } else if ("wine_line2".equals(key)) {
                    attrs.wineLine2 = value;
                } else if ("wine_line3".equals(key)) {
                    attrs.wineLine3 = value;
                } else if ("wine_image".equals(key)) {
                    attrs.wineImage = value;
                } else if ("wine_image_small".equals(key)) {
                    attrs.wineImageSmall = value;
                } else if ("description".equals(key)) {
                    attrs.description = value;
                } else if ("short_description".equals(key)) {
                    attrs.shortDescription = value;
                }
                // Closing each pair here requires exactly two elements; a third element makes
                // endArray throw.
                in.endArray();
            }
            in.endArray();
            return attrs;
        }
    }
}
