/*
 * Describes one section for SectionedRecyclerViewAdapter. Subclasses set the layout ids and item
 * count and bind the rows. The adapter reads visible, the header and footer flags and state to
 * work out how many rows the section takes and which layout each row uses. A change of state or
 * visibility only alters what the adapter computes on its next pass over the sections.
 */
package com.peltara.literacy.utils.sectioned;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One part of a {@link SectionedRecyclerViewAdapter}: an optional header, its items (or a loading
 * or failed view, by {@link State}) and an optional footer, each from its own layout.
 */
public abstract class Section {

    public enum State { LOADING, LOADED, FAILED }

    /**
     * Starts LOADED, so a new section shows its items until its state is changed.
     */
    private State state = State.LOADED;

    /**
     * A hidden section takes no rows and is skipped in every position walk of the adapter.
     */
    protected boolean visible = true;
    protected boolean hasHeader = false;
    protected boolean hasFooter = false;

    /**
     * Null means the section has no such layout; the adapter throws if it has to inflate one.
     */
    protected Integer headerResourceId;
    protected Integer footerResourceId;
    protected int itemResourceId;
    protected Integer loadingResourceId;
    protected Integer failedResourceId;

    public Section() {
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final State getState() {
        return state;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final boolean hasFooter() {
        return hasFooter;
    }

    public final Integer getHeaderResourceId() {
        return headerResourceId;
    }

    public final Integer getFooterResourceId() {
        return footerResourceId;
    }

    public final int getItemResourceId() {
        return itemResourceId;
    }

    public final Integer getLoadingResourceId() {
        return loadingResourceId;
    }

    public final Integer getFailedResourceId() {
        return failedResourceId;
    }

    /**
     * Rows this section takes in the adapter: header, content (one row while loading or failed)
     * and footer.
     */
    public final int getSectionItemsTotal() {
        // Loading and failed take a single row whatever getContentItemsTotal says. For example, a
        // header, a footer and 3 items give 5 rows when LOADED and 3 rows when LOADING.
        int contentItemsTotal = state == State.LOADED ? getContentItemsTotal() : 1;
        return contentItemsTotal + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    /**
     * Asked only while the state is LOADED.
     */
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * @param position the position of the item inside this section's content
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * These defaults use an EmptyViewHolder and bind nothing, for sections whose header, footer,
     * loading or failed views never change.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getLoadingViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindLoadingViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFailedViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
    }
}
