/*
 * Binds files into a sectioned RecyclerView, with DetailParentModel headers over DetailChildModel
 * rows, and tracks which rows the user ticks. Each row shows the file name, a size string from
 * getStringSizeLengthFile and an icon chosen by fileType. Ticking the checkbox toggles the row in
 * selectedList and reports the file to UpdateSizeInterface. Tapping the row opens the file in
 * another app. The static helpers measure single files or whole directory trees and turn byte
 * counts into KB or MB labels.
 */
package com.file.remover.duplicatefile.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.file.remover.duplicatefile.R;
import com.file.remover.duplicatefile.models.DetailChildModel;
import com.file.remover.duplicatefile.models.DetailParentModel;
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends SectionRecyclerViewAdapter<DetailParentModel, DetailChildModel, DetailAdapter.ParentViewHolder, DetailAdapter.ChildViewHolder> {


    Context context;
    /**
     * Compared against "Image", "Video" and "Audio" to choose the row icon; any other value sets
     * no icon.
     */
    String fileType;
    /**
     * Rows ticked through the checkbox during this adapter's lifetime; membership here, not the
     * model's flag, decides whether a click checks or unchecks.
     */
    ArrayList<DetailChildModel> selectedList;
    UpdateSizeInterface updateSizeInterface;


    public DetailAdapter(Context context, List<DetailParentModel> sectionItemList, String fileType, UpdateSizeInterface updateSizeInterface) {
        super(context, sectionItemList);
        this.context = context;
        this.updateSizeInterface = updateSizeInterface;
        selectedList = new ArrayList<>();
        this.fileType = fileType;
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only child rows carry a checkbox; clearing its change listener means a reused view keeps
        // no listener from its old row.
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            viewHolder.checkBox.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public ParentViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_parent_row, sectionViewGroup, false);
        return new ParentViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_child_row, childViewGroup, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(ParentViewHolder sectionViewHolder, int sectionPosition, DetailParentModel section) {
        sectionViewHolder.name.setText(section.getName());
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int sectionPosition, int childPosition, DetailChildModel detailChildModel) {

        // The child model's name holds a full path, so this File supplies both the display name
        // and the byte length.
        File file = new File(detailChildModel.getName());

        childViewHolder.name.setText(file.getName());
        childViewHolder.size.setText(getStringSizeLengthFile(file.length()));

        childViewHolder.checkBox.setChecked(detailChildModel.isSelected());
        if (fileType.equals("Image")) {
            childViewHolder.image.setImageResource(R.drawable.images);
        } else if (fileType.equals("Video")) {
            childViewHolder.image.setImageResource(R.drawable.videos);
        } else if (fileType.equals("Audio")) {
            childViewHolder.image.setImageResource(R.drawable.audios);
        }


        if (detailChildModel.isSelected()) {
            childViewHolder.checkBox.setChecked(true);
        } else {
            childViewHolder.checkBox.setChecked(false);
        }

        // Listeners from an earlier bind are removed before the new click listener is attached, so
        // a click runs only this row's handler.
        childViewHolder.checkBox.setOnCheckedChangeListener(null);
        childViewHolder.checkBox.setOnClickListener(null);

        childViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the first click on a row not yet in the list adds it and reports
                // "Check"; a second click removes it and reports "UnCheck".
                if (selectedList.contains(detailChildModel)) {
                    detailChildModel.setSelected(false);
                    selectedList.remove(detailChildModel);
                    updateSizeInterface.onClick(file, "UnCheck");
                } else {
                    detailChildModel.setSelected(true);
                    selectedList.add(detailChildModel);
                    updateSizeInterface.onClick(file, "Check");
                }
            }
        });

        childViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(detailChildModel.getName()));
                else
                    contentUri = Uri.fromFile(new File(detailChildModel.getName()));
                String mimeType;
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(contentUri.toString()))) {
                    mimeType = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(contentUri.toString()));
                } else {
                    mimeType = "*/*";
                }
                intent.setDataAndType(contentUri, mimeType);
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // With no installed app to handle the intent, the user is told so.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No app found to open this file!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Returns the file's size as a signed label: "Check" adds it and any other type subtracts it
     * from zero. Bytes are divided by 1000 for KB and that result by 1024 for MB. For example, a
     * checked 2,048,000-byte file gives "2.0 MB", while "UnCheck" on 500,000 bytes gives "-500.0
     * KB", because negative values never reach the MB branch.
     */
    public static String getTotalFolderSize(File file, String type) {
        double folderSize = 0.0;

        if (type.equals("Check")) {
            folderSize = folderSize + getFolderSize(file) / 1000.0;
        } else {
            folderSize = folderSize - getFolderSize(file) / 1000.0;
        }

        if (folderSize >= 1024) {
            return folderSize / 1024.0 + " MB";
        } else {

            return folderSize + " KB";
        }

    }

    /**
     * Uses the same KB/MB scaling as getTotalFolderSize but without a sign; for example, 512,000
     * bytes gives "512.0 KB".
     */
    public static String getFolderSizeLabel(File file) {
        double folderSize = getFolderSize(file) / 1000.0;
        if (folderSize >= 1024) {
            return folderSize / 1024.0 + " MB";
        } else {
            return folderSize + " KB";
        }
    }

    /**
     * Sums file lengths recursively through every subdirectory; for a plain file the result is
     * File.length(), which is 0 for a missing path.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles() returns null for unreadable directories
            if (children != null) {
                for (File child : children) {
                    size += getFolderSize(child);
                }
            }
        } else {
            size = file.length();
        }
        return size;

    }

    /**
     * Uses binary units, formatted to two decimals: 1,572,864 bytes is at least 1024*1024, so it
     * prints "1.50 Mb". Sizes of 1024^4 bytes or more match no branch and return an empty string.
     */
    public String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if (size < sizeMb)
            return df.format(size / sizeKb) + " Kb";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " Mb";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " Gb";

        return "";
    }

    /**
     * Returns the live list rather than a copy, so callers see later clicks, and any change they
     * make affects the toggle logic.
     */
    public ArrayList<DetailChildModel> getSelectedFiles() {
        return selectedList;
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public ParentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.detail_parent_row_name);
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        TextView name, size;
        CheckBox checkBox;
        ConstraintLayout layout;
        ImageView image;

        public ChildViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.detail_child_row_name);
            // The selected state lets the name TextView run a marquee when its layout sets marquee
            // ellipsizing.
            name.setSelected(true);
            size = itemView.findViewById(R.id.detail_child_row_size);
            checkBox = itemView.findViewById(R.id.detail_child_row_check);
            layout = itemView.findViewById(R.id.detail_child_row_layout);
            image = itemView.findViewById(R.id.detail_child_row_image);
        }
    }

    /**
     * Called after selectedList is updated, with "Check" or "UnCheck" as the type.
     */
    public interface UpdateSizeInterface {
        void onClick(File file, String type);
    }
}
