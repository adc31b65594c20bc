package com.elrifen.model.line_pay;

import java.io.Serializable;

import yb.c_2;

/**
 * Holds a result string plus the id reported as currently activated.
 */
public class LinePayActivationResult implements Serializable {

    @c_2("result")
    public String result;

    @c_2("current_activated_id")
    public String currentActivatedId;
}
