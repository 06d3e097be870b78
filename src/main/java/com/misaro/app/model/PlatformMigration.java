/*
 * Realm-stored record that holds a single version string. The public getter and setter go through
 * the realmGet$/realmSet$ accessors, so a Realm proxy subclass can override those accessors and
 * read or write the database instead of the plain field.
 */
package com.misaro.app.model;

import io.realm.RealmObject;
import io.realm.com_misaro_app_model_PlatformMigrationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PlatformMigration extends RealmObject
        implements com_misaro_app_model_PlatformMigrationRealmProxyInterface {

    private String version;

    public PlatformMigration() {
        // Only a Realm proxy instance gets its object context injected here; a plain instance just
        // keeps the field.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getVersion() {
        return realmGet$version();
    }

    public void setVersion(String version) {
        realmSet$version(version);
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }
}
