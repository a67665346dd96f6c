/*
 * Opens UserPostActivity for one user when a ranking row is clicked, passing the user's id as the
 * extra userId. The handler's target must be a ListStateHolder, which supplies the context and
 * starts the activity. All three mode branches run the same steps, so the mode does not change the
 * result.
 */
package app.ui.longclick;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.entity.user;
import com.elderex.toolbox.main.library.rank.UserPostActivity;

import app.adapter.ResponseHandler;

public final class UserPostClickListener implements View.OnClickListener {
    public final int mode;
    public final ResponseHandler presenter;
    /**
     * Read only on click, where getUserId is called on it, so it must be non-null by then.
     */
    public final user user;

    public UserPostClickListener(ResponseHandler responseHandler, user user, int mode) {
        this.mode = mode;
        this.presenter = responseHandler;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Throws ClassCastException if the handler's target is anything other than a
                // ListStateHolder.
                ListStateHolder listStateHolder = (ListStateHolder) this.presenter.target;
                Intent intent = new Intent(listStateHolder.context, UserPostActivity.class);
                intent.putExtra("userId", this.user.getUserId());
                listStateHolder.startActivity(intent);
                return;
            }
            case 1: {
                ListStateHolder listStateHolder = (ListStateHolder) this.presenter.target;
                Intent intent = new Intent(listStateHolder.context, UserPostActivity.class);
                intent.putExtra("userId", this.user.getUserId());
                listStateHolder.startActivity(intent);
                return;
            }
            default: {
                ListStateHolder listStateHolder = (ListStateHolder) this.presenter.target;
                Intent intent = new Intent(listStateHolder.context, UserPostActivity.class);
                intent.putExtra("userId", this.user.getUserId());
                listStateHolder.startActivity(intent);
                return;
            }
        }
    }
}
