/*
 * Abstract activity base that places a subclass's content under a sliding-up panel holding the
 * player. onCreate sets the subclass's content view, adds the card player fragment, finds the mini
 * player and the panel layout, and registers itself for panel callbacks. Sliding fades the mini
 * player out as the full player comes in, and state changes switch the player fragment's menu and
 * visibility hints. The panel gets a height, equal to the mini player's, only once the playing
 * queue has songs, through the service and queue callbacks.
 */
package com.dornezo.musicwavejava;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.palyingControlScreen.CardPlayerFragment;
import com.dornezo.musicwavejava.palyingControlScreen.MiniPlayerFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class SlidingMusicPanelActivity extends MusicServiceActivity implements SlidingUpPanelLayout.PanelSlideListener {

    private MiniPlayerFragment miniPlayer;
    private BaseAppActivity playerFragment;
    protected SlidingUpPanelLayout slidingLayout;

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        // Offset 0 is collapsed and 1 is expanded: at 0.25 the mini player has alpha 0.75, and it
        // is set to GONE only at exactly 1.
        if (miniPlayer.getView() != null) {
            miniPlayer.getView().setAlpha(1 - slideOffset);
            miniPlayer.getView().setVisibility(1 - slideOffset == 0f ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState mode) {
        // An anchored panel is sent back to collapsed; other states, such as dragging or hidden,
        // are ignored.
        switch (mode) {
            case COLLAPSED:
                onPanelCollapsed(panel);
                break;
            case EXPANDED:
                onPanelExpanded(panel);
                break;
            case ANCHORED:
                collapsePanel();
                break;
        }
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        // The panel height is set only when the playing queue is not empty.
        if (!(MusicController.getPlayingQueue().isEmpty()))
            slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public final void onGlobalLayout() {
                            // The listener removes itself so the height is set once, after the
                            // next layout pass, rather than on every layout.
                            slidingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            updatePanelHeight();
                        }
                    }
            );
    }

    /**
     * Shows the panel once the queue holds songs.
     */
    @Override
    public void onQueueChanged() {
        super.onQueueChanged();
        if (!MusicController.getPlayingQueue().isEmpty())
            updatePanelHeight();
    }

    public abstract View getContentView();

    public abstract void initFragments();

    public final SlidingUpPanelLayout.PanelState getPanelState() {
        // Returns null until onCreate has found the sliding layout.
        if (slidingLayout == null)
            return null;
        else
            return slidingLayout.getPanelState();
    }

    public final void expandPanel() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    private void collapsePanel() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void onBackPressed() {
        boolean handled = true;
        // With a zero panel height, an expanded panel is collapsed, and any other state falls
        // through to the default back handling.
        if (slidingLayout.getPanelHeight() == 0) {
            if (getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
                handled = false;
            } else {
                collapsePanel();
            }
        }
        if (!handled)
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView must supply a layout holding sliding_layout, player_fragment_container
        // and mini_player_fragment, because the lookups below depend on them.
        setContentView(getContentView());
        initFragments();
        ButterKnife.bind(this);
        getSupportFragmentManager().beginTransaction().add(R.id.player_fragment_container, new CardPlayerFragment()).commit();
        // commit is asynchronous; executing pending transactions now lets findFragmentById return
        // the card player just added.
        getSupportFragmentManager().executePendingTransactions();
        playerFragment = (BaseAppActivity) getSupportFragmentManager().findFragmentById(R.id.player_fragment_container);
        miniPlayer = (MiniPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.mini_player_fragment);
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        miniPlayer.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                expandPanel();
            }
        });

        // After the first layout, replays the restored panel state so the mini player and player
        // fragment match it; an expanded panel first gets a full slide so the mini player is
        // hidden.
        slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        slidingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        switch (getPanelState()) {
                            case COLLAPSED:
                                onPanelCollapsed(slidingLayout);
                                break;
                            case EXPANDED:
                                onPanelSlide(slidingLayout, 1);
                                onPanelExpanded(slidingLayout);
                                break;
                        }
                    }
                });

        // Register this activity as a panel slide listener
        slidingLayout.addPanelSlideListener(this);
    }

    public void onPanelCollapsed(View panel) {
        // Hides the full player's menu items and marks it not visible while only the mini player
        // shows.
        playerFragment.setMenuVisibility(false);
        playerFragment.setUserVisibleHint(false);
    }

    public void onPanelExpanded(View panel) {
        playerFragment.setMenuVisibility(true);
        playerFragment.setUserVisibleHint(true);
    }

    public final void updatePanelHeight() {
        // The dimension is converted to whole pixels before it becomes the panel height.
        slidingLayout.setPanelHeight(getResources().getDimensionPixelSize(R.dimen.mini_player_height));
    }

    @SuppressLint("InflateParams")
    public final View createPanelView() {
        // Inflated without a parent, so the root's layout params are not applied; the main content
        // then goes into its content_container.
        View panelView = getLayoutInflater().inflate(R.layout.sliding_music_panel, null);
        getLayoutInflater().inflate(R.layout.waveplayer_activity_main_content, (ViewGroup) panelView.findViewById(R.id.content_container));
        return panelView;
    }
}
