// Stand-in for the CircularReveal library's pre-Lollipop animator (not served): its listener, which
// the attachment panel's pre-Lollipop hide path (AttachmentHideListener) implements.
package io.codetail.animation;

public abstract class SupportAnimator {
    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
