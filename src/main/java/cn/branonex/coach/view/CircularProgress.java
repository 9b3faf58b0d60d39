/*
 * Draws a round-capped stroked indicator in one of two ways. It either spins as two arcs on
 * opposite sides of a circle, or closes into a full ring with a tick or cross inside, and it can
 * also draw a triangular warning sign. Animators write the angle, sweep and radius fields through
 * Property objects whose setters store the value and invalidate, and draw reads those fields each
 * frame. Attaching to a window starts the spin and detaching cancels it; showSpinner restarts it,
 * while showTickMode and showCrossMode stop it and run short animators that sweep the arc to 360
 * degrees and grow the two strokes of the mark. The mode, color and path fields are shared between
 * these entry points and draw, and each entry point resets them before animating.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.branonex.coach.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.util.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Material design spinning wheel
 * 
 */
public class CircularProgress extends View {

	/**
	 * Durations are in milliseconds. ARC_OFFSET widens the forward spinner sweep in degrees.
	 * TICK_OFFSET trims each spinner arc in degrees and also places the warning dot, in pixels,
	 * below the bar.
	 */
	private static final int SWEEP_DURATION = 900;
	private static final int ROTATION_DURATION = 1000;
	private static final int ARC_OFFSET = 5;
	private static final int TICK_OFFSET = 15;
	private static final int DEFAULT_STROKE_SCALE = 3;

	/**
	 * The mode values select the branch in draw; any other value, such as the 0 set by
	 * showSpinner, draws the spinner.
	 */
	final float degreeToRadian = (float) Math.PI / 180;
	final int modeTick = 1;
	final int modeCross = 2;
	final int modeWarning = 3;

	private static final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
	private static final Interpolator linearInterpolator = new LinearInterpolator();
	/**
	 * Lets rotateAnimator drive globalAngle through setCurrentGlobalAngle, so each animation frame
	 * also invalidates the view.
	 */
	private Property<CircularProgress, Float> angleProperty = new Property<CircularProgress, Float>(Float.class, "angle") {
		@Override
		public void set(CircularProgress object, Float value) {
			object.setCurrentGlobalAngle(value);
		}

		@Override
		public Float get(CircularProgress object) {
			return object.getCurrentGlobalAngle();
		}
	};

	/**
	 * Angles are in degrees, measured from the vertical. The tick's first leg uses firstAngle, its
	 * second leg secondAngle, and both cross strokes use thirdAngle.
	 */
	float firstAngle = 42;
	float secondAngle = 48;
	float thirdAngle = 45;
	/**
	 * strokeLength and tailLength are the animated lengths, in pixels, of the mark's two legs.
	 * tickProgress is how much of the warning outline has been drawn, in pixels along the outline.
	 */
	float strokeLength;
	float tailLength;
	float tickProgress;
	float centerX;
	float centerY;
	int mode;

	/**
	 * Drives sweepAngle for both the looping spinner sweep and the one-shot close to 360 degrees
	 * in animateTick and animateCross.
	 */
	private Property<CircularProgress, Float> arcProperty = new Property<CircularProgress, Float>(Float.class, "arc") {
		@Override
		public void set(CircularProgress object, Float value) {
			object.setCurrentSweepAngle(value);
		}

		@Override
		public Float get(CircularProgress object) {
			return object.getCurrentSweepAngle();
		}
	};

	/**
	 * Drives radius through setRadius.
	 */
	private Property<CircularProgress, Float> scaleProperty = new Property<CircularProgress, Float>(Float.class, "scale") {
		@Override
		public void set(CircularProgress object, Float value) {
			object.setRadius(value);
		}

		@Override
		public Float get(CircularProgress object) {
			return object.getRadius();
		}
	};

	/**
	 * rotateAnimator and sweepAnimator run as a pair while the spinner is active and are cancelled
	 * together.
	 */
	private ObjectAnimator rotateAnimator;
	private ObjectAnimator scaleAnimator;
	private ObjectAnimator sweepAnimator;

	private float strokeWidth;
	private final RectF bounds = new RectF();

	private Paint paint;

