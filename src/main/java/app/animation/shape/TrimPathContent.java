/*
 * Each trim start, end and offset animation is created from the shape data, registered with the
 * layer and observed by this object. onValueChanged then fans every change out to the listeners
 * added through addListener; PathShapeContent adds itself for simultaneous trims. The trim ignores
 * its sibling contents.
 */
package app.animation.shape;

import java.util.ArrayList;
import java.util.List;

import app.animation.keyframe.BaseKeyframeAnimation;
import app.layer.BaseLayer;
import app.shape.ShapeTrimData;

/** Holds the start, end and offset animations and notifies its listeners when any of them changes. */
public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
  /**
   * Kept in the order they were added; duplicates are not filtered, so a listener added twice is
   * notified twice.
   */
  private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
  private final String name;
  private final boolean hidden;
  /**
   * PathShapeContent picks up only the SIMULTANEOUSLY mode.
   */
  private final ShapeTrimData.MergeMode mergeMode;
  private final BaseKeyframeAnimation<?, Float> startAnimation;
  private final BaseKeyframeAnimation<?, Float> endAnimation;
  private final BaseKeyframeAnimation<?, Float> offsetAnimation;
  public TrimPathContent(BaseLayer layer, ShapeTrimData shapeTrimPath) {
    this.name = shapeTrimPath.getName();
    this.hidden = shapeTrimPath.isHidden();
    this.mergeMode = shapeTrimPath.getMergeMode();
    this.startAnimation = shapeTrimPath.getStart().createAnimation();
    this.endAnimation = shapeTrimPath.getEnd().createAnimation();
    this.offsetAnimation = shapeTrimPath.getOffset().createAnimation();
    layer.addAnimation(startAnimation);
    layer.addAnimation(endAnimation);
    layer.addAnimation(offsetAnimation);
    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }
  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }
  @Override public void setContents(
      List<Content> contentsBefore, List<Content> contentsAfter) {}
  /**
   * Package-private; PathShapeContent.setContents calls it for each simultaneous trim.
   */
  void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }
  public BaseKeyframeAnimation<?, Float> getEnd() {
    return endAnimation;
  }
  public BaseKeyframeAnimation<?, Float> getOffset() {
    return offsetAnimation;
  }
  public BaseKeyframeAnimation<?, Float> getStart() {
    return startAnimation;
  }
  ShapeTrimData.MergeMode getMergeMode() {
    return mergeMode;
  }
  public boolean isHidden() {
    return hidden;
  }
}
