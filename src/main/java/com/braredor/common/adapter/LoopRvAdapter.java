/*
 * Gives a RecyclerView a strip of 64 dp square image views built in code, and cycles through the
 * given image resources by position.
 */
package com.braredor.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Images shown round and round: the list repeats without end. */
public class LoopRvAdapter extends RecyclerView.Adapter<LoopRvAdapter.Holder> {
    private final Context context;
    private final List<Integer> images;

    public LoopRvAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // The size is converted from dp to pixels. For example, density 2.0 gives 128 px squares.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images.get(position % images.size()));
    }

    @Override
    public int getItemCount() {
        // An empty list reports no items, because otherwise the modulo in onBindViewHolder would
        // divide by zero. Otherwise Integer.MAX_VALUE positions let scrolling go on practically
        // forever: with 3 images, position 5 shows images.get(2).
        return images.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
