/*
 * Binds each comment to a row that shows its star rating in a rating bar and its text.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.Comment;

import java.util.List;

public class CommentAdapter extends ListBaseAdapter<Comment> {

    public CommentAdapter(Context context) {
        super(context);
    }

    public CommentAdapter(Context context, List<Comment> items) {
        super(context, items);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row comes from inflateHolder with the passed-in view; pair.first is the row handed
        // back to the list and pair.second holds its bound child views.
        Pair<View, CommentViewHolder> pair = inflateHolder(view, R.layout.layout_comment_item, CommentViewHolder.class);
        CommentViewHolder holder = pair.second;
        Comment comment = getItem(i);
        holder.rating.setRating(comment.getStars());
        holder.content.setText(comment.getComment());
        return pair.first;
    }

    /**
     * Each field is tagged with the layout id of the view it is bound to.
     */
    static class CommentViewHolder {
        @FieldIndex(R.id.comment_item_rating)
        RatingBar rating;
        @FieldIndex(R.id.comment_item_content)
        TextView content;
    }
}
