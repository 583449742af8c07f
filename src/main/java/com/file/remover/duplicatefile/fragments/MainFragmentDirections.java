/*
 * Gives a typed NavDirections for the action from the main screen to the detail screen; the action
 * carries no arguments.
 */
package com.file.remover.duplicatefile.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.file.remover.duplicatefile.R;

public class MainFragmentDirections {
    /**
     * The private constructor is there because the class only holds static factories.
     */
    private MainFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionMainFragmentToDetailFragment() {
        // ActionOnlyNavDirections carries just the action id, so its arguments bundle is empty.
        return new ActionOnlyNavDirections(R.id.action_mainFragment_to_detailFragment);
    }
}
