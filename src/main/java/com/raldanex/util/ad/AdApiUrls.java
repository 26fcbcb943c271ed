package com.raldanex.util.ad;

public final class AdApiUrls {
    private static final String BASE_URL = "http://api." + "adserver" + ".example";

    public static String getLegacyInitUrl() {
        return "http://api.legacy-adserver.example/init";
    }

    public static String getInitUrl() {
        return BASE_URL + "/init";
    }

    public static String getAdcpmUrl() {
        return BASE_URL + "/adcpm";
    }

    public static String getClientInfoUrl() {
        return BASE_URL + "/clientinfo";
    }

    public static String getAppInstallUrl() {
        return BASE_URL + "/appinstall";
    }
}
