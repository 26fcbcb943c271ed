package com.raldanex.model;

import java.io.Serializable;

import org.json.JSONObject;

// One ad of the init answer
public final class AdItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int id;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String packageName;
    private final String url;

    public AdItem(JSONObject json) {
        this.id = json.optInt("id");
        this.title = json.optString("title");
        this.description = json.optString("description");
        this.imageUrl = json.optString("imageurl");
        this.packageName = json.optString("packagename");
        this.url = json.optString("url");
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getUrl() {
        return url;
    }
}
