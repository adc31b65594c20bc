/*
 * Defines how a request is run: createIntent builds the Intent from an input of type I, and
 * parseResult turns the returned code and data into O. getSynchronousResult may supply the answer
 * first, in which case no Intent is launched.
 */
package app.result.contract

import android.content.Context
import android.content.Intent

/**
 * 此類別接受輸入類型的輸入值I。
 * 它生成類型的輸出值O。
 * ActivityResultContract的擴展用於建構intent並分析intent或將返回的值轉化為使用者提供的類型。
 */
abstract class ActivityResultContract<I, O> {

    /**
     * 若可直接取得結果則返回，否則返回 null
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * 建立一個表示給定I的Intent。
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * 將返回的原始結果轉換為輸出類型。
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * 包裝在同步返回的結果的記號。
     */
    class SynchronousResult<T>(private val value: T) {
        fun getValue(): T = value
    }
}
