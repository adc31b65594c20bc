/*
 * Draws a shape fill whose paint color follows a keyframe color animation, with an optional color
 * filter supplied through a value callback. The constructor registers the color animation with the
 * layer and listens to it. draw sets the paint's color and any filter, then hands off to the base
 * class draw. addValueCallback swaps the filter animation: any previous one is taken off the layer
 * before a new one is registered, and a null callback clears it.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import app.animation.keyframe.BaseKeyframeAnimation;
import app.animation.keyframe.ColorKeyframeAnimation;
import app.animation.keyframe.SimpleValueCallback;
import app.layer.BaseLayer;
import app.property.AnimationProperty;
import app.shape.ShapeFillData;
import app.value.ValueCallback;

public class FillContent extends BaseShapeContent {
  private final BaseLayer layer;
  private final boolean hidden;
  private final String name;
  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  /**
   * Null until a COLOR_FILTER callback arrives; only addValueCallback replaces or clears it.
   */
  private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  public FillContent(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer layer, ShapeFillData fill) {
    super(
        lottieDrawable,
        layer,
        fill.getCapType().toPaintCap(),
        fill.getJoinType().toPaintJoin(),
        fill.getMiterLimit(),
        fill.getOpacity(),
        fill.getWidth(),
        fill.getDashPattern(),
        fill.getDashOffset());
    this.layer = layer;
    this.name = fill.getName();
    this.hidden = fill.isHidden();
    colorAnimation = fill.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }
  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden fill returns before touching the paint, so nothing of it is drawn.
    if (hidden) {
      return;
    }
    // The cast requires the animation built from fill.getColor() to be a ColorKeyframeAnimation;
    // the color is read as a primitive int.
    paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }
  @Override public String getName() {
    return name;
  }
  @Override public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    // The base class sees every property first; only COLOR and COLOR_FILTER are handled further
    // here.
    super.addValueCallback(property, callback);
    if (property == AnimationProperty.COLOR) {
      colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
    } else if (property == AnimationProperty.COLOR_FILTER) {
      // The old filter animation leaves the layer first, so the layer does not keep advancing a
      // discarded animation.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        // The callback is wrapped as an animation so the layer drives it and each update reaches
        // this content through its listener.
        colorFilterAnimation = new SimpleValueCallback<>((ValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }
}
