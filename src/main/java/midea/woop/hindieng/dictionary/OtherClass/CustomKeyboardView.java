/*
 * Adds to the platform keyboard view a way to attach an animation and make the view visible only
 * when that animation finishes. Callers can keep the keyboard hidden during the transition and
 * have it appear once the animation ends.
 */
package midea.woop.hindieng.dictionary.OtherClass;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAnimated(Animation animation) {

        // This replaces any listener already set on the animation. Only the end callback does
        // anything; the start and repeat callbacks are left empty.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                CustomKeyboardView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.setAnimation(animation);
    }
}
