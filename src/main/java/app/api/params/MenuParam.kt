package app.api.params

/** Parameters of a menu link, which carries none */
class MenuParam
