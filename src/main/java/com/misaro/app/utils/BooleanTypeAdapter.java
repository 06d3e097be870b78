/*
 * Gson deserializer that turns numeric or boolean JSON into a Boolean and gives false instead of
 * throwing.
 */
package com.misaro.app.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Json model returns 0 or 1 for boolean type, this adapter converts number to boolean.
 */
public class BooleanTypeAdapter implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive() || json.isJsonObject()) {
            try {
                // Any positive integer counts as true: 1 and 2 give true, while 0 and -1 give
                // false.
                return json.getAsInt() > 0;
            } catch (Exception ex) {
                try {
                    // Reached when the value is not a number, such as JSON true, the string
                    // "true", or an object. An object fails both reads and yields false.
                    return json.getAsBoolean();
                }
                catch (Exception ee)
                {
                    return false;
                }
            }
        } else {
            // Arrays and JSON null land here and become false.
            return false;
        }
    }
}
