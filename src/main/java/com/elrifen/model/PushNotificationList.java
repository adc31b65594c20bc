/*
 * Wraps a JSON reply whose data array is read into a list of PushNotification entries; the list is
 * null when the key is absent.
 */
package com.elrifen.model;


import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class PushNotificationList implements Serializable {

    @SerializedName("data")
    public List<PushNotification> pushNotificationLists;

    /**
     * An inner, non-static class, so each instance belongs to an enclosing PushNotificationList;
     * its times are kept as strings.
     */
    public class PushNotification implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("message")
        public String message;

        @SerializedName("title")
        public String title;

        @SerializedName("received_at")
        public String receivedAt;

        @SerializedName("created_at")
        public String createdAt;

    }
}
