/*
 * Unchecked exception with no message or fields; only its type carries meaning.
 */
package com.elrifen.network.error

class TokenInValidException : RuntimeException()
