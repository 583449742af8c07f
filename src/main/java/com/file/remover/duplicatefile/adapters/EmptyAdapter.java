/*
 * Lists folders from EmptyFolderModel entries in a flat RecyclerView with a checkbox per row, and
 * collects the ticked ones in selectedList for getSelected. Binding copies the model's selected
 * flag to the checkbox before attaching a change listener that updates both the flag and the list.
 * Recycling strips that listener, so a reused view's next bind cannot act on its old model.
 */
package com.file.remover.duplicatefile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.file.remover.duplicatefile.R;
import com.file.remover.duplicatefile.models.EmptyFolderModel;

import java.io.File;
import java.util.ArrayList;

public class EmptyAdapter extends RecyclerView.Adapter<EmptyAdapter.viewHolder> {

    Context context;
    ArrayList<EmptyFolderModel> arrayList;
    /**
     * Holds models in the order they were ticked; only the checkbox listener adds or removes
     * entries.
     */
    private ArrayList<EmptyFolderModel> selectedList;


    public EmptyAdapter(Context context, ArrayList<EmptyFolderModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        selectedList = new ArrayList<>();
    }

    @Override
    public void onViewRecycled(@NonNull viewHolder holder) {
        super.onViewRecycled(holder);

            // Without this, setChecked in the next bind would fire the previous row's listener and
            // change that row's model and selectedList.
            if (holder.checkBox != null)
                holder.checkBox.setOnCheckedChangeListener(null);

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_folder_row, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        EmptyFolderModel model = arrayList.get(position);

        File file = new File(model.getName());

        // The size view shows the folder's own name, and the name view shows its absolute path.
        holder.size.setText(file.getName());
        holder.name.setText(file.getAbsolutePath());

        if (model.isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // CompoundButton calls this only when the checked state actually changes; for
                // example, a tick adds the model once and an untick removes it.
                if (isChecked) {
                    model.setSelected(true);
                    selectedList.add(model);
                } else {
                    model.setSelected(false);
                    selectedList.remove(model);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<EmptyFolderModel> getSelected() {
        return selectedList;
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        TextView name, size;
        CheckBox checkBox;
        ConstraintLayout layout;


        public viewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.empty_folder_row_name);
            name.setSelected(true);
            size = itemView.findViewById(R.id.empty_folder_row_size);
            checkBox = itemView.findViewById(R.id.empty_folder_row_check);
            layout = itemView.findViewById(R.id.empty_folder_row_layout);

        }
    }
}
