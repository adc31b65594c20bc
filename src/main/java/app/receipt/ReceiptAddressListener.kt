/*
 * Callback a host implements to receive the edited address and name.
 */
package app.receipt

interface ReceiptAddressListener {

    fun onAddressEdited(address: String, name: String)
}
