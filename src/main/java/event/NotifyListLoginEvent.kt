package event

/** Posted before login when the notification list was asked for */
class NotifyListLoginEvent
