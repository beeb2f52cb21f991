/*
 * Lets a RelativeLayout act as a Checkable by forwarding check state to the first Checkable view
 * found inside it once inflation ends. It also takes every touch itself. With no Checkable inside,
 * it reports unchecked and ignores changes.
 */
package ch.renlevio.jo.app.searchsettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableLayout extends RelativeLayout implements Checkable {

    /**
     * Set only in onFinishInflate; it stays null when nothing Checkable exists, and views added
     * later are never picked up.
     */
    Checkable checkable;

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Returns the first Checkable descendant, searched depth-first.
    private static Checkable travel(ViewGroup group){
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A ViewGroup child is searched inside but never returned itself, even if it
            // implements Checkable. For example, children [TextView, FrameLayout holding a
            // CheckBox] yield the CheckBox.
            if (child instanceof ViewGroup){
                Checkable c =  travel((ViewGroup) child);
                if (c != null)
                    return c;
            }else{
                if (child instanceof Checkable){
                    return (Checkable) child;
                }
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkable = travel(this);
    }

    @Override
    public boolean isChecked() {
        // Returns false when no Checkable was found.
        return checkable != null && checkable.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkable != null){
            checkable.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        if (checkable != null){
            checkable.toggle();
        }
    }

    // Keeps touch events away from the children so the whole layout acts as one item.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
