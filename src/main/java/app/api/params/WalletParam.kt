package app.api.params

/** Parameters of a wallet link, which carries none */
class WalletParam
