package com.melrivel.pinyin.api;

/**
 * Tells the app's own server's endpoints from outside hosts.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** True for URLs under the server setting's "api/" path; outside hosts and other paths are false. */
    public static boolean isKnownApiUrl(String url) {
        return url != null && url.startsWith(AppConfig.getServerUrl() + "api/");
    }
}
