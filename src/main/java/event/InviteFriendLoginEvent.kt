package event

/** Posted before login when inviting friends was asked for */
class InviteFriendLoginEvent
