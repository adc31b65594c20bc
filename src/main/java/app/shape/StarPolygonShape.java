/*
 * Describes a star or regular polygon in a shape layer through an immutable animatable point
 * count, position, rotation, inner and outer radii and roundedness, plus hidden and reversed
 * flags. toContent hands the whole shape to StarContent, which reads these values through the
 * getters. The nested StarType maps integer codes to the two kinds.
 */
package app.shape;

import android.graphics.PointF;

import com.airbnb.lottie.n_2;
import o1.Composition;
import app.animation.shape.Content;
import app.animation.shape.StarContent;
import u1.AnimatableFloat;
import u1.AnimatableProperty;
import w1.BaseLayer;

public class StarPolygonShape implements Shape {

	private final String name;
	private final StarType type;
	private final AnimatableFloat points;
	/**
	 * Position is the one animatable here that yields PointF values instead of floats.
	 */
	private final AnimatableProperty<PointF, PointF> position;
	private final AnimatableFloat rotation;
	private final AnimatableFloat innerRadius;
	private final AnimatableFloat outerRadius;
	private final AnimatableFloat innerRoundedness;
	private final AnimatableFloat outerRoundedness;
	private final boolean hidden;
	private final boolean reversed;

	public StarPolygonShape(String name, StarType type, AnimatableFloat points,
			AnimatableProperty<PointF, PointF> position, AnimatableFloat rotation,
			AnimatableFloat innerRadius, AnimatableFloat outerRadius, AnimatableFloat innerRoundedness,
			AnimatableFloat outerRoundedness, boolean hidden, boolean reversed) {
		this.name = name;
		this.type = type;
		this.points = points;
		this.position = position;
		this.rotation = rotation;
		this.innerRadius = innerRadius;
		this.outerRadius = outerRadius;
		this.innerRoundedness = innerRoundedness;
		this.outerRoundedness = outerRoundedness;
		this.hidden = hidden;
		this.reversed = reversed;
	}

	/**
	 * The composition argument is unused; only the drawable, the layer and this shape reach
	 * StarContent.
	 */
	@Override
	public Content toContent(n_2 drawable, Composition composition,
							   BaseLayer layer) {
		return new StarContent(drawable, layer, this);
	}

	public AnimatableFloat getInnerRadius() {
		return innerRadius;
	}

	public AnimatableFloat getInnerRoundedness() {
		return innerRoundedness;
	}

	public String getName() {
		return name;
	}

	public AnimatableFloat getOuterRadius() {
		return outerRadius;
	}

	public AnimatableFloat getOuterRoundedness() {
		return outerRoundedness;
	}

	public AnimatableFloat getPoints() {
		return points;
	}

	public AnimatableProperty<PointF, PointF> getPosition() {
		return position;
	}

	public AnimatableFloat getRotation() {
		return rotation;
	}

	public StarType getType()
	{
		return type;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isReversed() {
		return reversed;
	}

	public enum StarType {
		/**
		 * Code 1 is STAR and 2 is POLYGON, kept in value for lookup by fromValue.
		 */
		STAR(1), POLYGON(2);

		private final int value;
		StarType(int value) {
			this.value = value;
		}

		/**
		 * Scans values() in order and returns the first constant whose code matches, so
		 * fromValue(2) gives POLYGON, while an unknown code such as 3 gives null, which callers
		 * must handle.
		 */
		public static StarType fromValue(int intValue) {
			StarType[] values = StarType.values();
			for (StarType v : values) {
				if (v.value == intValue) {
					return v;
				}
			}

			return null;
		}
	}
}
