package events

/** Asks MainActivity to finish */
class FinishMainEvent
