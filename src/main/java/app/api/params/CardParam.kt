package app.api.params

/** Parameters of a card link, which carries none */
class CardParam
