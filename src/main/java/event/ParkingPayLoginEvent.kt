package event

/** Posted before login when parking payment was asked for */
class ParkingPayLoginEvent
