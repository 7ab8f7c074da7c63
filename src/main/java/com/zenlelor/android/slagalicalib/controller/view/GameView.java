package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenlelor.android.slagalicalib.view.AttachableFrameLayout;

import java.lang.reflect.ParameterizedType;

/**
 * Holder of one game's panel. The panel class is the type argument of the subclass
 * (GameViewSl extends GameView&lt;SlView&gt;); it is built through its (Context) constructor and
 * fills this view.
 */
public abstract class GameView<T extends View> extends AttachableFrameLayout {
    private T panel;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<?> panelClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            panel = (T) panelClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public T panel() {
        return panel;
    }
}
