/*
 * Scans external storage for groups of duplicate files of one type, or for empty folders, lets the
 * user pick entries, and deletes the picked ones. onCreateView reads the "type" argument, sets the
 * action bar title and starts LongTask. That task fills arrayList through DuplicateFinder, or
 * fills emptyFolderList, on a background thread, then binds a DetailAdapter or an EmptyAdapter.
 * The delete button copies the adapter's selection into a field and asks for confirmation.
 * DeleteLongTask then removes those paths and navigates to deletionSuccessFragment with the count.
 * An empty scan goes straight to that screen with NotFound. DetailAdapter reports check and
 * uncheck events back through onClick, which keeps a running size of the selection.
 */
package com.file.remover.duplicatefile.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.file.remover.duplicatefile.R;
import com.file.remover.duplicatefile.adapters.DetailAdapter;
import com.file.remover.duplicatefile.adapters.EmptyAdapter;
import com.file.remover.duplicatefile.models.DetailChildModel;
import com.file.remover.duplicatefile.models.DetailParentModel;
import com.file.remover.duplicatefile.models.EmptyFolderModel;
import com.file.remover.duplicatefile.utils.DuplicateFinder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DetailFragment extends BaseFragment implements DetailAdapter.UpdateSizeInterface {
    RecyclerView recyclerView;
    private DetailAdapter adapter;
    private EmptyAdapter emptyAdapter;
    /**
     * Holds one DetailParentModel per duplicate group, labelled "Set\t1", "Set\t2" and so on, each
     * with its paths as children.
     */
    private ArrayList<DetailParentModel> arrayList;
    /**
     * Rebuilt for each group during the scan; after the scan it points at the last group's
     * children.
     */
    private ArrayList<DetailChildModel> childList;
    /**
     * DuplicateFinder fills this map. Only value lists holding more than one path become sets.
     */
    Map<String, List<String>> lists;
    MaterialCardView btnDelete;
    /**
     * The selection at the moment delete was clicked; DeleteLongTask deletes it and reports its
     * size.
     */
    private ArrayList<DetailChildModel> selectedItemsList;
    private ArrayList<EmptyFolderModel> emptyFolderList;
    private ArrayList<EmptyFolderModel> selectedEmptyItemsList;
    TextView txtDuplicates, txtSize;
    private String fileType;
    View root;
    private Dialog dialogProgress;
    /**
     * Running byte total of checked files, changed only by onClick and starting at 0.
     */
    private long fileSize;
    String path = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_detail, container, false);
        recyclerView = root.findViewById(R.id.frag_detail_recycler);
        btnDelete = root.findViewById(R.id.frag_detail_delete);
        txtDuplicates = root.findViewById(R.id.frag_detail_duplicates);
        txtSize = root.findViewById(R.id.frag_detail_size);
        // Without arguments the bare layout is returned, with no banner, no scan and no delete
        // handler.
        Bundle bundle = getArguments();
        if (bundle != null) {

            addFbBanner(root);

            fileType = bundle.getString("type");
            // An unknown type leaves the title unchanged but is still passed to DuplicateFinder by
            // the scan.
            if (fileType.equals("Image")) {
                ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                Objects.requireNonNull(actionBar).setTitle("Duplicate Images");

            } else if (fileType.equals("Audio")) {
                ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                Objects.requireNonNull(actionBar).setTitle("Duplicate Audios");

            } else if (fileType.equals("Docs")) {
                ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                Objects.requireNonNull(actionBar).setTitle("Duplicate Documents");

            } else if (fileType.equals("Empty")) {
                ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                Objects.requireNonNull(actionBar).setTitle("Empty Folders");
            }
            // Fresh collections for each created view, so a recreated view does not append to
            // results from an earlier scan.
            arrayList = new ArrayList<>();
            emptyFolderList = new ArrayList<>();
            lists = new HashMap<>();

            // showLoader only builds the dialog, and LongTask.onPreExecute shows it, so showLoader
            // must run before execute.
            showLoader();
            LongTask task = new LongTask();
            task.execute();
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type decides which adapter holds the selection. An empty selection shows
                    // a toast and no dialog.
                    if (fileType.equals("Empty")) {
                        selectedEmptyItemsList = emptyAdapter.getSelected();
                        if (selectedEmptyItemsList.size() != 0) {
                            showDeleteDialog();
                        } else {
                            Toast.makeText(requireContext(), "Can't delete,all items are unchecked! ", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        selectedItemsList = adapter.getSelectedFiles();
                        if (selectedItemsList.size() != 0) {
                            showDeleteDialog();
                        } else {
                            Toast.makeText(requireContext(), "Can't delete,all items are unchecked! ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        return root;
    }

    /**
     * Not cancelable, so back cannot dismiss it while a task runs. The transparent window
     * background lets the layout's own shape show.
     */
    private void showLoader() {
        dialogProgress = new Dialog(requireContext());
        dialogProgress.setContentView(R.layout.dialog_loading);
        dialogProgress.setCancelable(false);
        dialogProgress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Delete starts DeleteLongTask and then dismisses the dialog; Cancel only dismisses it. The
     * dialog is not cancelable, so an outside tap or back does not close it.
     */
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.delete_dialog_view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        MaterialButton deleteBtn = dialog.findViewById(R.id.delete_dialog_delete);
        MaterialButton cancelBtn = dialog.findViewById(R.id.delete_dialog_cancel);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteLongTask deleteTask = new DeleteLongTask();
                deleteTask.execute();
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Passes this fragment to the adapter as its UpdateSizeInterface. The layout animation is
     * scheduled after notifyDataSetChanged so the new rows animate in.
     */
    private void setAdapter() {
        if (isAdded()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new DetailAdapter(requireContext(), arrayList, fileType, this);
            recyclerView.setAdapter(adapter);
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                    requireContext(), R.anim.layout_anim);
            recyclerView.setLayoutAnimation(controller);
            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        }
        // An empty result replaces this screen with the result screen and the NotFound argument.
        if (arrayList.size() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("NotFound", "Nothing Found");
            Navigation.findNavController(root).navigate(R.id.deletionSuccessFragment, bundle);
        }
    }

    private void setEmptyAdapter() {
        if (isAdded()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            emptyAdapter = new EmptyAdapter(requireContext(), emptyFolderList);
            recyclerView.setAdapter(emptyAdapter);
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                    requireContext(), R.anim.layout_anim);
            recyclerView.setLayoutAnimation(controller);
            emptyAdapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        }
        if (emptyFolderList.size() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("NotFound", "Nothing Found");
            Navigation.findNavController(root).navigate(R.id.deletionSuccessFragment, bundle);
        }
    }

    /**
     * Walks depth first and records a folder only if it has no entries at all. For example, if /A
     * holds only an empty /A/B, only /A/B is listed, because /A still has one entry. Entries named
     * "Android" are skipped at every depth. Plain files are never descended into, but they make
     * their folder count as non-empty.
     */
    private void findEmpty(File file) {
        File[] files = file.listFiles();

        // listFiles() gives null for unreadable folders
        if (files == null) {
            return;
        }

        if (files.length == 0) {
            emptyFolderList.add(new EmptyFolderModel(file.getAbsolutePath()));

        } else {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().equals("Android")) {
                    continue;
                }
                if (files[i].isDirectory()) {
                    findEmpty(files[i]);
                }
            }
        }
    }

    /**
     * A folder is removed only if it is still empty when listed here. A folder that gained entries
     * since the scan is kept, and its empty subfolders are removed in the same way.
     */
    private void deleteEmpty(File file) {
        File[] files = file.listFiles();

        if (files == null) {
            return;
        }

        // The parent is not listed again after its children are removed, so a folder that this
        // pass empties stays in place. Unlike findEmpty, this walk does not skip "Android".
        if (files.length == 0) {
            file.delete();
        } else {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteEmpty(files[i]);
                }
            }
        }
    }

    /**
     * "Check" adds the file's length and any other action subtracts it. For example, checking
     * files of 1,000 and 500 bytes gives 1,500, and unchecking the 500-byte file leaves 1,000. The
     * count label comes from the adapter's current selection.
     */
    @Override
    public void onClick(File file, String action) {
        if (action.equals("Check")) {
            fileSize = fileSize + file.length();
        } else {
            fileSize = fileSize - file.length();
        }
        txtSize.setText("Size : " + adapter.getStringSizeLengthFile(fileSize));
        txtDuplicates.setText("Selected Files : " + adapter.getSelectedFiles().size());
    }

    /**
     * doInBackground writes the result lists off the main thread, and onPostExecute reads them on
     * the main thread after the task finishes.
     */
    private class LongTask extends AsyncTask<Void, Void, Void> {
        /**
         * Numbers the sets from 1 in the map's iteration order.
         */
        private int setCount = 0;

        @Override
        protected Void doInBackground(Void... voids) {
            // From API 19 the scan starts at the external storage directory; on older versions
            // path keeps its previous value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
                Log.d("my", path);
            }
            File folder = new File(path);
            if (fileType.equals("Empty")) {
                findEmpty(folder);

            } else {
                if (folder.isDirectory()) {
                    DuplicateFinder.findDuplicateFiles(lists, folder, fileType);
                    for (List<String> v : lists.values()) {
                        // A list with one path has no duplicate and is dropped. A list with three
                        // paths becomes one set with three children.
                        if (v.size() > 1) {
                            childList = new ArrayList<>();
                            setCount += 1;
                            for (String filePath : v) {
                                Log.d("data", filePath);
                                childList.add(new DetailChildModel(filePath));
                            }
                            arrayList.add(new DetailParentModel("Set\t" + setCount, childList));
                        } else {
                            Log.d("", "");
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            dialogProgress.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A fragment detached meanwhile, as on rotation, has no window or navigation left; its
            // successor runs a scan of its own.
            if (!isAdded()) {
                return;
            }
            // The dialog is dismissed before binding; an empty result then navigates away from
            // inside the adapter setup.
            dialogProgress.dismiss();
            if (fileType.equals("Empty")) {
                setEmptyAdapter();

            } else {
                setAdapter();
            }
        }
    }

    /**
     * Reads the selection fields captured when delete was clicked. File.delete results are
     * ignored, so the reported count is the number selected, not the number actually removed.
     */
    private class DeleteLongTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            if (fileType.equals("Empty")) {
                for (int i = 0; i < selectedEmptyItemsList.size(); i++) {
                    File folder = new File(selectedEmptyItemsList.get(i).getName());
                    deleteEmpty(folder);
                }
            } else {
                for (int i = 0; i < selectedItemsList.size(); i++) {
                    File delFile = new File(selectedItemsList.get(i).getName());
                    // Files that are already gone are skipped without error.
                    if (delFile.exists()) {
                        delFile.delete();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            dialogProgress.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // As for the scan, a detached fragment shows nothing; its successor scans afresh.
            if (!isAdded()) {
                return;
            }
            dialogProgress.dismiss();
            Bundle bundle = new Bundle();
            if (fileType.equals("Empty")) {
                // For example, three selected entries give the ItemDeleted value "3".
                bundle.putString("ItemDeleted", String.valueOf(selectedEmptyItemsList.size()));
            } else {
                bundle.putString("ItemDeleted", String.valueOf(selectedItemsList.size()));
            }
            Navigation.findNavController(root).navigate(R.id.deletionSuccessFragment, bundle);
        }
    }


}
