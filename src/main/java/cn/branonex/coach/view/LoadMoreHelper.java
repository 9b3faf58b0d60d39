package cn.branonex.coach.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.branonex.coach.R;

/**
 * Footer row of a RecyclerView list. Once the footer is laid out in the list (the user reached
 * the end) it asks for the next page through onMore; setLoading(false) ends that load.
 */
public class LoadMoreHelper extends FrameLayout {

    public interface OnMoreListener {
        void onMore();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_DONE = 2;

    private final RecyclerView recyclerView;
    private final TextView loadMoreText;
    private final ProgressBar progressBar;
    private OnMoreListener onMoreListener;
    private int state = STATE_IDLE;

    public LoadMoreHelper(Context context, @DrawableRes int background, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        LayoutInflater.from(context).inflate(R.layout.layout_loadmore, this, true);
        loadMoreText = (TextView) findViewById(R.id.load_more);
        progressBar = (ProgressBar) findViewById(R.id.load_more_progress);
        setBackgroundResource(background);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnMoreListener(OnMoreListener listener) {
        this.onMoreListener = listener;
    }

    private void checkLoadMore() {
        // The footer is the last row, so it is attached to the list only near the end.
        if (state == STATE_IDLE && getParent() == recyclerView && onMoreListener != null) {
            setLoading(true);
            onMoreListener.onMore();
        }
    }

    public void setLoading(boolean loading) {
        state = loading ? STATE_LOADING : STATE_IDLE;
        setOnClickListener(null);
        setClickable(false);
        progressBar.setVisibility(VISIBLE);
        loadMoreText.setText(R.string.hard_loading);
    }

    public void showEmpty() {
        state = STATE_DONE;
        setOnClickListener(null);
        setClickable(false);
        progressBar.setVisibility(GONE);
        loadMoreText.setText(R.string.no_more);
    }

    /**
     * Shows a message instead of the progress; a clickable message starts the load again.
     */
    public void showMessage(String message, boolean clickable) {
        state = STATE_DONE;
        progressBar.setVisibility(GONE);
        loadMoreText.setText(message);
        if (clickable) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreListener != null) {
                        setLoading(true);
                        onMoreListener.onMore();
                    }
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }
}
