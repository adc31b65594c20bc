/*
 * Groups channel, store and terminal codes, amount and custom ID together.
 */
package app.api.params

class StoreTerminalParams(
    val channel: Int,
    val storeCode: String,
    val terminalCode: String,
    val amount: Int,
    val customID: String
)
