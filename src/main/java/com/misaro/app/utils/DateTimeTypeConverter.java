/*
 * Lets Gson carry Joda DateTime values as JSON strings, writing the toString output and reading it
 * back through the DateTime string constructor.
 */
package com.misaro.app.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Gson converter that writes a Joda DateTime as its string form and parses it back.
 */
public class DateTimeTypeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // toString gives ISO 8601 text with the zone offset, the format the DateTime constructor
        // parses, so a round trip keeps the instant.
        return new JsonPrimitive(src.toString());
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Text that is not ISO 8601 makes the constructor throw IllegalArgumentException.
        return new DateTime(json.getAsString());
    }
}
