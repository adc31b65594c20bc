/*
 * Checks whether a search filter satisfies a trigger rule, first by comparing types and then by
 * type-specific IDs in the rule's parameters.
 */
package com.elrifen.model.board;

import util.CollectionUtils;

import com.elrifen.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kinds.CollectionKinds;

import app.api.params.SearchFilter;
import com.google.gson.annotations.SerializedName;


public class TriggerRule implements Serializable {

    @SerializedName("type") public String type;
    @SerializedName("param") public TriggerParam param;

    public boolean isValidTriggerCondition(SearchFilter condition) {

        // A missing type on either side means the rule does not restrict the filter, so it passes.
        if (TextUtil.isEmpty(type) || TextUtil.isEmpty(condition.getCondition().getType())) {
            return true;
        } else if (condition.getCondition().getType().equals(type)) {
            if (type.equals(CollectionKinds.ParkinglotCollection.INSTANCE.getType())) {
                // The list is copied first because the getter can return the stored list, and
                // retainAll would otherwise shrink the rule's own IDs. Example: IDs [a, b] and
                // options [b, c] leave [b], so the rule passes.
                List<String> targetedParkinglotCollectionIds = new ArrayList<>(param.getParkinglotCollectionIds());

                targetedParkinglotCollectionIds.retainAll(condition.getOptions());
                return !targetedParkinglotCollectionIds.isEmpty();
            } else if (type.equals(CollectionKinds.CreditCardCategory.INSTANCE.getType())) {
                // Matches on the filter's title, not an ID field; empty category IDs yield a fresh
                // empty list, so the rule fails.
                return param.getCreditCardCategoryIds().contains(condition.getTitle());
            } else if (type.equals(CollectionKinds.Bank.INSTANCE.getType())) {
                return param.getBankIds().contains(condition.getBankId());
            }

            // A matching type with no specific parameter check passes.
            return true;
        }

        return false;
    }

    public static class TriggerParam implements Serializable {

        @SerializedName("parkinglot_collection_ids") private List<String> parkinglotCollectionIds;
        @SerializedName("credit_card_category_ids") private List<String> creditCardCategoryIds;
        @SerializedName("bank_ids") private List<String> bankIds;

        protected void setParkinglotCollectionIds(List<String> parkinglotCollectionIds) {
            this.parkinglotCollectionIds = parkinglotCollectionIds;
        }

        List<String> getParkinglotCollectionIds() {
            // A non-empty list is returned as stored; otherwise a new empty list is returned, so
            // callers never receive null.
            return !CollectionUtils.isEmpty(parkinglotCollectionIds) ? parkinglotCollectionIds :
                    new ArrayList<String>();
        }

        List<String> getCreditCardCategoryIds() {
            return !CollectionUtils.isEmpty(creditCardCategoryIds) ? creditCardCategoryIds :
                    new ArrayList<>();
        }

        List<String> getBankIds() {
            return !CollectionUtils.isEmpty(bankIds) ? bankIds : new ArrayList<>();
        }
    }
}
