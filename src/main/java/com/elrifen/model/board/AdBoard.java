package com.elrifen.model.board;

import java.io.Serializable;
import java.util.List;

import yb.c_2;

/**
 * An ad board identified by id and code, holding its Board entries in ads.
 */
public class AdBoard implements Serializable {

    @c_2("id") public int id;
    @c_2("name") public String name;
    @c_2("code") public String code;
    @c_2("layout_code") public String layoutCode;
    @c_2("ads") public List<Board> ads;
}
