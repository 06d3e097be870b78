package io.realm;

/**
 * The accessor pair Realm's generated proxy overrides for PlatformMigration's version string.
 */
public interface com_misaro_app_model_PlatformMigrationRealmProxyInterface {
    public String realmGet$version();
    public void realmSet$version(String value);
}
