package com.elrifen.model

import yb.c_2

class BillId {

    /**
     * Only reflective mapping of "id" sets this; direct construction keeps the initializer.
     */
    @c_2("id")
    val id: String = ""
}
