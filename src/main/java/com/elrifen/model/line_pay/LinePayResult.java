package com.elrifen.model.line_pay;

import java.io.Serializable;

import yb.c_2;

/**
 * Holds only a result string; no other fields are mapped.
 */
public class LinePayResult implements Serializable {

    @c_2("result")
    public String result;
}
