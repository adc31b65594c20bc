package app.api.params

/** Parameters of a blank link, which carries none */
class BlankParam
