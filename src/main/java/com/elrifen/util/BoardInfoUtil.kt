/*
 * Filters advertising boards down to the ones that may be shown, in ascending position order. Both
 * public filters run each board through the same checks: its constraints, a repeat-display rule
 * based on the repository's clicked ad ids, its action URL, and the trigger conditions held in
 * RxBus. getUserValidAds checks against a location supplied by the caller and applies the user
 * boundary rule. getValidAds uses the repository's last camera position and the plain boundary
 * rule.
 */
package com.elrifen.util

import com.elrifen.model.board.Board
import com.elrifen.repositories.AppRepository
import com.google.android.gms.maps.model.LatLng

object BoardInfoUtil {


    private fun isClickedTopAd(id: String, context: AppRepository): Boolean {
        return context.fetchClickedADIDs().contains(id)
    }

    /* User validation */
    private fun isUserValid(board: Board, latLng: LatLng, context: AppRepository): Boolean {
        val isValidLocation =
            board.constraints.isValidLocation(latLng.latitude, latLng.longitude)
        val isValidTime = board.constraints.isValidTime()
        val isValidPlatform = board.constraints.isValidPlatform()
        val isAlwaysBehavior = "always" == board.displayBehavior
        // A board whose displayBehavior is exactly "always" passes regardless of click history;
        // any other board is rejected once its id is in the clicked ad list.
        val isValidReKey = isAlwaysBehavior || !isClickedTopAd(board.id, context)

        val isValidLink = board.action.param.isValidActionUrl()
        val isValidTrigger = board.isValidTriggerCondition(observeTriggerCondition())
        val isValidAccountCountry = board.constraints.isValidAccountCountry(context.accountCountryCode)
        val isValidBoundary = board.constraints.isValidUserBoundary(latLng)

        // Every check above is evaluated before this line, so all constraint methods run even when
        // an earlier one has already failed.
        return isValidLocation && isValidTime && isValidPlatform && isValidReKey && isValidLink && isValidTrigger && isValidAccountCountry && isValidBoundary
    }

    private fun isValid(board: Board, latLng: LatLng, context: AppRepository): Boolean {
        val isValidLocation =
            board.constraints.isValidLocation(latLng.latitude, latLng.longitude)
        val isValidTime = board.constraints.isValidTime()
        val isValidPlatform = board.constraints.isValidPlatform()
        val isAlwaysBehavior = "always" == board.displayBehavior
        val isValidReKey = isAlwaysBehavior || !isClickedTopAd(board.id, context)

        val isValidLink = board.action.param.isValidActionUrl()
        val isValidTrigger = board.isValidTriggerCondition(observeTriggerCondition())
        val isValidAccountCountry = board.constraints.isValidAccountCountry(context.accountCountryCode)
        // This boundary check is the only one that differs from isUserValid.
        val isValidBoundary = board.constraints.isValidBoundary(latLng)

        return isValidLocation && isValidTime && isValidPlatform && isValidReKey && isValidLink && isValidTrigger && isValidAccountCountry && isValidBoundary
    }

    private fun observeTriggerCondition(): RxBus.TriggerConditionSet {
        // Read at call time, so boards are judged against whatever trigger state RxBus holds at
        // that moment.
        return RxBus.triggerConditionSet
    }

    fun getUserValidAds(ads: List<Board>, latLng: LatLng, repository: AppRepository): List<Board> {
        val result = mutableListOf<Board>()
        // sortedBy is stable, so boards with equal positions keep their input order; an empty list
        // yields an empty result.
        for (board in ads.sortedBy { it.position }) {
            if (isUserValid(board, latLng, repository)) {
                result.add(board)
            }
        }
        return result
    }

    fun getValidAds(ads: List<Board>, repository: AppRepository): List<Board>  {
        val latLng = repository.lastCameraPosition

        val result = mutableListOf<Board>()
        for (board in ads.sortedBy { it.position }) {
            if (isValid(board, latLng, repository)) {
                result.add(board)
            }
        }
        return result
    }
}
