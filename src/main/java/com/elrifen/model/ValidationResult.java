package com.elrifen.model;

import json.JsonField;

public class ValidationResult {

    /**
     * A primitive boolean, so it reads false unless the response sets valid to true.
     */
    @JsonField("valid")
    public boolean isValid;
}
