/*
 * Shows the result of checking a word, either as a status icon or as a progress spinner, both
 * inflated from the layout that viewId returns. status picks the icon for Accept, Alert or
 * Unknown, hides the spinner and shows the icon. progressShow, statusHide, progressHide and hide
 * toggle the two parts directly.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.zenlelor.android.slagalicalib.AppResources;

@Keep
public class ValidationView extends RelativeLayout {
    public enum Status { Unknown, Accept, Alert }

    private int cost;
    private ProgressBar prgBar;
    private ImageView imgCheckStatus;

    public ValidationView(Context context) {
        this(context, null);
    }

    /**
     * viewId is public and called from the constructor, so a subclass override chooses the layout,
     * and that override runs before the subclass's own fields are initialized.
     */
    public ValidationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater;
        inflater = (LayoutInflater) getContext().getSystemService(inflaterService);
        int resource = viewId();
        View view = inflater.inflate(resource, ValidationView.this, true);
        imgCheckStatus = (ImageView) view.findViewById(AppResources.id.imgCheckStatus);
        prgBar = (ProgressBar) view.findViewById(AppResources.id.prgBar);
    }

    public int viewId() { return AppResources.layout.view_validation; }

    public void image(int imageId) {
        imgCheckStatus.setImageResource(imageId);
    }

    public void progressHide() {
        prgBar.setVisibility(View.INVISIBLE);
    }

    public void progressShow() {
        prgBar.setVisibility(View.VISIBLE);
    }

    public void statusHide() {
        imgCheckStatus.setVisibility(View.INVISIBLE);
    }

    /**
     * Unknown passes resource id 0 instead of a drawable. The spinner is hidden on every call, so
     * after a check the icon takes the progress indicator's place.
     */
    public void status(Status status) {
        int imageId = -1;
        switch (status) {
            case Accept:
                imageId = AppResources.drawable.accept;
                break;
            case Alert:
                imageId = AppResources.drawable.alert;
                break;
            case Unknown:
                imageId = 0;
                break;
        }
        image(imageId);
        progressHide();
        imgCheckStatus.setVisibility(View.VISIBLE);
    }

    public void hide() {
        prgBar.setVisibility(View.INVISIBLE);
        imgCheckStatus.setVisibility(View.INVISIBLE);
    }

    /**
     * Exposed so callers can change the icon's focusability, as SlView.setCheckFocusable does.
     */
    public ImageView imgCheckStatus() {
        return imgCheckStatus;
    }

    public ProgressBar prgBar() {
        return prgBar;
    }
}
