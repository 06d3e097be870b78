/*
 * Moves the Realm schema to version 2 by creating the gallery item and gallery classes and adding
 * a gallery field to RealmProduct.
 */
package com.misaro.app;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class DBMigration implements RealmMigration {

  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    RealmSchema schema = realm.getSchema();
    // A downgrade or any other target, such as 3, leaves the schema unchanged; a move from 0 or 1
    // to 2 runs the steps below.
    if(newVersion <= oldVersion || newVersion != 2) return;

    RealmObjectSchema imageSchema = schema.create("RMGalleryItem")
        .addField("image_url", String.class)
        .addField("sort", Integer.class)
        .addField("has_video", boolean.class)
        .addField("video_url", String.class);

    RealmObjectSchema gallerySchema = schema.create("RMGallery")
        .addField("aspect_ratio", Integer.class)
        .addRealmListField("items", imageSchema);

    schema
        .get("RealmProduct")
        .addRealmObjectField("gallery", gallerySchema);
  }
}
