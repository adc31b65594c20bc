package app.api.params

/** Parameters of a list link, which carries none */
class ListParam
