/*
 * Decides whether one platform rule applies to this app. The type must be empty or equal android
 * ignoring case, and any given version is compared against the current version name.
 */
package com.elrifen.model.board;

import com.elrifen.model.AppVersion;
import com.elrifen.util.TextUtil;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class PlatformRule implements Serializable {

    @SerializedName("type") public String type;
    @SerializedName("version") public String version;

    /**
     * Version that the rule's version is compared with; setCurrentVersionName can replace this
     * default before checking.
     */
    private String currentVersionName = "7.15.18";

    public boolean isValidPlatform() {

        boolean isValidPlatform = TextUtil.isEmpty(type) || type.toLowerCase().equals("android");

        boolean isValidVersion = true;

        if (!TextUtil.isEmpty(version)) {

            AppVersion dbVersion = new AppVersion(version);

            // A negative compareTo result rejects the rule; zero or a positive result keeps it.
            int version_compare = new AppVersion(currentVersionName).compareTo(dbVersion);

            // cannot support db config version
            if (version_compare < 0) {
                isValidVersion = false;
            }

            // 0:  app and db version match
            // 1: support db config version
        }

        return isValidPlatform && isValidVersion;
    }

    public void setCurrentVersionName(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }
}
