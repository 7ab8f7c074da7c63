/*
 * Shrinks its own text size during measurement until the text fits the padded area given by the
 * measure spec. Single-line views test the text's width and font spacing against that area.
 * Multi-line views count greedily wrapped lines against getMaxLines.
 */
package com.talsarix.talsaRixLib.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ASTextView extends TextView {

     public ASTextView(Context context, AttributeSet attr) {
          super(context, attr);
     }

     public int getPaddingHor() {
         return getPaddingLeft() + getPaddingRight();
     }

    public int getPaddingVer() {
        return getPaddingTop() + getPaddingBottom();
    }

    @Override
     public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
          int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
          int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

          Paint paint = new TextPaint(this.getPaint());
          String text = this.getText().toString();

          float newTextSize = getTextSize();
          float targetWidth = (float) (parentWidth - getPaddingHor());
          float targetHeight = (float) (parentHeight - getPaddingVer());

          float stepSize = newTextSize / 10f;

          for (int i = 0; i < 9; ++i) {
               newTextSize = this.getTextSize() - stepSize * i;
               paint.setTextSize(newTextSize);

               Rect bounds = new Rect();
               paint.getTextBounds(text, 0, text.length(), bounds);

               if(this.getMaxLines() == 1) {
                    // Both tests are strict: text exactly as wide as the target does not fit.
                    if (bounds.width() < targetWidth && paint.getFontSpacing() < targetHeight) {
                         break;
                    }
               } else {
                    String[] words = this.getText().toString().split(" ");
                    float widthArray[] = new float[words.length];
                    float space = paint.measureText(" ");
                    float lineWidth = 0;
                    int lines = 1;

                    // set when a single word is wider than a line
                    boolean bMoreLines = false;
                    for (int idx = 0; idx < words.length; ++idx) {
                         float b = paint.measureText(words[idx]);
                         widthArray[idx] = b;
                         // A space is counted before every word except the first.
                         lineWidth = lineWidth + b + (idx == 0 ? 0 : space);

                         if (lineWidth > targetWidth) {
                              // The first word alone overflows a line, so no wrapping can help at
                              // this size.
                              if(idx == 0) {
                                   bMoreLines = true;
                                   break;
                              }
                              lines += 1;
                              // The loop stops as soon as the count exceeds maxLines. The check
                              // after the loop then rejects this size.
                              if(lines > this.getMaxLines()){
                                   break;
                              }
                              if(b > targetWidth) {
                                   bMoreLines = true;
                                   break;
                              }
                              // The overflowing word starts the new line.
                              lineWidth = b;
                         }
                    }

                    // Height is not checked on this branch; only the line count limits the size.
                    if(!bMoreLines && lines <= getMaxLines()) {
                         break;
                    }
               }
          }

          this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
          setMeasuredDimension(parentWidth, parentHeight);
     }
}
