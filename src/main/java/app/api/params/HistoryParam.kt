package app.api.params

/** Parameters of a history link, which carries none */
class HistoryParam
