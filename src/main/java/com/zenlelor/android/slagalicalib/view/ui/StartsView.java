/*
 * Scatters 36 star images over the whole display and makes them twinkle with short rotation bursts
 * driven from the main thread. Stars are laid out over two grids, 3 columns by 4 rows and then 4
 * by 3, each at a random spot inside its cell. startAnimation posts a runnable that every 60 ms
 * asks each star to rotate if its own timer has run out, and stopAnimation ends that chain. A star
 * hides and moves once its burst counter reaches 2.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zenlelor.android.slagalicalib.AppResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import androidx.appcompat.widget.AppCompatImageView;

public class StartsView extends FrameLayout {
	private float density;
	private int widthPixels;
	private int heightPixels;
	private int collWidth;
	private int rowHeight;
	/**
	 * Length in ms of each rotation burst; it is also added to a star's wait, so its bursts don't
	 * overlap.
	 */
	private static int A_DURTION = 300;
	private boolean canAnimate = false;
	
	
	private Handler handler = new Handler(Looper.getMainLooper());
	private Random rnd = new Random();
	
	private List<ImageHolder> lstStars = new ArrayList<ImageHolder>();
	
	private Runnable animate = new Runnable() {
		
		@Override
		public void run() {
			for (ImageHolder holder : lstStars) {

				holder.rotate();
			}
			// Checked after the loop, so a stop between ticks ends the chain.
			if(canAnimate) {
				handler.postDelayed(animate, 60L);
			}
			
		}
	};
	
	public StartsView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Real metrics include the system bars, so the grid spans the whole physical screen.
		display.getRealMetrics(dm);
		density = dm.density;
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
		// On a 1080×1920 display the first grid's cells are 360 wide and 480 tall.
		collWidth = widthPixels / 3;
		rowHeight = heightPixels / 4;
		int maxRange = 3;
		int range = 4;
		int counter = 36;
		int coll = 0;
		int row = 0;
		// Stars 0–11 fill 3 columns by 4 rows. At the 12th, row reaches 4 and the grid switches to
		// 4 columns by 3 rows for stars 12–23. Star 24 wraps that grid back to row 0, so stars
		// 24–35 fill it again.
		for (int i = 0; i < counter; i++) {
			ImageHolder imageHolder = new ImageHolder(getContext());
			lstStars.add(imageHolder);
			addView(imageHolder);
			// Must follow addView, because randomizeBody edits the layout params that addView
			// assigns.
			imageHolder.randomize(row, coll);
			coll++;
			if (coll == maxRange) {
				row++;
				coll = 0;
			}
			if (row == range) {
				collWidth = widthPixels / 4;
				rowHeight = heightPixels / 3;
				maxRange = 4;
				range = 3;
				coll = 0;
				row = 0;
			}

		}
	}
	
	public void startAnimation() {
		// Repeated calls are ignored, so only one tick chain runs.
		if(canAnimate) {
			return;
		}
		for (ImageHolder holder : lstStars) {
			// Re-times each star from now, staggered by its own rotateTime, so deadlines left from
			// before a stop don't all fire together.
			holder.updateTime();
		}
		canAnimate = true;
		handler.post(animate);
	}

	public void stopAnimation() {
		canAnimate = false;
		handler.removeCallbacks(animate);
	}
	
	public class ImageHolder extends AppCompatImageView {
		private float angle;
		private long time;
		private int rotateTime;
		private float rotateBy;
		private int counter = 0;
		int row = 0;
		int coll = 0;

		public ImageHolder(Context context) {
			this(context, null, 0);
		}

		public ImageHolder(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public ImageHolder(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			TypedValue value = new TypedValue();
			context.getTheme().resolveAttribute(AppResources.attr.theme_introStarDrawable, value, true);
			setImageResource(value.resourceId);
			setAdjustViewBounds(true);
		}

		private void randomizeBody() {
			ViewGroup.LayoutParams params = getLayoutParams();
			int dim = 40;
			// At density 3 the width is 120 px and the height is 120 to 369 px.
			params.height = (int) (density * dim) + (int) (Math.random() * 250);
			params.width = (int) (density * dim);
			setLayoutParams(params);
			// Pivot is in pixels, so a value below 1 keeps the rotation point at the top-left
			// corner.
			setPivotX((float) Math.random());
			setPivotY(0);

			// collWidth and rowHeight are read when this runs, so relocations after init use the
			// 4×3 cell size. For example, column 2 with 360-px cells gives an x of 720 to 1079.
			int x = coll * collWidth;
			x += rnd.nextInt(collWidth);
			int y = row * rowHeight;
			y += rnd.nextInt(rowHeight);
			setX(x);
			setY(y);
			// Scale runs from 0.3 to just under 1.3 and is capped at 1, so about 30% of stars draw
			// at full size.
			float scale = (float) Math.random() + 0.3f;
			float min = Math.min(scale, 1);
			setScaleX(min);
			setScaleY(min);
			float alpha = (float) Math.random() + 0.4f;
			setAlpha(alpha);
		}

		public void randomize(int row, int coll) {
			this.row = row;
			this.coll = coll;
			randomizeBody();

			// Gives 0 or 1 with even odds. At 0 the star starts hidden and shows at its first
			// burst.
			counter = (int) (Math.random() * 33333.0) % 2;
			if (counter == 0) {
				setVisibility(View.INVISIBLE);
			}
			angle = (float) (Math.random() * 360);
			float sign = 1;
			sign = Math.random() > 0.5 ? sign : -sign;
			// Each burst turns 25 to 55 degrees in a random direction.
			rotateBy = ((float) (Math.random() * 30) + 25) * sign;
			// Pause between bursts is 500 to 1199 ms, kept for the star's life because
			// randomizeBody never changes it.
			rotateTime = 500 + (int) (Math.random() * 700);
			updateTime();
		}

		public void rotate() {
			if (System.currentTimeMillis() > time) {
				// The start value is read before angle += rotateBy runs, so the animator goes from
				// the old angle to the new one and the field keeps the running total.
				ObjectAnimator animation = ObjectAnimator.ofFloat(this, View.ROTATION, angle, angle += rotateBy).setDuration(A_DURTION);
				animation.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(final Animator animation) {
						if (counter == 0) {
							setVisibility(View.VISIBLE);
						}
						counter++;
					}

					@Override
					public void onAnimationRepeat(final Animator animation) {

					}

					@Override
					public void onAnimationEnd(final Animator animation) {
						// At the end of the second counted burst the star hides and relocates, and
						// the next burst shows it again.
						if (counter == 2) {
							setVisibility(View.INVISIBLE);
							randomizeBody();
							counter = 0;
						}
					}

					@Override
					public void onAnimationCancel(final Animator animation) {

					}
				});
				animation.start();
				// Schedules the next burst rotateTime plus the burst length from now.
				updateTime();
			}
		}

		public void updateTime() {
			time = System.currentTimeMillis() + rotateTime + A_DURTION;
		}

	}

	public StartsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public StartsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
}
