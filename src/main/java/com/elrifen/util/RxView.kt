/*
 * Wraps view callbacks in RxJava Observables, one for EditText text changes and one for View
 * clicks. Each subscription installs a listener and registers a MainThreadDisposable. On dispose,
 * that disposable removes the listener, running the removal on the main thread.
 */
package com.elrifen.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.MainThreadDisposable

object RxView {

    fun textChanged(editText: EditText): Observable<CharSequence> {
        // Emits the current text right after subscribing, then every later change.
        return Observable.create(TextViewTextOnSubscribe(editText))
    }

    fun clicks(view: View): Observable<View> {
        return Observable.create(ViewClickOnSubscribe(view))
    }

    private class TextViewTextOnSubscribe(val textView: TextView) : ObservableOnSubscribe<CharSequence> {

        override fun subscribe(emitter: ObservableEmitter<CharSequence>) {
            // Only onTextChanged emits; the other two callbacks exist because the interface
            // requires them.
            val watcher = object : TextWatcher {

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(text: Editable) {
                }

                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    if (!emitter.isDisposed) {
                        // Converted to String so subscribers get a snapshot rather than the live,
                        // mutable text.
                        emitter.onNext(text.toString())
                    }
                }
            }
            textView.addTextChangedListener(watcher)

            emitter.setDisposable(object : MainThreadDisposable() {
                override fun onDispose() {
                    textView.removeTextChangedListener(watcher)
                }
            })

            // Sent after the listener is attached, so the first value is the text at the moment of
            // subscribing.
            emitter.onNext(textView.text.toString())
        }
    }

    private class ViewClickOnSubscribe(private val view: View) : ObservableOnSubscribe<View> {

        override fun subscribe(emitter: ObservableEmitter<View>) {
            // Throws if subscribed off the main thread. The text observable has no such check.
            MainThreadDisposable.verifyMainThread()
            // setOnClickListener replaces any existing listener, so a view has one effective click
            // subscriber at a time. Disposing clears the listener even if another subscriber set a
            // newer one.
            view.setOnClickListener { v ->
                if (!emitter.isDisposed) {
                    emitter.onNext(v)
                }
            }

            emitter.setDisposable(object : MainThreadDisposable() {
                override fun onDispose() {
                    view.setOnClickListener(null)
                }
            })
        }
    }
}
