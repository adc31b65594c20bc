package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

public class PushNotification implements Serializable, Cloneable {

    @JsonField("id")
    public String id;

    @JsonField("title")
    public String title;

    @JsonField("body")
    public String body;

    @JsonField("action")
    public com.elrifen.model.board.Action2 action;

    @JsonField("small_icon")
    public String smallIcon;

    @JsonField("large_icon")
    public String largeIcon;

    @JsonField("big_picture")
    public String bigPicture;

    @JsonField("sound")
    public boolean isSound;

    @JsonField("notification_id")
    public String notificationId;

    /**
     * Object.clone makes a shallow copy, so the clone shares the same action object.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Not expected, since the class implements Cloneable. It is wrapped unchecked so
            // callers need no catch.
            throw new RuntimeException(e);
        }
    }
}
