package app.api.params

/** Parameters of a default link, which carries none */
class DefaultParam
