/*
 * Shows the result screen after a deletion, or after a scan that found nothing. The text is either
 * the deleted count or "Nothing Found!". Pressing back always goes to mainFragment instead of
 * popping back to the screen before.
 */
package com.file.remover.duplicatefile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.file.remover.duplicatefile.R;

public class DeletionSuccessFragment extends Fragment {
    TextView txtDelete;
    View root;

    public DeletionSuccessFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is enabled from the start and registered with this fragment as its
        // lifecycle owner, so it is removed when the fragment is destroyed. It navigates using
        // root, which onCreateView sets.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Navigation.findNavController(root).navigate(R.id.mainFragment);
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_deletion_success, container, false);
        txtDelete = root.findViewById(R.id.frag_del_text);
        // DetailFragment sets one of these two keys. If both were present, the NotFound text would
        // be set second and win. For example, ItemDeleted "3" gives "3 Item(s) deleted
        // successfully".
        String itemDeleted = getArguments().getString("ItemDeleted");
        String notFound = getArguments().getString("NotFound");
        if (itemDeleted != null)
            txtDelete.setText(itemDeleted + " Item(s) deleted successfully");
        if (notFound != null)
            txtDelete.setText("Nothing Found!");
        return root;
    }
}
