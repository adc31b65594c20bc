/*
 * Describes a rectangle in a shape layer as an immutable animatable position, size and corner
 * radius plus a hidden flag. It produces a RectangleContent that reads these values through the
 * getters.
 */
package app.shape;

import com.airbnb.lottie.n_2;
import o1.Composition;
import app.animation.shape.Content;
import app.animation.shape.RectangleContent;
import u1.AnimatableFloat;
import u1.AnimatableRadius;
import w1.BaseLayer;

public class RectangleShape implements Shape {

	private final String name;
	private final AnimatableFloat position;
	private final AnimatableFloat size;
	private final AnimatableRadius cornerRadius;
	/**
	 * Only stored and returned by isHidden; nothing in this class acts on it.
	 */
	private final boolean hidden;

	public RectangleShape(String name, AnimatableFloat position,
			AnimatableFloat size, AnimatableRadius cornerRadius, boolean hidden) {
		this.name = name;
		this.position = position;
		this.size = size;
		this.cornerRadius = cornerRadius;
		this.hidden = hidden;
	}

	/**
	 * Hands this shape, the drawable and the layer to RectangleContent; the composition argument
	 * is not used here.
	 */
	@Override
	public Content toContent(n_2 drawable, Composition composition,
							   BaseLayer layer) {
		return new RectangleContent(drawable, layer, this);
	}

	public AnimatableFloat getPosition() {
		return position;
	}

	public String getName() {
		return name;
	}

	public AnimatableFloat getSize() {
		return size;
	}

	public AnimatableRadius getCornerRadius() {
		return cornerRadius;
	}

	public boolean isHidden() {
		return hidden;
	}
}
