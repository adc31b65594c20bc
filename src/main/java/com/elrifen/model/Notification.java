package com.elrifen.model;

import com.elrifen.model.board.Action;

import json.JsonField;

import java.io.Serializable;

/**
 * Times are kept as the raw JSON strings; nothing in this class parses them.
 */
public class Notification implements Serializable {

    @JsonField("id")
    public String id;
    @JsonField("message")
    public String message;
    @JsonField("title")
    public String title;
    @JsonField("created_at")
    public String createdAt;
    @JsonField("action")
    public Action action;
    @JsonField("notification_category")
    private NotificationCategory notificationCategory;
    @JsonField("received_at")
    private String receivedAt;
    @JsonField("sent_at")
    private String sentAt;
}
