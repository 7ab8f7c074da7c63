/*
 * Fills a frame layout with 36 clickable cells on grids sized from the real screen size. Each cell
 * gets a random visibility, start angle, spin speed and duration. Once every cell exists, one
 * frame task is posted to the main-thread handler. Clicking a cell toggles it between hidden and
 * shown.
 */
package com.zenlelor.android.slagalica;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.UiRunnable;
import androidx.appcompat.app.AppCompatActivity;

import core.AnimatedCellView;

import java.util.ArrayList;
import java.util.Random;

public class AnimationActivity extends AppCompatActivity {

    public final static int START_INDEX = 0;
    public final Random random = new Random();

    /**
     * These metrics are filled from the real display size in onCreate and are zero before then.
     */
    public float density;
    public int screenWidth;
    public int screenHeight;
    public int cellWidth;
    public int cellHeight;

    public final ArrayList<AnimatedCellView> animatedViews = new ArrayList<>();


    public AnimationActivity() {}

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final UiRunnable frameTask = new UiRunnable(this, 28);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558430);
        ViewGroup root;

        root = (FrameLayout) findViewById(R.id.myRoot);
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        this.density = dm.density;
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Integer division drops the remainder, so on a 1080x2340 screen the first grid gets
        // 360x585 cells.
        this.cellWidth  = screenWidth / 3;
        this.cellHeight  = screenHeight / 4;

        int cols = 3;
        int i = 0;
        int rows = 4;
        int k = 0;
        // Cells 0 to 11 use the 3x4 grid and cells 12 to 23 use the 4x3 grid. At cell 23 the row
        // counter reaches 3, so the reset runs again with the same values and cells 24 to 35
        // repeat the positions of cells 12 to 23.
        for (int index = 0; index < 36; index++) {
            final AnimatedCellView animatedView = new AnimatedCellView(this, this);
            animatedViews.add(animatedView);
            root.addView(animatedView);
            animatedView.row = k;
            animatedView.column = i;
            animatedView.updatePosition();
            // A random int below 33333, taken mod 10, gives a single digit, and only 6 to 9 make
            // the cell visible, about four cells in ten. For example, 12347 ends in 7, so visible
            // is 1.
            animatedView.visible = (int)(Math.random() * 33333) % 10 > 5 ? 1 : 0;
            if (animatedView.visible == 0) animatedView.setVisibility(View.INVISIBLE);
            animatedView.angle = (float)(Math.random() * 360);
            // The speed is a random sign times a magnitude in [25, 55).
            animatedView.rotationSpeed = (Math.random() > 0.5 ? 1 : -1) * ((float)(Math.random() * 30) + 25f);
            // The duration falls in [500, 1200).
            animatedView.duration = (int)(Math.random() * 700 + 500);

            animatedView.startTime = System.currentTimeMillis();

            animatedView.setOnClickListener(v -> {
                if (((AnimatedCellView)v).visible != 0) {
                    ((AnimatedCellView)v).visible = 0;
                    v.setVisibility(View.INVISIBLE);
                }
                else {
                    ((AnimatedCellView)v).visible = 1;
                    ((AnimatedCellView) v).startTime += ((AnimatedCellView) v).duration;
                    v.setVisibility(View.VISIBLE);
                }
            });

            // The column counter wraps at cols and carries into the row counter, so with cols 3
            // the fourth cell lands at row 1, column 0.
            if (++i == cols) {
                i = 0;
                k++;
            }
            // after the first 3x4 grid the remaining cells are laid out as 4x3
            if (k == rows) {
                this.cellWidth  = screenWidth / 4;
                this.cellHeight  = screenHeight / 3;
                k = 0;
                cols = 4;
                rows = 3;
            }
        }

        // This is posted once, after all 36 cells exist.
        this.handler.post(this.frameTask);
    }
}
