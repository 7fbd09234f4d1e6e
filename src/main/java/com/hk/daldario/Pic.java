/*
 * Represents one picture that may come from a remote URL, a locally picked TImage, or both, plus
 * an id and a load-status value. getPath picks a single displayable path from these sources.
 */
package com.hk.daldario;

import android.text.TextUtils;

import org.devio.takephoto.model.TImage;

public class Pic {
    /**
     * Locally picked image; it may be null when the picture exists only as a URL.
     */
    private TImage tImage;

    private String url;
    private String id;

    private int loadStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public Pic(TImage tImage, String url, String id, int loadStatus) {
        this.tImage = tImage;
        this.url = url;
        this.id = id;
        this.loadStatus = loadStatus;
    }

    public TImage gettImage() {
        return tImage;
    }

    public void settImage(TImage tImage) {
        this.tImage = tImage;
    }

    public String getUrl() {

        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A non-empty URL wins, then the compressed local path, then the original path. If none is set
     * it returns an empty string rather than null, so callers can test it with TextUtils.isEmpty.
     */
    public String getPath() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else if (tImage != null) {
            if (!TextUtils.isEmpty(tImage.getCompressPath())) {
                return tImage.getCompressPath();
            }
            if (!TextUtils.isEmpty(tImage.getOriginalPath())) {
                return tImage.getOriginalPath();
            }
        }
        return "";
    }
}
