package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;
import java.util.List;

public class PushNotificationList implements Serializable {

    @JsonField("data")
    public List<PushNotification> pushNotificationLists;

    /**
     * Non-static inner class, so each instance belongs to an enclosing PushNotificationList; times
     * stay raw strings.
     */
    public class PushNotification implements Serializable {
        @JsonField("id")
        public String id;

        @JsonField("message")
        public String message;

        @JsonField("title")
        public String title;

        @JsonField("received_at")
        public String receivedAt;

        @JsonField("created_at")
        public String createdAt;

    }
}
