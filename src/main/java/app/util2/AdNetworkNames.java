/*
 * Holds a shared logger and a fixed 25-entry array of store names addressed by position. Several
 * slots are blank.
 */
package app.util2;

import app.log.TagLogger;

/**
 * Holds a list of retailer names.
 */
public final class AdNetworkNames
{
    public static final TagLogger log = TagLogger.forClass(AdNetworkNames.class);

    public static final String[] retailerNames = {"Macy's", "Macys Canada", "Rakuten(Buy.com)", "tink US", "Frys Electronics", "", "TigerDirect Canada", "MassGenie", "BrandsMart USA",
            "Sears", "", "", "Bostonstore.com", "UnbeatableSale.com", "Herbergers", "", "Carson's", "", "Elder-Beerman", "Bergners", "Newegg Business", "Home Depot", "Kmart",
            "Drugstore", "MyGofer"};
}
