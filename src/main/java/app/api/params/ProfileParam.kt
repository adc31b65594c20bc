package app.api.params

/** Parameters of a profile link, which carries none */
class ProfileParam
