package app.api

/**
 * Payload of GET referrals/unread_message; nothing in the app reads it, so no field is mapped.
 */
class UnreadReferralMessage
