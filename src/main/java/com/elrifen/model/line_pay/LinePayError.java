package com.elrifen.model.line_pay;

import java.io.Serializable;

/**
 * The error object of a ResultResponse; no caller reads its fields, so none is mapped.
 */
public class LinePayError implements Serializable {
}
