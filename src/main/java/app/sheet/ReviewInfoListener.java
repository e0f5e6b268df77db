/*
 * Copies the task's result into owner.reviewInfo only when task.f() is true; otherwise the field
 * keeps its previous value.
 */
package app.sheet;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoListener implements c.c.b.d.a.h.a_2 {
    public final ReviewPrompt owner;

    public ReviewInfoListener(ReviewPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.c.b.d.a.h.r task) {
        if (task.f()) {
            owner.reviewInfo = (ReviewInfo) task.e();
        }
    }
}
