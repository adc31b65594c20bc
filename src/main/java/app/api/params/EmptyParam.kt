package app.api.params

/** Parameters of a empty link, which carries none */
class EmptyParam
