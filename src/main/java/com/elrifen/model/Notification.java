/*
 * Models one notification read from JSON: id, title, message and time strings, plus an Action2
 * action and a NotificationCategory. The category and the received and sent times are private and
 * have no accessor in this class.
 */
package com.elrifen.model;

import com.elrifen.model.board.Action2;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class Notification implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("message")
    public String message;
    @SerializedName("title")
    public String title;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("action")
    public Action2 action;
    @SerializedName("notification_category")
    private NotificationCategory notificationCategory;
    @SerializedName("received_at")
    private String receivedAt;
    @SerializedName("sent_at")
    private String sentAt;
}
