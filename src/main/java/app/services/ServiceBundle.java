/*
 * Holds a ConfigStore, a StorageService and providers for AdService and AdInfo, all set once in
 * the constructor and never reassigned.
 */
package app.services;

import adinfo.AdInfo;

import config.ConfigStore;

import ads.AdService;

import providers.Provider;

import storage.StorageService;

/**
 * Holds two services and two providers handed to a component.
 **/
public final class ServiceBundle
{
    public final ConfigStore configStore;

    public final StorageService storage;

    /**
     * Providers are stored rather than resolved objects, so ad objects are created or fetched only
     * when the holder's user asks for them.
     */
    public final Provider<AdService> adProvider;
    public final Provider<AdInfo> adInfoProvider;

    public ServiceBundle(ConfigStore configStore, StorageService storage, Provider<AdService> adProvider, Provider<AdInfo> adInfoProvider)
    {
        super();
        this.configStore = configStore;
        this.storage = storage;
        this.adProvider = adProvider;
        this.adInfoProvider = adInfoProvider;
    }
}
