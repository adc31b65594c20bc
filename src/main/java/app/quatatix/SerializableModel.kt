/*
 * A marker interface that adds nothing to Serializable, so implementing models become
 * Java-serializable.
 */
package app.quatatix

import java.io.Serializable

interface SerializableModel : Serializable
