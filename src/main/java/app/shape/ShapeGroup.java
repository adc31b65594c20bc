/*
 * Groups a named list of child shapes and yields a ContentGroup, which, unlike the single shapes
 * in this package, also receives the composition.
 */
package app.shape;

import com.airbnb.lottie.n_2;
import o1.Composition;
import app.animation.shape.Content;
import app.animation.shape.ContentGroup;
import w1.BaseLayer;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements Shape {
  private final String name;
  private final List<Shape> items;
  private final boolean hidden;

  public ShapeGroup(String name, List<Shape> items, boolean hidden) {
    this.name = name;
    // The list is kept as passed, so later changes made by the caller show through getItems.
    this.items = items;
    this.hidden = hidden;
  }

  @Override
  public Content toContent(n_2 drawable, Composition composition,
							 BaseLayer layer) {
    return new ContentGroup(drawable, layer, this, composition);
  }

  public List<Shape> getItems() {
    return items;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public String toString() {
    // For name g and an empty list this gives ShapeGroup{name='g' Shapes: []}, with each child
    // printed by its own toString.
    return "ShapeGroup{" + "name='" + name + "' Shapes: "
        + Arrays.toString(items.toArray()) + "}";
  }
}
