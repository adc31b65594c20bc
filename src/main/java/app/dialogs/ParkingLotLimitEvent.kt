/*
 * Declares ParkingLotLimitEvent, a class with no fields or methods.
 */
package app.dialogs

class ParkingLotLimitEvent
