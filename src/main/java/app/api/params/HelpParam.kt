package app.api.params

/** Parameters of a help link, which carries none */
class HelpParam
