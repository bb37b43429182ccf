/*
 * Shows a list of code types, each row an icon and a label taken from its ResultContext entry; all
 * rows share one layout and one holder type, and each row's click is wired once in the holder.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import app.callback2.ViewClickDispatcher;

import app.model.filter.ResultContext;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class CodeTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and not final, so callers assign it after construction.
     */
    public CodeTypeClickListener listener;
    public final List<ResultContext> codeTypes;

    @Override
    public int getItemViewType(int i) {
        // Every position reports type 2 and onCreateViewHolder ignores the type, so all rows are
        // built alike.
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = StringUtils.inflate(viewGroup, R.layout.view_create_type, viewGroup, false);
        return new CodeTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CodeTypeViewHolder) {
            CodeTypeViewHolder holder = (CodeTypeViewHolder) viewHolder;
            holder.icon.setImageResource(codeTypes.get(i).type.getIconRes());
            ResultContext resultContext = codeTypes.get(i);
            // The label is resolved with the context stored on the same entry.
            holder.text.setText(resultContext.type.getLabel(resultContext.context));
        }
    }

    public interface CodeTypeClickListener {
    }

    public CodeTypeAdapter(List<ResultContext> list) {
        codeTypes = list;
    }

    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        if (codeTypes == null) {
            return 0;
        }
        return codeTypes.size();
    }

    public final class CodeTypeViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public static final int DEFAULT_VALUE = 0;
        /**
         * Gives code that holds only the holder a reference back to its adapter.
         */
        public final CodeTypeAdapter adapter = CodeTypeAdapter.this;
        public final ImageView icon;
        public final TextView text;

        public CodeTypeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new ViewClickDispatcher(this, 2));
            icon = itemView.findViewById(R.id.iv_code_type_icon);
            text = itemView.findViewById(R.id.tv_code_type_text);
        }
    }

}
