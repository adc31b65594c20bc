/*
 * Payload of a push notification. It can be cloned so a copy can be changed without touching the
 * original's top-level fields.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PushNotification implements Serializable, Cloneable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("body")
    public String body;

    @SerializedName("action")
    public com.elrifen.model.board.Action2 action;

    @SerializedName("small_icon")
    public String smallIcon;

    @SerializedName("large_icon")
    public String largeIcon;

    @SerializedName("big_picture")
    public String bigPicture;

    @SerializedName("sound")
    public boolean isSound;

    @SerializedName("notification_id")
    public String notificationId;

    /**
     * Object.clone makes a shallow copy, so the clone shares the same action object. The catch
     * cannot be reached because the class implements Cloneable, and it is rethrown unchecked only
     * to satisfy the compiler.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
