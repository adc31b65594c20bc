package app.api.params

/** Parameters of a settings link, which carries none */
class SettingsParam
