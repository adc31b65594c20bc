/*
 * Provides an app-wide event bus built on a PublishSubject, where subscribers filter events by
 * class. It also keeps a shared set of SearchFilter values and republishes that same mutable set
 * object after each add or remove.
 */
package com.elrifen.util

import app.api.params.SearchFilter

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object RxBus {
    /**
     * PublishSubject does not replay, so events sent before a subscription never reach that
     * subscriber.
     */
    private val bus: Subject<Any> = PublishSubject.create()
    val triggerConditionSet = TriggerConditionSet()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun <T> observeEvent(eventClass: Class<T>): Observable<T> {
        // isAssignableFrom also lets subclasses of eventClass through.
        return bus.filter { o -> eventClass.isAssignableFrom(o.javaClass) }
            .cast(eventClass)
    }

    fun add(event: SearchFilter) {
        triggerConditionSet.add(event)
        // The same set instance is sent every time, so a subscriber holding it also sees later
        // changes.
        send(triggerConditionSet)
    }

    fun remove(event: SearchFilter) {
        triggerConditionSet.remove(event)
        send(triggerConditionSet)
    }

    class TriggerConditionSet {
        /**
         * This is a HashSet, so filters that are equal collapse into one entry, and access is not
         * synchronized.
         */
        val events: MutableSet<SearchFilter> = HashSet()

        fun add(event: SearchFilter) {
            events.add(event)
        }

        fun remove(event: SearchFilter) {
            events.remove(event)
        }
    }
}
