package app.dispatch9;

import V3.c0_2;

import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import e4.l_2;

import java.util.List;

import je.x_2;

import o4.n_2;

import app.dispatch9.i_2;
import app.dispatch9.j;

import touch.f_2;

import t3.G_2;
import t3.S_2;
import t3.U_2;
import t3.V_2;
import t3.X_2;
import t3.g0_2;
import t3.i0_2;
import t3.k_2;

/**
 * Passes player, cue, layout and controller callbacks to the one PlayerView given at construction;
 * the empty overrides ignore those events.
 */
public final class PlayerViewListener implements U_2, l_2, View.OnLayoutChangeListener, f_2, i_2 {
    public final PlayerView playerView;

    /**
     * One holder reused for every period lookup, so a track change allocates no new period object.
     */
    public final g0_2 period;

    public Object lastPeriodUid;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        this.period = new g0_2();
    }

    @Override
    public void A() {}

    @Override
    public void C(boolean flag) {}

    @Override
    public void a(int i) {}

    @Override
    public void b(int i) {
        // The controller's c() runs only when both b() and x hold; otherwise this event changes
        // nothing.
        PlayerView playerView = this.playerView;
        if (playerView.b() && playerView.x) {
            j controller = playerView.j;
            if (controller != null) {
                controller.c();
            }
        }
    }

    @Override
    public void c(i0_2 timeline, int i) {
        x_2.b(this, timeline, i);
    }

    @Override
    public void d(List list) {}

    @Override
    public void e(List cues) {
        SubtitleView subtitleView = this.playerView.g;
        if (subtitleView != null) {
            subtitleView.setCues(cues);
        }
    }

    @Override
    public void g(boolean flag) {}

    @Override
    public void h() {}

    /**
     * Same controller rule as b(int), but failing it calls c(false) instead of doing nothing; h()
     * always runs first.
     */
    @Override
    public void i(int state, boolean playWhenReady) {
        PlayerView playerView = this.playerView;
        playerView.h();
        if (playerView.b() && playerView.x) {
            j controller = playerView.j;
            if (controller != null) {
                controller.c();
            }
        } else {
            playerView.c(false);
        }
    }

    /**
     * As i(int, boolean), with j() also run before the controller check.
     */
    @Override
    public void l(int i) {
        PlayerView playerView = this.playerView;
        playerView.h();
        playerView.j();
        if (playerView.b() && playerView.x) {
            j controller = playerView.j;
            if (controller != null) {
                controller.c();
            }
        } else {
            playerView.c(false);
        }
    }

    @Override
    public void o(boolean flag) {}

    @Override
    public void p(k_2 value) {}

    @Override
    public void q(V_2 value) {}

    @Override
    public void r(S_2 value) {}

    @Override
    public void u(int i) {}

    @Override
    public void w(int i, boolean flag) {}

    // Remembers the current period; while it is kept, an unchanged window index skips the view update.
    @Override
    public void x(c0_2 trackGroups, n_2 trackSelections) {
        PlayerView playerView = this.playerView;
        i0_2 timeline = playerView.m.Z0();
        // An empty timeline has no period to remember, so the uid is dropped and the view is
        // updated.
        if (timeline.p()) {
            lastPeriodUid = null;
        } else if (playerView.m.T0().b == 0) {
            if (this.lastPeriodUid != null) {
                int periodIndex = timeline.b(this.lastPeriodUid);
                // -1 means the remembered period is no longer in the timeline, so it is forgotten
                // and the view is updated.
                if (periodIndex != -1) {
                    int lastWindowIndex = timeline.f(periodIndex, this.period, false).c;
                    if (this.playerView.m.h0() == lastWindowIndex) {
                        return;
                    }
                }
                lastPeriodUid = null;
            }
        } else {
            int currentPeriodIndex = this.playerView.m.N();
            // Only this branch stores a new uid.
            this.lastPeriodUid = timeline.f(currentPeriodIndex, this.period, true).b;

        }
        // Reached on every path except the early return above.
        playerView.k(false);
    }

    @Override
    public void y(G_2 value, int i) {
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Assumes this listener is only added to a TextureView; any other view type throws
        // ClassCastException here.
        PlayerView.a((TextureView) view, this.playerView.z);
    }
}
