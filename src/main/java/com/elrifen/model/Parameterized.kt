package com.elrifen.model

import java.io.Serializable

/**
 * Extends Serializable, so every implementation must also be serializable.
 */
interface Parameterized : Serializable {
    /**
     * Checks if any parameter is set.
     *
     * @return `true` if a parameter is set, `false` otherwise.
     */
    fun hasParameter(): Boolean
}
