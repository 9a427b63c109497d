// Stand-in for the chat UI library, which no registry here serves: shows each message's text,
// the local user's (senderId) at the end of the row as outgoing, the others at its start.
package com.stfalcon.chatkit.messages;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String senderId;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView list;

    /**
     * The image loader is ignored in this stub; the library's adapter uses it to load avatars and
     * images.
     */
    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && list != null) list.scrollToPosition(0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(message.getText());
        text.setGravity(senderId.equals(message.getUser().getId()) ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }
}
