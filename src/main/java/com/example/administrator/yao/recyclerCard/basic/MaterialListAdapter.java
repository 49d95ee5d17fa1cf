package com.example.administrator.yao.recyclerCard.basic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.recyclerCard.card.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * MaterialListView的适配器：每张card填充它自己的布局（布局id也是view type），再由布局的根
 * CardItemView绑定这张card。
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.ViewHolder> implements IMaterialListAdapter {
    /**
     * The backing list, handed out live by getAllList. The same card may sit at several places.
     */
    private final List<Card> mCardList = new ArrayList<>();

    /**
     * The flag lives on the holder because a holder is reused for other positions and must not be
     * scaled twice.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Whether the item's layout has been scaled from the 720x1280 design size yet.
         */
        private boolean isScaled;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the list's own context, the activity, since card views cast it to their
        // activity.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((CardItemView<Card>) holder.itemView).build(mCardList.get(position));
        // Scaled once, after the first build, so views that size or tag their children in build
        // ("NotScale") keep the size they set.
        if (!holder.isScaled) {
            holder.isScaled = true;
            scale(holder.itemView);
        }
    }

    /**
     * Scales a view and its children, skipping views tagged "NotScale" and the rows of nested
     * lists, which their own adapter scales.
     */
    private void scale(View view) {
        // A tagged view stops the walk, so none of its children are scaled either.
        if ("NotScale".equals(view.getTag())) {
            return;
        }
        AbViewUtil.scaleView(view);
        // A nested RecyclerView's children are skipped, since its rows come and go and its own
        // adapter scales them.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            // Only the children present after the first build are reached; views added by a later
            // build stay unscaled.
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCardList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so two card classes with the same layout share
        // holders and must bind to the same view class.
        return mCardList.get(position).getLayout();
    }

    @Override
    public void add(Card card) {
        mCardList.add(card);
        // The notify index is the new last index, e.g. size 3 after the add gives position 2.
        notifyItemInserted(mCardList.size() - 1);
    }

    /**
     * Inserts the card at the index, moving the cards from there on down by one.
     */
    public void add(int position, Card card) {
        // The position must be 0 to size; otherwise add throws before anything is notified.
        mCardList.add(position, card);
        notifyItemInserted(position);
    }

    @Override
    public void addAll(Collection<Card> cards) {
        mCardList.addAll(cards);
        // Every shown row is rebound, even when the collection was empty.
        notifyDataSetChanged();
    }

    @Override
    public void addAll(Card... cards) {
        // A null card is stored as is and fails later, when its view type is asked for.
        addAll(Arrays.asList(cards));
    }

    /**
     * Removes the first place the card sits at, at once, so the list is already shorter when this
     * returns. A card not in the list is ignored.
     */
    @Override
    public void remove(Card card, boolean notifyChanged) {
        // indexOf compares with equals; without an override, that means the same object.
        int position = mCardList.indexOf(card);
        if (position < 0) {
            return;
        }
        mCardList.remove(position);
        // With notifyChanged false, the list and the screen disagree until the caller notifies.
        if (notifyChanged) {
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mCardList.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return mCardList.isEmpty();
    }

    @Override
    public Card getCard(int pos) {
        return mCardList.get(pos);
    }

    @Override
    public int getPosition(Card card) {
        // This returns -1 when the card is absent.
        return mCardList.indexOf(card);
    }

    /**
     * The live backing list, not a copy.
     */
    public List<Card> getAllList() {
        return mCardList;
    }
}
