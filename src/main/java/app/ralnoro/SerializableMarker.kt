/*
 * Marks implementing types as Java-serializable without adding any members of its own.
 */
package app.ralnoro

import java.io.Serializable

interface SerializableMarker : Serializable