	/**
	 * running makes startAnimation and stopAnimation idempotent, so repeated attaches or
	 * showSpinner calls do not restart the looping animators from their start values.
	 */
	private boolean running;
	private float globalAngle;
	/**
	 * Subtracted from globalAngle in draw; toggleDirection advances it in steps of 10 degrees.
	 */
	private float startAngleOffset;
	private float sweepAngle;
	float radius;
	List<Path> paths = new ArrayList<Path>();
	PathMeasure pathMeasure;
	/**
	 * Holds the strokes of the current mark. draw only appends to it, and only the entry points
	 * reset it.
	 */
	Path path;
	Path secondPath;
	int color;

	/**
	 * When false, draw paints the complementary part of the circle instead of the sweep itself.
	 */
	private boolean forward = true;

	public CircularProgress(Context context) {
		this(context, null);
	}

	public CircularProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		float density = context.getResources().getDisplayMetrics().density;

		TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.CircularProgress,
                defStyle, 0);

		// The stroke width comes from the first styled attribute and defaults to 3 dp, for example
		// 6 px at density 2.
		strokeWidth = a.getDimension(0, DEFAULT_STROKE_SCALE * density);
		a.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0xFF6FC2F6);

		pathMeasure = new PathMeasure();
		path = new Path();
		secondPath = new Path();
		color = 0xFF6FC2F6;

		// Must follow the strokeWidth assignment, because the scale animator's start radius is
		// derived from strokeWidth.
		initAnimators();
	}

	private void startAnimation() {
		if (!isRunning()) {
			running = true;
			rotateAnimator.start();
			sweepAnimator.start();
			invalidate();
		}
	}

	private void stopAnimation() {
		if (isRunning()) {
			running = false;
			rotateAnimator.cancel();
			sweepAnimator.cancel();
			invalidate();
		}
	}

	private boolean isRunning() {
		return running;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}

	@Override
	protected void onAttachedToWindow() {
		// Starts the spin on every attach, whatever mode is currently set.
		startAnimation();
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2f;
		centerY = h / 2f;
		// Only the width sets the radius, leaving room for the stroke: width 120 with a 6 px
		// stroke gives (120 - 6 - 1) / 2 = 56.5. On a taller view the circle stays centred
		// vertically.
		radius = (w - strokeWidth - 1f) / 2f;
	}

	public void clearCanvas(Canvas canvas){

        Paint clearPaint = new Paint();
        // PorterDuff CLEAR zeroes every pixel the paint covers, and drawPaint covers the whole
        // clip, so the canvas becomes fully transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(clearPaint); //全区域擦除
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Every mode except the warning draws two arcs 180 degrees apart, each with half the
		// sweep, so a sweep of 360 closes them into one ring.
		float arcStart, arcSweep, arcEnd;
		bounds.left = centerX - radius;
		bounds.right = centerX + radius;
		bounds.top = centerY - radius;
		bounds.bottom = centerY + radius;
		arcStart = globalAngle - startAngleOffset;
		arcSweep = sweepAngle;
		int width = getWidth() / 2;
		int height = getHeight() / 2;
		// The tick starts 0.35 of the radius left of the horizontal centre.
		int startX = (int) (width - radius * 0.35f);
		int startY = width;
		paint.setColor(color);
		if (mode == modeTick) {
			canvas.drawArc(bounds, arcStart, arcSweep / 2, false, paint);
			arcEnd = arcStart + 180;
			canvas.drawArc(bounds, arcEnd, arcSweep / 2, false, paint);
			// The first leg runs down and to the right at firstAngle from vertical for
			// strokeLength pixels. The second leg then rises to the right at secondAngle for
			// tailLength pixels.
			path.moveTo(startX, startY);
			float midX = (float) (startX + strokeLength * Math.sin(firstAngle * degreeToRadian));
			float midY = (float) (startY + strokeLength * Math.cos(firstAngle * degreeToRadian));
			path.lineTo(midX, midY);
			float endX = (float) (midX + tailLength * Math.sin(secondAngle * degreeToRadian));
			float endY = (float) (midY - tailLength * Math.cos(secondAngle * degreeToRadian));
			path.lineTo(endX, endY);
			canvas.drawPath(path, paint);
		} else if (mode == modeCross) {
			canvas.drawArc(bounds, arcStart, arcSweep / 2, false, paint);
			arcEnd = arcStart + 180;
			canvas.drawArc(bounds, arcEnd, arcSweep / 2, false, paint);
			// Both strokes start on a circle of 0.55 of the radius, 45 degrees either side of
			// straight up. With radius 100 the first starts about 38.9 px right of and above the
			// centre, and its full 110 px length ends 38.9 px left of and below it, so each stroke
			// crosses the centre.
			float r = radius * 0.55f;
			float startX1 = (float) (width + r * Math.sin(thirdAngle * degreeToRadian));
			float startY1 = height - (float) Math.cos(thirdAngle * degreeToRadian) * r;
			float startX2 = width - (float) Math.sin(thirdAngle * degreeToRadian) * r;
			float startY2 = height - r * (float) Math.cos(thirdAngle * degreeToRadian);
			path.moveTo(startX1, startY1);
			float midX1 = (float) (startX1 - strokeLength * Math.sin(thirdAngle * degreeToRadian));
			float midY1 = (float) (startY1 + strokeLength * Math.cos(thirdAngle * degreeToRadian));
			path.lineTo(midX1, midY1);
			path.moveTo(startX2, startY2);
			float midX2 = (float) (startX2 + tailLength * Math.sin(thirdAngle * degreeToRadian));
			float midY2 = (float) (startY2 + tailLength * Math.cos(thirdAngle * degreeToRadian));
			path.lineTo(midX2, midY2);
			canvas.drawPath(path, paint);
		} else if (mode == modeWarning) {
			// triangle with an exclamation mark, drawn progressively up to tickProgress
			int widthCenter = getWidth() / 2;
			int heightCenter = getHeight() / 2;
			float cosine = (float) Math.cos((float) (Math.PI / 6));
			float sine = (float) Math.sin((float) (Math.PI / 6));
			// With sin 30 = 0.5 this is half the radius, for example 30 px for radius 60. The bar
			// starts one barLength below the top vertex, so at full length it ends at the centre.
			float barLength = (radius * (1 + sine)) / 3;
			float topX = widthCenter;
			float topY = heightCenter - radius;
			path.moveTo(topX, topY);
			// This is the side of the equilateral triangle inscribed in the circle with its apex
			// straight up, about 1.732 times the radius (103.9 px for radius 60).
			float sideLength = 2 * radius * cosine;
			float firstSide = sideLength;
			// The outline is drawn in order: left side from the apex, bottom side to the right,
			// right side back up, then the bar. The left side follows tickProgress until it
			// reaches sideLength.
			if (tickProgress - sideLength <= 0 ) {
				firstSide = tickProgress;
			}
			float midX = topX - firstSide * sine;
			float midY = topY + firstSide * cosine;
			path.lineTo(midX, midY);

			float secondSide = 0;
			if (tickProgress - sideLength > 0) {
				if (tickProgress - sideLength <= secondSide) {
					secondSide = tickProgress - sideLength;
				} else {
					secondSide = sideLength;
				}
			}
			float x = midX + secondSide;
			float y = midY;
			path.lineTo(x, y);
			float thirdSide = 0;
			if (tickProgress - 2 * sideLength > 0) {
				if (tickProgress - 2 * sideLength <= thirdSide) {
					thirdSide = tickProgress - 2 * sideLength;
				} else {
					thirdSide = sideLength;
				}
			}
			x = x - thirdSide * sine;
			y = y - thirdSide * cosine;
			path.lineTo(x, y);
			float barDrawn = 0;
			// The bar grows only once tickProgress has passed all three sides, and it is capped at
			// barLength.
			if (tickProgress - 3 * sideLength > 0) {
				barDrawn = barLength;
				if (tickProgress - 3 * sideLength - barLength <= 0) {
					barDrawn = tickProgress - 3 * sideLength;
				}

			}
			int midX2 = widthCenter;
			float midY2 = heightCenter - radius + barLength;
			path.moveTo(midX2, midY2);
			y = midY2 + barDrawn;
			path.lineTo(midX2, y);

			// totalLength must equal exactly the end value animated in startWarningAnimation,
			// because the dot appears only when tickProgress reaches it; keep both formulas in
			// step.
			float thirdPartLength = (float)radius * 2 * cosine;
			float totalLength = thirdPartLength * 3 + barLength;
			if (tickProgress == totalLength) {
				// The dot is a 2 px stroke starting TICK_OFFSET pixels below the bar's current
				// end.
				path.moveTo(midX2, TICK_OFFSET + y);
				path.lineTo(midX2, y + 17);
			}
			canvas.drawPath(path, paint);
		} else {
			// Forward, the sweep widens by ARC_OFFSET. Otherwise the start moves to the end of the
			// sweep, and the sweep becomes the rest of the circle less 5 degrees, so a sweep of
			// 100 gives 255.
			if (forward) {
				arcSweep += ARC_OFFSET;
			} else {
				arcStart += arcSweep;
				arcSweep = 360 - arcSweep - ARC_OFFSET;
			}
			// Each arc loses TICK_OFFSET degrees: a forward sweep of 350 becomes 355, and each
			// half draws 355 / 2 - 15 = 162.5 degrees.
			canvas.drawArc(bounds, arcStart, arcSweep / 2 - TICK_OFFSET, false,
					paint);
			arcEnd = arcStart + 180;
			canvas.drawArc(bounds, arcEnd, arcSweep / 2 - TICK_OFFSET, false,
					paint);
		}
	}

	/**
	 * Switches to the warning mark and animates tickProgress from 0 to the full outline length
	 * over 200 ms. It reads radius, so it only has an effect after onSizeChanged; before that
	 * radius is 0, and so is the end value. The spin animators are not stopped here.
	 */
	public void startWarningAnimation() {
		mode = modeWarning;
		color = 0xFFFFD800;
		strokeLength = 0;
		tailLength = 0;
		path.reset();
		secondPath.reset();
		invalidate();
		float value;
		float cosine = (float) Math.cos((float) (Math.PI / 6));
		float sine = (float) Math.sin((float) (Math.PI / 6));
		// Bar length plus three triangle sides; for radius 60 this is 30 + 3 × 103.9 ≈ 341.8.
		value = ((sine + 1) * radius) / 3;
		value += cosine * (2 * radius) * 3;
		ValueAnimator tickAnimator = ValueAnimator.ofFloat(0, value);
		tickAnimator.setDuration(200);
		tickAnimator.setInterpolator(accelerateDecelerateInterpolator);
		tickAnimator.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				tickProgress = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		tickAnimator.start();
	}

	public void showSpinner() {
		// Mode 0 matches none of the mark branches, so draw falls through to the spinner.
		mode = 0;
		color = 0xFF6FC2F6;
		strokeLength = 0;
		tailLength = 0;
		path.reset();
		invalidate();
		startAnimation();
	}

	public void showTickMode() {
		mode = modeTick;
		color = 0xFF87D351;
		strokeLength = 0;
		tailLength = 0;
		path.reset();
		invalidate();
		animateTick();
	}

	public void showCrossMode() {
		mode = modeCross;
		color = 0xFFF08687;
		strokeLength = 0;
		tailLength = 0;
		path.reset();
		invalidate();
		animateCross();
	}

	void animateTick() {
		// Stops the spin, then sweeps the arc from its current value to 360 in 200 ms while both
		// legs grow over the same 200 ms. The legs' animators are chained through
		// onAnimationStart, so all three begin together rather than in sequence.
		stopAnimation();
		ObjectAnimator arc = ObjectAnimator.ofFloat(this, arcProperty, new float[]{sweepAngle, 360});
		arc.setInterpolator(linearInterpolator);
		arc.setDuration(200L);
		// The second leg grows to 0.4 of the radius, for example 20 px for radius 50.
		final ValueAnimator arcTail = ValueAnimator.ofFloat(0, (float)radius * 2 * 0.2f);
		arcTail.setDuration(200L);
		arcTail.setInterpolator(accelerateDecelerateInterpolator);
		arcTail.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				tailLength = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		// The first leg grows to 0.8 of the radius, 40 px for radius 50.
		final ValueAnimator arcStroke = ValueAnimator.ofFloat(0, (float)radius * 2 * 0.4f);
		arcStroke.setDuration(200L);
		arcStroke.setInterpolator(accelerateDecelerateInterpolator);
		arcStroke.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				strokeLength = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		arcTail.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				arcStroke.start();
			}
		});
		arc.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				arcTail.start();
			}
		});
		arc.start();
	}

	void animateCross() {
		// Same chain as animateTick, but both strokes grow to 1.1 times the radius, the full
		// diagonal through the centre computed in draw.
		stopAnimation();
		ObjectAnimator arc = ObjectAnimator.ofFloat(this, arcProperty, new float[]{sweepAngle, 360});
		arc.setInterpolator(linearInterpolator);
		arc.setDuration(200L);
		final ValueAnimator arcTail = ValueAnimator.ofFloat(0, (float)radius * 2 * 0.55f);
		arcTail.setDuration(200L);
		arcTail.setInterpolator(accelerateDecelerateInterpolator);
		arcTail.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				tailLength = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		final ValueAnimator arcStroke = ValueAnimator.ofFloat(0, (float)radius * 2 * 0.55f);
		arcStroke.setDuration(200L);
		arcStroke.setInterpolator(accelerateDecelerateInterpolator);
		arcStroke.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				strokeLength = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		arcTail.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				arcStroke.start();
			}
		});
		arc.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				arcTail.start();
			}
		});
		arc.start();
	}

	/**
	 * Interpolates between two colors
	 * 
	 * @param color1
	 *            from color
	 * @param color2
	 *            to color
	 * @param scale
	 *            ratio amount
	 * @return color
	 */
	private static int blendColor(int color1, int color2, float scale) {
		// Each channel is mixed linearly, scale 0 giving color1 and 1 giving color2, and alpha is
		// forced to 255. Pure red blended with pure blue at 0.5 gives r 127 and b 127 after
		// truncation.
		int r = (int) ((((color1 & 0xff0000) >> 16) * (1 - scale)) + (((color2 & 0xff0000) >> 16) * scale));
		int g = (int) ((((color1 & 0xff00) >> 8) * (1 - scale)) + (((color2 & 0xff00) >> 8) * scale));
		int b = (int) ((((color1 & 0xff)) * (1 - scale)) + (((color2 & 0xff)) * scale));
		return Color.argb(255, r, g, b);
	}

	final void toggleDirection() {
		forward = !forward;

		// Each switch back to forward advances the start offset by 10 degrees, wrapping at 180, so
		// 170 becomes 0.
		if (forward) {
			startAngleOffset = (startAngleOffset + 10) % 180;
		}
	}

	/**
	 * Init spinner animators
	 */
	private void initAnimators() {
		// With a single end value the animator reads the current globalAngle as its start. It then
		// turns to 360 every second, restarting endlessly.
		rotateAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360);
		rotateAnimator.setInterpolator(accelerateDecelerateInterpolator);
		rotateAnimator.setDuration(ROTATION_DURATION);
		rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
		rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);

		// Same formula as onSizeChanged, applied to a 60 dp width. The animator shrinks the radius
		// to 30 percent of that and back once, 300 ms each way.
		float width = (dpToPx(getContext(), 60) - strokeWidth - 1f) / 2f;
		scaleAnimator = ObjectAnimator.ofFloat(this, scaleProperty, width, width * 0.3f);
		scaleAnimator.setInterpolator(accelerateDecelerateInterpolator);
		scaleAnimator.setDuration(300L);
		scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		scaleAnimator.setRepeatCount(1);
		scaleAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
			}
		});

		// Grows sweepAngle from its current value to 350 degrees over 900 ms and restarts from the
		// start value each cycle.
		sweepAnimator = ObjectAnimator.ofFloat(this, arcProperty, 350);
		sweepAnimator.setInterpolator(linearInterpolator);
		sweepAnimator.setDuration(SWEEP_DURATION);
		sweepAnimator.setRepeatMode(ObjectAnimator.RESTART);
		sweepAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		sweepAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}

	public void setCurrentGlobalAngle(float globalAngle) {
		this.globalAngle = globalAngle;
		invalidate();
	}

	public float getCurrentGlobalAngle() {
		return globalAngle;
	}

	public void setCurrentSweepAngle(float sweepAngle) {
		this.sweepAngle = sweepAngle;
		invalidate();
	}

	public float getCurrentSweepAngle() {
		return sweepAngle;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		Log.v("mWidth", "" + radius);
		this.radius = radius;
		invalidate();
	}

	public int dpToPx(Context context, float dp) {
	    // Adds 0.5 before truncating, so 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
	    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
