package events

/** Posted sticky when the splash screen is created */
class ConfigReadyEvent
