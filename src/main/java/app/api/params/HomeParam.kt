package app.api.params

/** Parameters of a home link, which carries none */
class HomeParam
