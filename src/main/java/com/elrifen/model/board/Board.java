/*
 * Gson model of a board: display fields, an Action2 that ActionHandler executes, and trigger rules
 * that decide whether a set of events shows it. The coordinate and parking lot accessors read the
 * child action when the top-level param has one. A dialog wrapping an enter_parking_lot action
 * therefore still yields that lot's data.
 */
package com.elrifen.model.board;

import util.CollectionUtils;

import com.elrifen.util.RxBus;

import java.io.Serializable;
import java.util.List;

import app.api.params.SearchFilter;

import org.json.JSONObject;
import com.google.gson.annotations.SerializedName;


public class Board implements Serializable {
    public static final String ALWAYS = "always";
    public static final String ONCE = "once";

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "position")
    public int position;

    @SerializedName(value = "icon_url")
    public String iconUrl;

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "background_opacity")
    public float backgroundOpacity;

    @SerializedName(value = "background")
    public String background;

    @SerializedName(value = "images")
    public Images images;

    @SerializedName(value = "constraints")
    public TargetingRules constraints;

    @SerializedName(value = "trigger_conditions")
    public List<TriggerRule> triggerConditions;

    @SerializedName(value = "display_behavior")
    public String displayBehavior;

    @SerializedName(value = "placement_code")
    public String placementCode;

    @SerializedName(value = "ad_badge")
    public boolean adBadge;

    @SerializedName(value = "layout_code")
    public String layoutCode;

    @SerializedName(value = "title_color")
    public String titleColor;

    @SerializedName(value = "call_action_btn_text")
    public String callActionBtnText;

    @SerializedName(value = "call_action_btn_text_color")
    public String callActionBtnTextColor;

    @SerializedName(value = "call_action_btn_ground_color")
    public String callActioBtnGroundColor;

    @SerializedName(value = "call_action_btn_ground_color_opacity")
    public float callActionBtnGroundColorOpacity;

    @SerializedName(value = "board_category")
    public String boardCategory;

    @SerializedName(value = "ae_animation_json_file")
    public String afterEffectAnimationJsonUrl;

    @SerializedName("action")
    public Action2 action;

    /**
     * transient keeps it out of Java serialization and out of Gson's default field mapping, so
     * parsing never sets it.
     */
    transient public JSONObject afterEffectJSONObject;

    public boolean isNull() {
        return false;
    }

    /**
     * Needs action and its param to be present. The three getters below all rely on it.
     */
    private boolean hasChildAction() {
        return action.getParam().childAppAction != null;
    }

    public double getLat() {
        // Example: a popup_dialog whose child is enter_parking_lot at lat 25.0 gives 25.0 here,
        // not the outer param's 0.0.
        Action2 finalAction = hasChildAction() ? action.getParam().childAppAction : action;
        return finalAction.getParam().lat;
    }

    public double getLng() {
        Action2 finalAction = hasChildAction() ? action.getParam().childAppAction : action;
        return finalAction.getParam().lng;
    }

    /**
     * Never returns null: a missing placement code becomes an empty string.
     */
    public String getPlacementCode() {
        if (placementCode != null) {
            return placementCode;
        } else {
            return "";
        }
    }

    public String getParkingLotId() {
        Action2 finalAction = hasChildAction() ? action.getParam().childAppAction : action;
        return finalAction.getParam().parkinglotId;
    }

    /**
     * An empty rule list is always valid. Otherwise one accepted rule and event pair is enough.
     * With 2 rules and 3 events, up to 6 checks run and the first true returns. With no events,
     * the result is false.
     */
    public boolean isValidTriggerCondition(RxBus.TriggerConditionSet triggerConditionSet) {


        if (CollectionUtils.isEmpty(triggerConditions)) return true;
        for (TriggerRule rule : triggerConditions) {
            for (SearchFilter filter : triggerConditionSet.getEvents()) {
                if (rule.isValidTriggerCondition(filter)) return true;
            }
        }
        return false;
    }
}
