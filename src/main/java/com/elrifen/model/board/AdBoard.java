/*
 * Gson-mapped, serializable ad board record holding a numeric id, name, code, layout code and its
 * list of Board entries as public fields.
 */
package com.elrifen.model.board;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class AdBoard implements Serializable {

    @SerializedName("id") public int id;
    @SerializedName("name") public String name;
    @SerializedName("code") public String code;
    @SerializedName("layout_code") public String layoutCode;
    @SerializedName("ads") public List<Board> ads;
}
