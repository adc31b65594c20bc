package app.api.params

/** Parameters of a bare link, which carries none */
class BareParam
