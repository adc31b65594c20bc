package com.elrifen.model.favorites;

import yb.c_2;

import java.io.Serializable;

/**
 * FavoriteGroup extends this, so id and name also identify a group.
 */
public class FavoriteCategory implements Serializable {
@c_2(value = "id")
public String id;

@c_2(value = "name")
public String name;
}
