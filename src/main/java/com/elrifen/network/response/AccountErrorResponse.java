package com.elrifen.network.response;

/**
 * 可釋放的錯誤訊息
 */
public class AccountErrorResponse {
    /**
     * releaseAt is a primitive long, so it reads 0 when never assigned.
     */
    @yb.c_2("error")
    public ReleasableErrorDetail error;

    /**
     * 可釋放的錯誤訊息
     */
    public class ReleasableErrorDetail {
        @yb.c_2("code")
        public String code;

        @yb.c_2("title")
        public String title;
        @yb.c_2("details")
        public String details;
        @yb.c_2("release_at")
        public long releaseAt;
    }
}
