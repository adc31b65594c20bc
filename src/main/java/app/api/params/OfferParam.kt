package app.api.params

/** Parameters of a offer link, which carries none */
class OfferParam
