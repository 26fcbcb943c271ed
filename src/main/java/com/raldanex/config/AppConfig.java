package com.raldanex.config;

import android.content.Context;

import java.util.Map;

public final class AppConfig {
    public static AppConfig config;
    public final Map<String, ?> settings;

    private AppConfig(Map<String, ?> settings) {
        this.settings = settings;
    }

    // What MangoUtils.getConfigHelper hands out: reads the SDK's stored settings
    public static final class Helper {
        private final Context context;

        public Helper(Context context) {
            this.context = context;
        }

        public AppConfig getConfig() {
            return new AppConfig(context.getSharedPreferences("mango", Context.MODE_PRIVATE).getAll());
        }
    }
}
