/*
 * Produces the path for an animated shape and caches it until the shape animation or a
 * simultaneous trim changes. The constructor registers the path animation with the layer and
 * listens to it. Each update clears pathValid and asks the drawable to redraw. setContents sorts
 * the contents placed before this shape: simultaneous trims go into the collector that getPath
 * applies, and other path modifiers go to the path animation. getPath rebuilds the path lazily and
 * only when the cache is invalid.
 */
package app.animation.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import app.animation.keyframe.BaseKeyframeAnimation;
import app.animation.keyframe.PathKeyframeAnimation;
import app.layer.BaseLayer;
import app.shape.ShapePathData;
import app.shape.ShapeTrimData;

public class PathShapeContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {
  /**
   * Reused for every rebuild so that getPath does not allocate a new path.
   */
  private final Path path = new Path();
  private final TrimPathsCollector trimPaths = new TrimPathsCollector();
  private final PathKeyframeAnimation pathAnimation;
  private final String name;
  private final com.airbnb.lottie.LottieDrawable lottieDrawable;
  private final boolean hidden;
  /**
   * Cache flag: true means path already holds the current shape; invalidate resets it.
   */
  private boolean pathValid;
  public PathShapeContent(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer layer, ShapePathData shapePath) {
    this.name = shapePath.getName();
    this.hidden = shapePath.isHidden();
    this.lottieDrawable = lottieDrawable;
    this.pathAnimation = shapePath.getShapePath().createAnimation();
    layer.addAnimation(pathAnimation);
    pathAnimation.addUpdateListener(this);
  }
  /**
   * Clearing the flag before redrawing makes the next getPath call rebuild instead of returning a
   * stale shape.
   */
  private void invalidate() {
    pathValid = false;
    lottieDrawable.invalidateSelf();
  }
  @Override public void onValueChanged() {
    invalidate();
  }
  @Override public void setContents(
      List<Content> contentsBefore, List<Content> contentsAfter) {
    // Simultaneous trims are applied here; other modifiers go to the path animation.
    List<PathModifier> pathModifiers = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.getMergeMode() == ShapeTrimData.MergeMode.SIMULTANEOUSLY) {
          trimPaths.addTrimPath(trimPath);
          // Registering here lets trim start, end and offset changes invalidate this path as well.
          trimPath.addListener(this);
        }
      } else if (content instanceof PathModifier) {
        if (pathModifiers == null) {
          pathModifiers = new ArrayList<PathModifier>();
        }
        pathModifiers.add((PathModifier) content);
      }
    }
    // pathModifiers stays null when no modifier comes before this shape, and null is passed on
    // unchanged.
    pathAnimation.setShapeModifiers(pathModifiers);
  }
  @Override public Path getPath() {
    if (pathValid) {
      return path;
    }
    path.reset();
    // A hidden shape caches an empty path, so later calls return it without rebuilding.
    if (hidden) {
      pathValid = true;
      return path;
    }
    Path animatedPath = pathAnimation.getValue();
    // With no animated path, an empty path is returned and pathValid stays false, so the next call
    // tries again.
    if (animatedPath == null) {
      return path;
    }
    // The animation's path is copied in, and the fill type and trims are applied to the copy only.
    path.set(animatedPath);
    path.setFillType(Path.FillType.EVEN_ODD);
    // Trims run last so they cut the final even-odd shape.
    trimPaths.apply(path);
    pathValid = true;
    return path;
  }
}
