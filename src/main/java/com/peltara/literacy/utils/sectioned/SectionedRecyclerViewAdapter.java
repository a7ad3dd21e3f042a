/*
 * Lays out the sections end to end as one list. Every position lookup walks the visible sections
 * in insertion order, summing their row counts until the position falls inside one. It then picks
 * header, footer, loading, failed or item from where the position sits and from the section's
 * state. Each added section gets its own block of five view type numbers, so onCreateViewHolder
 * can map a view type back to its section and layout. onBindViewHolder hands the row to that
 * section with a position inside its content.
 */
package com.peltara.literacy.utils.sectioned;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.literacy.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A RecyclerView adapter made of {@link Section}s shown one after another. Layouts are inflated
 * with data binding where they have it; the binding is kept on the view under
 * R.id.baseViewHolder_binding_key for the section's view holder.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Offsets within a section's block of view types; a row's view type is the section's base plus
     * one of these.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    public static final int VIEW_TYPE_LOADING = 3;
    public static final int VIEW_TYPE_FAILED = 4;
    /**
     * Size of each block, so consecutive sections get bases 0, 5, 10 and so on.
     */
    private static final int VIEW_TYPE_QTY = 5;

    /**
     * Clicks on items (not headers or footers); the position is inside the item's section.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Insertion order is display order, since both maps are LinkedHashMaps keyed by tag.
     */
    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final LinkedHashMap<String, Integer> sectionViewTypeNumbers = new LinkedHashMap<>();
    /**
     * Only ever grows, so a removed section's numbers are never handed out again. The third
     * section added gets base 10 and so view types 10 to 14.
     */
    private int viewTypeCount = 0;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    /**
     * Adding under a tag already present replaces that section in place, keeping its spot in the
     * order, and gives it a fresh block of view types. None of the add or remove methods notify
     * the RecyclerView.
     */
    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        sectionViewTypeNumbers.put(tag, viewTypeCount);
        viewTypeCount += VIEW_TYPE_QTY;
        if (section instanceof StatelessSection) ((StatelessSection<?>) section).setAdapter(this);
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeSection(String tag) {
        sections.remove(tag);
        sectionViewTypeNumbers.remove(tag);
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypeNumbers.clear();
    }

    /**
     * A copy, so changing the returned list leaves the adapter's sections alone.
     */
    public List<Section> getSections() {
        return new ArrayList<>(sections.values());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: section A, with a header and 3 loaded items, covers rows 0 to 3. A hidden
        // section B is skipped. Section C, with a header, a footer and LOADING state, covers rows
        // 4 to 6. Row 5 is neither C's first nor its last row, so the result is C's base plus
        // VIEW_TYPE_LOADING, which is 13 if C's base is 10.
        int currentPos = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (!section.isVisible()) continue;
            int sectionTotal = section.getSectionItemsTotal();
            if (position >= currentPos && position <= currentPos + sectionTotal - 1) {
                int viewType = sectionViewTypeNumbers.get(entry.getKey());
                // Header and footer are tested before the state, so they stay in place while the
                // content row shows loading or failed.
                if (section.hasHeader() && position == currentPos) return viewType + VIEW_TYPE_HEADER;
                if (section.hasFooter() && position == currentPos + sectionTotal - 1) {
                    return viewType + VIEW_TYPE_FOOTER;
                }
                switch (section.getState()) {
                    case LOADING:
                        return viewType + VIEW_TYPE_LOADING;
                    case FAILED:
                        return viewType + VIEW_TYPE_FAILED;
                    default:
                        return viewType + VIEW_TYPE_ITEM_LOADED;
                }
            }
            currentPos += sectionTotal;
        }
        // Reached for a negative position or for one at or past getItemCount.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Finds the section whose block holds this view type; the remainder after subtracting the
        // base picks the layout and the matching holder factory.
        for (Map.Entry<String, Integer> entry : sectionViewTypeNumbers.entrySet()) {
            int base = entry.getValue();
            if (viewType >= base && viewType < base + VIEW_TYPE_QTY) {
                Section section = sections.get(entry.getKey());
                switch (viewType - base) {
                    case VIEW_TYPE_HEADER:
                        return section.getHeaderViewHolder(inflate(section.getHeaderResourceId(), parent));
                    case VIEW_TYPE_FOOTER:
                        return section.getFooterViewHolder(inflate(section.getFooterResourceId(), parent));
                    case VIEW_TYPE_LOADING:
                        return section.getLoadingViewHolder(inflate(section.getLoadingResourceId(), parent));
                    case VIEW_TYPE_FAILED:
                        return section.getFailedViewHolder(inflate(section.getFailedResourceId(), parent));
                    default:
                        return section.getItemViewHolder(inflate(section.getItemResourceId(), parent));
                }
            }
        }
        // Reached when the view type belongs to no current section, for example one removed after
        // its view types were handed out.
        throw new IllegalArgumentException("Invalid viewType " + viewType);
    }

    private View inflate(Integer layoutResourceId, ViewGroup parent) {
        // Checked here because the layout ids are nullable Integers, and passing a null one on to
        // inflation would fail while unboxing.
        if (layoutResourceId == null) {
            throw new NullPointerException("Missing layout resource for a section view type");
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // DataBindingUtil.inflate gives null for a layout without a data binding root, so such
        // layouts fall back to a plain inflate. attachToRoot stays false because the RecyclerView
        // adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutResourceId, parent, false);
        if (binding == null) return inflater.inflate(layoutResourceId, parent, false);
        View root = binding.getRoot();
        // Kept on the root view so the section's holder can fetch the binding from it.
        root.setTag(R.id.baseViewHolder_binding_key, binding);
        return root;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int currentPos = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (!section.isVisible()) continue;
            int sectionTotal = section.getSectionItemsTotal();
            if (position >= currentPos && position <= currentPos + sectionTotal - 1) {
                if (section.hasHeader() && position == currentPos) {
                    section.onBindHeaderViewHolder(holder);
                    return;
                }
                if (section.hasFooter() && position == currentPos + sectionTotal - 1) {
                    section.onBindFooterViewHolder(holder);
                    return;
                }
                switch (section.getState()) {
                    case LOADING:
                        section.onBindLoadingViewHolder(holder);
                        return;
                    case FAILED:
                        section.onBindFailedViewHolder(holder);
                        return;
                    default:
                        // Found by a second walk over the sections and captured when the row is
                        // bound. The click then reports the content index the row had at its last
                        // bind.
                        final int positionInSection = getPositionInSection(position);
                        section.onBindItemViewHolder(holder, positionInSection);
                        if (onItemClickListener != null) {
                            holder.itemView.setOnClickListener(
                                    v -> onItemClickListener.onItemClick(v, positionInSection));
                        }
                        return;
                }
            }
            currentPos += sectionTotal;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /**
     * The section that shows the row at this adapter position.
     */
    public Section getSectionForPosition(int position) {
        int currentPos = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) continue;
            int sectionTotal = section.getSectionItemsTotal();
            if (position >= currentPos && position <= currentPos + sectionTotal - 1) return section;
            currentPos += sectionTotal;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /**
     * The index inside its section's content of the item at this adapter position.
     */
    public int getPositionInSection(int position) {
        int currentPos = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) continue;
            int sectionTotal = section.getSectionItemsTotal();
            if (position >= currentPos && position <= currentPos + sectionTotal - 1) {
                // Subtracts the header row. In a section that starts at 0 and has a header,
                // adapter position 2 is content index 1, and the header row itself gives -1.
                return position - currentPos - (section.hasHeader() ? 1 : 0);
            }
            currentPos += sectionTotal;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /**
     * A holder for the views a section does not bind (empty header, footer, loading, failed).
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
