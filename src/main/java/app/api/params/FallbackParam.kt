package app.api.params

/** Parameters of a fallback link, which carries none */
class FallbackParam
