package app.http

import bg.d0_2
import bg.w_2

object RequestBodyInterceptor : w_2 {

    /**
     * Any chain that is not hg.g_2 fails here with ClassCastException.
     */
    override fun a(chain: w_2.a_2): d0_2 = with(chain as hg.g_2) {
        val originRequest = f()
        val recordRequestInfoRequest = originRequest.w(this)
        // Copy of this chain with only the third argument replaced (mask 61)
        val newChain = hg.g_2.e(this, 0, recordRequestInfoRequest, null, 0, 0, 0, 61, null)
        newChain.b(i())
    }
}
