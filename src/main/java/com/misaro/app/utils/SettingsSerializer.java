/*
 * Converts TextSettings objects to and from JSON strings with Gson so an ActiveAndroid column can
 * store them as text, and passes null through as null in both directions.
 */
package com.misaro.app.utils;

import com.activeandroid.serializer.TypeSerializer;
import com.misaro.app.model.TextSettings;
import com.google.gson.Gson;

public class SettingsSerializer extends TypeSerializer {
  private Gson gson;

  public SettingsSerializer() {
    this.gson = new Gson();
  }

  public Class<?> getDeserializedType() {
    return TextSettings.class;
  }

  public Class<?> getSerializedType() {
    return String.class;
  }

  public String serialize(Object data) {
    if (data == null) {
      return null;
    }
    return gson.toJson(data);
  }

  public TextSettings deserialize(Object data) {
    if (data == null) {
      return null;
    }

    String json = (String)data;

    try {
      return gson.fromJson(json, TextSettings.class);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
